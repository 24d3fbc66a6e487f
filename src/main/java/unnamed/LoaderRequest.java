package unnamed;

import java.util.List;

/** What a loader serves for: its config, and who takes the items it loads. */
public interface LoaderRequest {
    LoaderConfig getConfig();

    void onItemsLoaded(List items);
}
