package unnamed;

/**
 * An animation from a target's current content to a loaded resource.
 *
 * @param <R> The type of the resource.
 */
public interface ResourceTransition<R> {
}
