/*
 * Queries the interactive-ad service through two static methods that build the same parameter set
 * and differ only in endpoint and result bean. Each call reads the app key and secret from
 * SdkContext and adds a fresh nonce and timestamp, the device id, the network type and the SDK
 * version, plus an optional widget id. The request goes through ApiClient with the secret passed
 * separately. The JSON reply is parsed into the given bean class and delivered to the listener.
 * The returned CancelHandle lets the caller abort the request.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenreria.sdk.core.DeviceInfo;
import com.fenreria.sdk.core.SdkContext;
import com.fenreria.sdk.interactive.bean.InteractiveAdBean;
import com.fenreria.sdk.interactive.bean.RandomInteractiveAdBean;

public class InteractiveAdApi {

    private static final String HOST_QUERY_V2 = "https://api.sdk-service.example/api/ig/sdk/query/v2";
    private static final String HOST_QUERY = "https://api.sdk-service.example/api/ig/sdk/query";

    public static CancelHandle queryRandomAd(Context context, String wid, ResponseCallback<RandomInteractiveAdBean> listener) {
        String appKey = SdkContext.getInstance().getAppCredentials().getAppKey();
        String appSecret = SdkContext.getInstance().getAppCredentials().getAppSecret();

        // Empty credentials are only logged; the request is still built and sent.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Log.e("AdSdk", "error: appKey or appSecret is empty");
        }

        HttpRequestBuilder builder = new HttpRequestBuilder(HOST_QUERY_V2);
        builder.put("appKey", appKey);
        // A six-character random nonce and a millisecond timestamp make the parameters of each
        // call different.
        builder.put("nonce", CommonUtils.randomString(6));
        builder.put("timestamp", System.currentTimeMillis());
        builder.put("deviceId", DeviceInfo.getInstance().deviceId);
        builder.put("network", CommonUtils.getNetworkType(context));
        builder.put("sdkVersion", "2.1");
        // advertiserId is filled with the same device id as deviceId.
        builder.put("advertiserId", DeviceInfo.getInstance().deviceId);
        // A wid that is not a valid int, such as "abc" or "99999999999", makes parseInt throw; the
        // exception is swallowed and widgetId is just left out.
        if (!TextUtils.isEmpty(wid)) {
            try {
                builder.put("widgetId", Integer.parseInt(wid));
            } catch (Exception ignore) {}
        }

        // The secret goes to ApiClient.request as its own argument and is never added to the
        // request parameters.
        return ApiClient.request(builder.getUrl(), builder.getParams(), appSecret,
            new JsonResponseParser(RandomInteractiveAdBean.class), listener);
    }

    /**
     * Same parameters and flow as queryRandomAd, but it targets HOST_QUERY and parses into
     * InteractiveAdBean.
     */
    public static CancelHandle queryInteractiveAd(Context context, String wid, ResponseCallback<InteractiveAdBean> listener) {
        String appKey = SdkContext.getInstance().getAppCredentials().getAppKey();
        String appSecret = SdkContext.getInstance().getAppCredentials().getAppSecret();

        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Log.e("AdSdk", "error: appKey or appSecret is empty");
        }

        HttpRequestBuilder builder = new HttpRequestBuilder(HOST_QUERY);
        builder.put("appKey", appKey);
        builder.put("nonce", CommonUtils.randomString(6));
        builder.put("timestamp", System.currentTimeMillis());
        builder.put("deviceId", DeviceInfo.getInstance().deviceId);
        builder.put("network", CommonUtils.getNetworkType(context));
        builder.put("sdkVersion", "2.1");
        builder.put("advertiserId", DeviceInfo.getInstance().deviceId);
        if (!TextUtils.isEmpty(wid)) {
            try {
                builder.put("widgetId", Integer.parseInt(wid));
            } catch (Exception ignore) {}
        }

        return ApiClient.request(builder.getUrl(), builder.getParams(), appSecret,
            new JsonResponseParser(InteractiveAdBean.class), listener);
    }
}
