package unnamed;

/** Told of each event UpdateScheduler builds, before it is sent. */
public interface EventLogger {
    void logEvent(PoolableTask event);

    void logEventDeferred(PoolableTask event);
}
