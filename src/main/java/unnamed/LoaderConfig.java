/*
 * Immutable holder of one int limit set at construction.
 */
package unnamed;

public final class LoaderConfig {
    private final int limit;

    public LoaderConfig(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }
}
