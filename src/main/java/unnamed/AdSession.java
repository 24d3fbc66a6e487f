/*
 * Wraps an ad slot with a start time so the session can report how long it has run and can be
 * restarted.
 */
package unnamed;

public final class AdSession {
    public final AdSlot controller;
    private long startTime = System.currentTimeMillis();

    AdSession(AdSlot controller) {
        this.controller = controller;
    }

    boolean isReady() {
        return controller.isReady();
    }

    long getElapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    void reset() {
        startTime = System.currentTimeMillis();
        // Drains the slot's queue by peeking and removing until it is empty, then starts a new
        // load. The queue has to be emptied first, because load returns early while isReady still
        // sees a queued ad.
        for (AdTimerSession ad; (ad = controller.getQueue().peek()) != null; ) {
            controller.getQueue().remove(ad);
        }
        controller.load();
    }

    String getSessionId() {
        return String.valueOf(controller.getUnitId());
    }
}
