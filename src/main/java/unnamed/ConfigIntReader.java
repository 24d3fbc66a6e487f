package unnamed;

import android.content.Context;
import android.text.TextUtils;

final class ConfigIntReader {

    /** Type code of raw resources. */
    static final int TYPE_RAW = 10;

    private ConfigIntReader() {
    }

    /** The id of the resource of that name and type code, or 0 when there is none. */
    static int getResourceId(Context context, String name, int type) {
        if (type != TYPE_RAW || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
