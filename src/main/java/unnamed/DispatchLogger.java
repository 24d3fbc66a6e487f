package unnamed;

/** The placement a CallbackDispatcher logs for and reads its settings from. */
public interface DispatchLogger {
    void log(String message);

    BasePlacement.Config getConfig();
}
