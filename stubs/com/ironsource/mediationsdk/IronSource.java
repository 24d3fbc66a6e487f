// Stand-in for the ironSource SDK's demand-only rewarded video, with no network and no player: started with an app
// key, it loads any placement it is given, and a show of a loaded placement is opened, rewarded and closed at once; an
// empty placement, a load before the start or a show of a placement not loaded fails. Each answer goes to the
// listener set. Activity resume and pause are logged.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public final class IronSource {
    private static final String TAG = "IronSource";
    private static String appKey;
    private static ISDemandOnlyRewardedVideoListener listener;
    private static final Set<String> loaded = new HashSet<>();

    public static void initISDemandOnly(Activity activity, String key) {
        appKey = key;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener rewardedListener) {
        listener = rewardedListener;
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        Log.d(TAG, "track network state: " + track);
    }

    public static void loadISDemandOnlyRewardedVideo(String placement) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(placement)) {
            listener.onRewardedVideoAdLoadFailed(placement,
                    new IronSourceError(IronSourceError.LOAD_FAILED, TextUtils.isEmpty(appKey) ? "not started" : "no placement"));
            return;
        }
        loaded.add(placement);
        listener.onRewardedVideoAdLoadSuccess(placement);
    }

    public static void showISDemandOnlyRewardedVideo(String placement) {
        if (!loaded.remove(placement)) {
            listener.onRewardedVideoAdShowFailed(placement,
                    new IronSourceError(IronSourceError.SHOW_FAILED, "placement not loaded: " + placement));
            return;
        }
        listener.onRewardedVideoAdOpened(placement);
        listener.onRewardedVideoAdRewarded(placement);
        listener.onRewardedVideoAdClosed(placement);
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getClass().getName());
    }
}
