package unnamed;

/** A slot's cached ad as its refresh watchdog sees it: ready or not, its age, and a reload (see AdRefreshScheduler). */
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
        controller.load();
    }

    String getSessionId() {
        return String.valueOf(controller.getUnitId());
    }
}
