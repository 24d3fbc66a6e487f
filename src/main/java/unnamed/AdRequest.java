/*
 * A request exposes a tag holding two filters, each a type id with sets of ad states to include
 * and exclude, plus a log sink.
 */
package unnamed;

import java.util.Set;

public interface AdRequest {
    Tag getRequestTag();

    void log(String message);

    final class Filter {
        public int typeId;
        public Set<AdState> includedTypes;
        public Set<AdState> excludedTypes;
    }

    final class Tag {
        public final Filter primaryFilter = new Filter();
        public final Filter secondaryFilter = new Filter();
    }
}
