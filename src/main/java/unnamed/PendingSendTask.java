/*
 * Task that clears the builder's payload by setting it to null.
 */
package unnamed;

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
