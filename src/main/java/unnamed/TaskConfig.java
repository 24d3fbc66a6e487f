package unnamed;

/** A task's entry in a config: its id and status (0 is ok). */
public class TaskConfig extends BaseConfig {
}
