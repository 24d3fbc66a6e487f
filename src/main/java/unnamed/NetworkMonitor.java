/*
 * Process-wide receiver that tells listeners about connectivity changes. start registers it for
 * the connectivity broadcast on the application context. On each broadcast it re-reads the active
 * network and passes every listener a connected flag plus the network's type name, or "" when no
 * network is active. Listeners sit in a copy-on-write list, so adding one during delivery is
 * allowed and takes effect from the next broadcast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkMonitor extends BroadcastReceiver {
    private static final NetworkMonitor instance = new NetworkMonitor();

    private final List<ResultListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return instance;
    }

    public synchronized NetworkMonitor start(Context context) {
        // started prevents a second registration. No method here unregisters the receiver.
        if (!started) {
            started = true;
            context.getApplicationContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return this;
    }

    public void addListener(ResultListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting gives false with its type name, for
        // example (false, "WIFI").
        boolean connected = info != null && info.isConnected();
        for (ResultListener listener : listeners) {
            listener.onStateChanged(connected, info == null ? "" : info.getTypeName());
        }
    }
}
