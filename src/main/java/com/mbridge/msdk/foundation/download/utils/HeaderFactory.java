/*
 * Builds the JSON info object through HttpPayloads.buildInfo and falls back to an empty JSONObject
 * when building it throws JSONException.
 */
package com.mbridge.msdk.foundation.download.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpPayloads;

public final class HeaderFactory {
    public static JSONObject createHttpHeader(Context context) {
        try {
            return HttpPayloads.buildInfo(context);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
