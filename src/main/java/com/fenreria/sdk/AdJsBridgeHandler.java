/*
 * Bridges calls from web pages to the host app: each url handler reads the "url" parameter, opens
 * it by its own route, and replies with success or with error code -1 and a message. The handlers
 * that open a url share one order of checks. A null activity returns at once with no reply, so the
 * page gets no callback. Next, an empty or missing url gets "url is empty.", and only after that
 * is the opener tried. getSupportJsb uses reflection over this class to report which bridge method
 * names are available.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.fenreria.sdk.core.UrlOpener;
import com.fenreria.sdk.core.webview.jsbridge.JsMethod;
import com.fenreria.sdk.core.webview.jsbridge.JsBridgeModule;
import com.fenreria.sdk.core.webview.jsbridge.JsRequest;
import com.fenreria.sdk.core.webview.jsbridge.JsResult;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;

class AdJsBridgeHandler extends JsBridgeModule {

    /**
     * Passes the url as both the second and the third argument of UrlOpener.open, and replies with
     * the boolean result that call returns.
     */
    @JsMethod(name = "openMarket", permission = 0L)
    public void openMarket(JsRequest request) {
        Activity activity = request.getActivity();
        if (activity == null) {
            return;
        }

        String url = JsonHelper.getString(request.getParams(), "url", null);
        if (TextUtils.isEmpty(url)) {
            request.getResponder().respond(JsResult.error(-1, "url is empty."));
            return;
        }

        boolean suc = UrlOpener.open(activity, url, url);
        request.getResponder().respond(suc ? JsResult.success(null) :
                JsResult.error(-1, "open error."));
    }

    /**
     * Same checks as openMarket, but calls the UrlOpener.open overload that takes a false flag as
     * its third argument.
     */
    @JsMethod(name = "openUrlOutSide", permission = 0L)
    public void openUrlOutSide(JsRequest request) {
        Activity activity = request.getActivity();
        if (activity == null) {
            return;
        }

        String url = JsonHelper.getString(request.getParams(), "url", null);
        if (TextUtils.isEmpty(url)) {
            request.getResponder().respond(JsResult.error(-1, "url is empty."));
            return;
        }

        boolean suc = UrlOpener.open(activity, url, false);
        request.getResponder().respond(suc ? JsResult.success(null) :
                JsResult.error(-1, "open error."));
    }

    @JsMethod(name = "openChromeTab", permission = 0L)
    public void openChromeTab(JsRequest request) {
        Activity activity = request.getActivity();
        if (activity == null) {
            return;
        }

        String url = JsonHelper.getString(request.getParams(), "url", null);
        if (TextUtils.isEmpty(url)) {
            request.getResponder().respond(JsResult.error(-1, "url is empty."));
            return;
        }

        // Only http and https urls reach the launcher; any other scheme, such as a "market:" url,
        // gets "open error." without anything being launched.
        boolean valid = URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
        if (!valid) {
            request.getResponder().respond(JsResult.error(-1, "open error."));
            return;
        }

        // launch returns nothing, so success is reported as soon as it has been called, whatever
        // the tab later does.
        ChromeTabLauncher.getInstance(activity).launch(activity, url);
        request.getResponder().respond(JsResult.success(null));
    }

    @JsMethod(name = "openDeeplink", permission = 0L)
    public void openDeeplink(JsRequest request) {
        Activity activity = request.getActivity();
        if (activity == null) {
            return;
        }

        String url = JsonHelper.getString(request.getParams(), "url", null);
        if (TextUtils.isEmpty(url)) {
            request.getResponder().respond(JsResult.error(-1, "url is empty."));
            return;
        }

        // Uses the four-argument UrlOpener.open overload, passing the url twice and then -1.
        boolean suc = UrlOpener.open(activity, url, url, -1);
        request.getResponder().respond(suc ? JsResult.success(null) :
                JsResult.error(-1, "open error."));
    }

    @JsMethod(name = "getSupportJsb", permission = 0L)
    public void getSupportJsb(JsRequest request) {
        JsonObject object = new JsonObject();

        StringBuilder jsbList = new StringBuilder();
        // getMethods returns every public method, inherited ones included, so annotated public
        // methods of JsBridgeModule are listed too; reflection gives no fixed order, so the names
        // may come back as "openDeeplink,openMarket,..." or in any other order.
        Method[] clazzMethods = this.getClass().getMethods();
        for (Method m : clazzMethods) {
            JsMethod annotation = m.getAnnotation(JsMethod.class);
            if (annotation != null) {
                String jsbName = annotation.name();
                if (jsbList.length() > 0) jsbList.append(",");
                jsbList.append(jsbName);
            }
        }
        object.addProperty("jsbList", jsbList.toString());

        request.getResponder().respond(JsResult.success(object));
    }
}
