/*
 * Builds the JSON envelope returned to page scripts with code, msg and data; a success uses code 0
 * and msg success.
 */
package com.fenreria.sdk.core.webview.jsbridge;

import com.google.gson.JsonObject;

public class JsResult {

    private final JsonObject json = new JsonObject();

    private JsResult(int code, String msg, JsonObject data) {
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        // JsonObject.add stores a null data as JSON null, so errors serialise with data: null.
        json.add("data", data);
    }

    public static JsResult success(JsonObject data) {
        return new JsResult(0, "success", data);
    }

    public static JsResult error(int code, String msg) {
        return new JsResult(code, msg, null);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
