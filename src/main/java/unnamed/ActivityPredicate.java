package unnamed;

import android.app.Activity;

/** Decides which activities count: the launcher and the ignored ones. */
public interface ActivityPredicate {
    boolean isLauncherActivity(Activity activity);

    boolean isIgnoredActivity(Activity activity);
}
