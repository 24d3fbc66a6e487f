// Stand-in for the Bigo Ads SDK's start, with no network: a start with an app id is logged and tells its listener it
// is started; one with an empty app id fails and tells no one.
package sg.bigo.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import sg.bigo.ads.api.AdConfig;

public final class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        if (TextUtils.isEmpty(config.appId)) {
            Log.w("BigoAdSdk", "no app id: not started");
            return;
        }
        Log.d("BigoAdSdk", "started: " + config.appId);
        if (listener != null) {
            listener.onInitialized();
        }
    }
}
