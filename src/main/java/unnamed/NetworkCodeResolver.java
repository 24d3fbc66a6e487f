/*
 * Returns the active network's ConnectivityManager type constant, such as TYPE_WIFI. It returns -1
 * when there is no service or no active network. A network that is present but not yet connected
 * still gives its type.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkCodeResolver {
    private NetworkCodeResolver() {
    }

    public static int resolve(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }
}
