package com.mbridge.msdk.foundation.download.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpPayloads;

/** The app and device info the app's requests carry, as the game reads it. */
public final class HaverageeaderFactory {
    public static JSONObject caveragereateHttpHeader(Context context) {
        try {
            return HttpPayloads.buildInfo(context);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
