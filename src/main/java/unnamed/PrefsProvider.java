/*
 * Opens one private SharedPreferences file under the application context. It lazily builds one
 * UpdateScheduler bound to this provider, and the synchronized getter ensures concurrent first
 * calls create only one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsProvider {
    private final Context context;
    private final SharedPreferences preferences;
    private UpdateScheduler updateScheduler;

    public PrefsProvider(Context context, String name) {
        // The application context is kept, so the provider does not hold an Activity.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public synchronized UpdateScheduler getUpdateScheduler() {
        if (updateScheduler == null) {
            updateScheduler = new UpdateScheduler(this);
        }
        return updateScheduler;
    }
}
