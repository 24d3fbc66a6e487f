/*
 * Tests InteractiveAdApi's two queries against ApiHostServer, a local server made with the secret
 * "secret" that records each request's parameters in order. setUp points SdkContext at that server
 * and gives the device an ANDROID_ID. tearDown clears the host again, so later tests are not sent
 * there. Answers are delivered on the main looper, so await sleeps and idles it until the answer
 * slot is filled.
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.fenreria.sdk.core.SdkContext;
import com.fenreria.sdk.interactive.bean.InteractiveAdBean;
import com.fenreria.sdk.interactive.bean.RandomInteractiveAdBean;
import com.fenreria.sdk.stub.ApiHostServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InteractiveAdApiTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiHostServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiHostServer("secret");
        SdkContext.getInstance().setApiHost(server.getBaseUrl());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
    }

    @After
    public void tearDown() {
        SdkContext.getInstance().setApiHost(null);
        server.stop();
    }

    /** Runs the main looper until the callback has answered; gives the bean or the failure. */
    private static Object await(Object[] answer) throws InterruptedException {
        // Up to 1000 rounds of 10 ms give about ten seconds. After that null is returned, and the
        // caller's assertions fail.
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    /**
     * Success and failure land in the same slot, so a test tells them apart by the class of what
     * comes back.
     */
    private static <T> ResponseCallback<T> into(Object[] answer) {
        return new ResponseCallback<T>() {
            public void onSuccess(T result) { answer[0] = result; }
            public void onFailure(Throwable error) { answer[0] = error; }
        };
    }

    @Test
    public void signedQueriesDeliverTheParsedBean() throws Exception {
        // The app secret matches the server's, so both queries are answered and parsed into the
        // bean type of each query.
        SdkContext.getInstance().init(app, "key1", "secret");
        Object[] answer = new Object[1];
        InteractiveAdApi.queryInteractiveAd(app, "12", into(answer));
        assertEquals(InteractiveAdBean.class, await(answer).getClass());
        assertEquals("12", server.requests.get(0).get("widgetId"));

        answer[0] = null;
        InteractiveAdApi.queryRandomAd(app, "34", into(answer));
        assertEquals(RandomInteractiveAdBean.class, await(answer).getClass());
        assertEquals("34", server.requests.get(1).get("widgetId"));

        // Each request carries sdkVersion 2.1, a six-character nonce and a millisecond timestamp
        // within a minute of now.
        Map<String, String> sent = server.requests.get(1);
        assertEquals("2.1", sent.get("sdkVersion"));
        assertEquals(6, sent.get("nonce").length());
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(sent.get("timestamp"))) < 60000);
    }

    @Test
    public void emptyCredentialsAreLoggedAndTheCallStillGoes() throws Exception {
        // With an empty key and secret, an error is logged under AdSdk and the query is still
        // sent. The server refuses it, and the failure's message is "HTTP 403".
        SdkContext.getInstance().init(app, "", "");
        Object[] answer = new Object[1];
        InteractiveAdApi.queryInteractiveAd(app, "x", into(answer));
        assertEquals("HTTP 403", ((Throwable) await(answer)).getMessage());
        assertEquals("error: appKey or appSecret is empty", ShadowLog.getLogsForTag("AdSdk").get(0).msg);
        assertEquals(1, server.requests.size());
        // The one recorded request has no widgetId among its parameters.
        assertTrue(!server.requests.get(0).containsKey("widgetId"));
    }
}
