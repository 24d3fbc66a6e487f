package unnamed;

/** Hands a network task back its SDK's listener before its ad is shown. */
final class AdReleaser {
    static void release(AbstractAdTask task) {
        task.setListener();
        task.onRelease();
    }
}
