/*
 * Lets page JavaScript call annotated Java methods. register scans a module's public methods for
 * JsMethod and maps each name to its module and Method. call is invoked from the page; it moves to
 * the main thread, parses the params JSON and looks up the name. It then invokes the method with a
 * JsRequest whose Responder sends a JsResult back through window.fenreriaJsbCallback.
 */
package com.fenreria.sdk.core.webview.jsbridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class JsBridge {

    private final Activity activity;
    private final WebView webView;
    private final Map<String, Object[]> methods = new HashMap<>();

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void register(JsBridgeModule module) {
        for (Method m : module.getClass().getMethods()) {
            JsMethod annotation = m.getAnnotation(JsMethod.class);
            if (annotation != null) {
                m.setAccessible(true);
                // A later module with the same name replaces the earlier entry.
                methods.put(annotation.name(), new Object[] {module, m});
            }
        }
    }

    @JavascriptInterface
    public void call(final String method, final String params, final String callbackId) {
        // Bridge calls arrive on a WebView background thread, while evaluateJavascript must run on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Null or empty params become {}, while JSON that is not an object throws inside the
            // posted task.
            JsonObject json = params == null || params.isEmpty() ? new JsonObject()
                    : JsonParser.parseString(params).getAsJsonObject();
            // callbackId is quoted as a JSON string literal, so cb1 becomes "cb1", while the
            // result is spliced in as raw JSON text.
            JsRequest.Responder responder = result -> webView.evaluateJavascript(
                    "window.fenreriaJsbCallback(" + new JsonPrimitive(callbackId)
                            + "," + result + ")", null);
            Object[] target = methods.get(method);
            if (target == null) {
                responder.respond(JsResult.error(-1, "no such method."));
                return;
            }
            try {
                ((Method) target[1]).invoke(target[0], new JsRequest(activity, json, responder));
            } catch (ReflectiveOperationException e) {
                // getCause unwraps the InvocationTargetException to the handler's own exception
                // before it is reported.
                responder.respond(JsResult.error(-1, String.valueOf(e.getCause())));
            }
        });
    }
}
