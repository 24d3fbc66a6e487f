/*
 * Clears a task's listener through its no-argument setListener, then calls the task's onRelease.
 */
package unnamed;

final class AdReleaser {
    static void release(AbstractAdTask task) {
        task.setListener();
        task.onRelease();
    }
}
