package unnamed;

import android.app.Activity;

/**
 * Classifies an activity as the launcher activity or as one to ignore.
 */
public interface ActivityPredicate {
    boolean isLauncherActivity(Activity activity);

    boolean isIgnoredActivity(Activity activity);
}
