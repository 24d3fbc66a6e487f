package unnamed;

/** A module the app can ship beside it; this build ships none, so it is off and starts nothing. */
final class OptionalModule {
    static boolean isEnabled() {
        return false;
    }

    static void start() {
    }
}
