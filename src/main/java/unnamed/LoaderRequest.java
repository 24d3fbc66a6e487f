/*
 * Supplies a LoaderConfig and receives the loaded items as a raw List.
 */
package unnamed;

import java.util.List;

public interface LoaderRequest {
    LoaderConfig getConfig();

    void onItemsLoaded(List items);
}
