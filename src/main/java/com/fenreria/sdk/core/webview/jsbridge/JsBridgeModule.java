package com.fenreria.sdk.core.webview.jsbridge;

/**
 * Base type for objects whose JsMethod-annotated methods JsBridge.register exposes.
 */
public abstract class JsBridgeModule {
}
