// Stand-in for the Vungle SDK's start, with no network: a start with an app id succeeds once and stays started; one
// with an empty app id fails with an error. Each answer goes to the callback of the call.
package com.vungle.warren;

import android.content.Context;
import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

public final class Vungle {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(String appId, Context context, InitCallback callback) {
        if (TextUtils.isEmpty(appId)) {
            callback.onError(new VungleException(VungleException.NO_APP_ID, "no app id"));
            return;
        }
        initialized = true;
        callback.onSuccess();
    }
}
