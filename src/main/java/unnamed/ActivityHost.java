package unnamed;

import android.app.Activity;
import android.content.Context;

/** The game's activity, when it offers the app's feature and can refresh itself. */
public interface ActivityHost {
    Feature getFeature();

    void refresh();

    interface Feature {
        int getCount();

        boolean isAvailable(Context context);

        void open(Activity activity);
    }
}
