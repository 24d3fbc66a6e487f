package unnamed;

import android.content.Context;

/** Whether the app has a resource of a full name ("package:type/entry"). */
public final class ResourceChecker {
    private ResourceChecker() {
    }

    public static boolean exists(Context context, String name) {
        return context.getResources().getIdentifier(name, null, null) != 0;
    }
}
