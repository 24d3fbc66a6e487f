/*
 * Eager singleton holding an application Context in a public field, which outside code sets;
 * getContext returns it, null until set.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    public Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
