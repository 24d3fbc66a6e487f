/*
 * Wires a JsBridge to a WebView with the ad handler registered, and exposes it to page scripts
 * under the name fenreriaJsb.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.webkit.WebView;

import com.fenreria.sdk.core.webview.jsbridge.JsBridge;

public class AdWebBridge {

    public static JsBridge attach(Activity activity, WebView webView) {
        JsBridge bridge = new JsBridge(activity, webView);
        // Registered before exposure, so the handler's methods answer from the first script call.
        bridge.register(new AdJsBridgeHandler());
        webView.addJavascriptInterface(bridge, "fenreriaJsb");
        return bridge;
    }
}
