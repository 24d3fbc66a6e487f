/*
 * A contract with two methods, each taking an event task to be logged.
 */
package unnamed;

public interface EventLogger {
    void logEvent(PoolableTask event);

    void logEventDeferred(PoolableTask event);
}
