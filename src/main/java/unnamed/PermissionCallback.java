/*
 * Receives the permissions and results of a permission request, together with a context and a
 * SignalCallback.
 */
package unnamed;

import android.content.Context;

public interface PermissionCallback {
    void onRequestPermissionsResult(Context context, String[] permissions, String[] results, SignalCallback callback);
}
