/*
 * Sends ids out for reporting. requestAll gathers every id UrlProvider holds, and report sends a
 * single id. With no primary URL, the ids go straight to AdLoaderRegistry as an event carrying the
 * provider's text. Otherwise a ConfigRequester is scheduled with AdLoaderRegistry as its listener.
 * Options.init must run first, because both paths use the context it stores.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Set;

public final class Reporter {
    public static final Reporter instance = new Reporter();
    public static final Options options = new Options();
    public static volatile boolean enabled;

    private Reporter() {
    }

    public void requestAll() {
        Set<Integer> ids = UrlProvider.getInstance(options.context).getIds();
        // The array is sized from the set, and the loop fills it in the set's iteration order.
        int[] all = new int[ids.size()];
        int i = 0;
        for (int id : ids) {
            all[i++] = id;
        }
        request(all);
    }

    public void report(int id) {
        request(new int[]{id});
    }

    private void request(int[] ids) {
        // An empty id array sends nothing on either path.
        if (ids.length == 0) {
            return;
        }
        UrlProvider hosts = UrlProvider.getInstance(options.context);
        if (TextUtils.isEmpty(hosts.getPrimaryUrl())) {
            ArrayList<Integer> idList = new ArrayList<>();
            for (int id : ids) {
                idList.add(id);
            }
            AdLoaderRegistry.getInstance().sendEventWithExtra(hosts.toString(), idList, false, "");
            return;
        }
        new ConfigRequester(options.context).setIds(ids).setListener(AdLoaderRegistry.getInstance()).schedule();
    }

    public static final class Options {
        private Context context;

        public void init(Context context, KeyValueStore store) {
            // Only the application context is kept.
            this.context = context.getApplicationContext();
        }
    }
}
