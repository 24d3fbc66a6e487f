/*
 * Checks whether the app has a resource of the given name; getIdentifier returns 0 when none
 * matches.
 */
package unnamed;

import android.content.Context;

public final class ResourceChecker {
    private ResourceChecker() {
    }

    public static boolean exists(Context context, String name) {
        return context.getResources().getIdentifier(name, null, null) != 0;
    }
}
