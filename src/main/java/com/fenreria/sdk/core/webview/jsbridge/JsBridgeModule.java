package com.fenreria.sdk.core.webview.jsbridge;

/**
 * A group of bridge methods: its public {@link JsMethod} methods take a {@link JsRequest}.
 */
public abstract class JsBridgeModule {
}
