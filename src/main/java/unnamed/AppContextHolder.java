package unnamed;

import android.content.Context;

/** Holds the application context for the parts that have none at hand; the app's start sets it. */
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
