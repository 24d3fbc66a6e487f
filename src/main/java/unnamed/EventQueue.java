package unnamed;

public final class EventQueue {
    CallbackManager queue;
    QueueOwner owner;

    EventQueue(QueueOwner owner) {
        this.owner = owner;
        this.queue = SdkManager.getInstance().getSettings();
    }

    final void reject(AdTimerSession session) {
        session.setHidden(true);
        this.queue.register(session);
    }

    public final void enqueue(AdTimerSession session) {
        this.queue.unregister(this.owner, session);
    }

    final AdTimerSession dequeue() {
        return this.queue.getSessionCount(this.owner) == 0 ? null : this.queue.acquireValid(this.owner);
    }
}
