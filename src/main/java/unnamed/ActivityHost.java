/*
 * Exposes a Feature with a count, an availability check and an open action, plus a refresh hook.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface ActivityHost {
    Feature getFeature();

    void refresh();

    interface Feature {
        int getCount();

        boolean isAvailable(Context context);

        void open(Activity activity);
    }
}
