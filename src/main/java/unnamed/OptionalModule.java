/*
 * Reports the module as disabled and has a start that does nothing.
 */
package unnamed;

final class OptionalModule {
    static boolean isEnabled() {
        return false;
    }

    static void start() {
    }
}
