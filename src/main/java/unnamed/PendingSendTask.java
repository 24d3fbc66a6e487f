package unnamed;

/** Publishes the empty state to the sessions: the dispatcher's payload is cleared. */
class PendingSendTask implements Runnable {

    private final SessionManager.Builder owner;

    PendingSendTask(SessionManager.Builder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setPayload(null);
    }
}
