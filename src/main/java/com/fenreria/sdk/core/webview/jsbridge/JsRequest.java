/*
 * Carries one bridge call's activity, parsed params and responder to a handler method. The handler
 * answers through the Responder, which JsBridge turns into a script callback carrying the
 * serialised JsResult.
 */
package com.fenreria.sdk.core.webview.jsbridge;

import android.app.Activity;

import com.google.gson.JsonObject;

public class JsRequest {

    private final Activity activity;
    private final JsonObject params;
    private final Responder responder;

    public JsRequest(Activity activity, JsonObject params, Responder responder) {
        this.activity = activity;
        this.params = params;
        this.responder = responder;
    }

    public Activity getActivity() {
        return activity;
    }

    public JsonObject getParams() {
        return params;
    }

    public Responder getResponder() {
        return responder;
    }

    public interface Responder {
        void respond(JsResult result);
    }
}
