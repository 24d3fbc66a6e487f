package unnamed;

/**
 * An empty generic interface, with one type parameter R and no methods.
 */
public interface ResourceTransition<R> {
}
