/*
 * Interface for something that logs messages and exposes a placement Config.
 */
package unnamed;

public interface DispatchLogger {
    void log(String message);

    BasePlacement.Config getConfig();
}
