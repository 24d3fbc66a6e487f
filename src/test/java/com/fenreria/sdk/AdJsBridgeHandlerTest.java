/*
 * Drives the JavaScript bridge that AdWebBridge.attach installs on a WebView, calling it the way
 * page script would through the interface registered as fenreriaJsb. Every call goes through call,
 * which invokes the bridge, runs the main looper and reads back the last script the WebView
 * evaluated. assertOpened then checks both that answer and the ACTION_VIEW intent the activity
 * started. setUp runs before each test, so every test gets a fresh activity and WebView with the
 * bridge attached.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.fenreria.sdk.core.webview.jsbridge.JsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdJsBridgeHandlerTest {

    private Activity activity;
    private WebView webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        AdWebBridge.attach(activity, webView);
    }

    /**
     * Passes "7" as the callback id, so each answer comes back as window.fenreriaJsbCallback("7",
     * ...). Idling the main looper runs any work the bridge posted there before the evaluated
     * script is read.
     */
    private String call(String method, String params) {
        ((JsBridge) shadowOf(webView).getJavascriptInterface("fenreriaJsb")).call(method, params, "7");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    private void assertOpened(String method, String url) {
        // A success answer has code 0, msg success and null data. The started intent must carry
        // exactly the url from the params as its data.
        assertEquals("window.fenreriaJsbCallback(\"7\",{\"code\":0,\"msg\":\"success\",\"data\":null})",
                call(method, "{\"url\":\"" + url + "\"}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    @Test
    public void pageCallsOpenTheirLinksAndAnswerTheCaller() {
        assertOpened("openMarket", "market://details?id=com.example");
        assertOpened("openUrlOutSide", "https://example.com/a");
        assertOpened("openDeeplink", "example://open/item");
        assertOpened("openChromeTab", "https://example.com/tab");
    }

    @Test
    public void badUrlsAreRefused() {
        // An ftp link given to openChromeTab answers code -1 with "open error.". Params with no
        // url answer code -1 with "url is empty.".
        assertTrue(call("openChromeTab", "{\"url\":\"ftp://example.com\"}").contains("{\"code\":-1,\"msg\":\"open error.\",\"data\":null}"));
        assertTrue(call("openMarket", "{}").contains("{\"code\":-1,\"msg\":\"url is empty.\",\"data\":null}"));
        // Neither refused call may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void getSupportJsbListsTheBridgeMethods() {
        // getSupportJsb takes no params, so null is passed. The answer is only checked for
        // containing each method name, not for order or format.
        String answer = call("getSupportJsb", null);
        for (String name : new String[] {"openMarket", "openUrlOutSide", "openChromeTab", "openDeeplink", "getSupportJsb"}) {
            assertTrue(answer, answer.contains(name));
        }
    }
}
