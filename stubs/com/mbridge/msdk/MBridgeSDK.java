// Stand-in for the Mintegral SDK's start, with no network: a configuration that holds an app id and an app key
// starts it, one missing either does not; the start is logged, as nothing listens for it.
package com.mbridge.msdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        if (TextUtils.isEmpty(configuration.get(APP_ID)) || TextUtils.isEmpty(configuration.get(APP_KEY))) {
            Log.w("MBridgeSDK", "no app id or key: not started");
            return;
        }
        Log.d("MBridgeSDK", "started: " + configuration.get(APP_ID));
    }
}
