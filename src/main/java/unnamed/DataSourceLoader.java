/*
 * Builds a ResourceTransition from a Glide DataSource and a locality flag.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public interface DataSourceLoader<R> {
    ResourceTransition<R> load(DataSource dataSource, boolean isLocal);
}
