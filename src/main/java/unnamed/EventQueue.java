/*
 * Gives one owner a view of the SDK's shared session pool: putBack hides and registers a session,
 * remove unregisters it for this owner, and peek fetches one.
 */
package unnamed;

public final class EventQueue {
    CallbackManager pool;
    QueueOwner owner;

    EventQueue(QueueOwner owner) {
        this.owner = owner;
        this.pool = SdkManager.getInstance().getSessionPool();
    }

    final void putBack(AdTimerSession session) {
        session.setHidden(true);
        this.pool.register(session);
    }

    public final void remove(AdTimerSession session) {
        this.pool.unregister(this.owner, session);
    }

    final AdTimerSession peek() {
        // An owner with no sessions gets null without acquireValid being called.
        return this.pool.getSessionCount(this.owner) == 0 ? null : this.pool.acquireValid(this.owner);
    }
}
