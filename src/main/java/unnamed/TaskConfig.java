package unnamed;

/**
 * A BaseConfig subclass that adds no members of its own.
 */
public class TaskConfig extends BaseConfig {
}
