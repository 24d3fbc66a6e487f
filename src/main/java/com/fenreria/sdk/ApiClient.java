/*
 * Sends a signed API request and delivers the parsed result on the main thread. The url's path can
 * be re-based onto the configured API host. The parameters go out as query pairs plus a sign
 * value. The response is parsed by the given JsonResponseParser on an io thread, and the callback
 * runs through the main Looper. The returned CancelHandle wraps the Rx subscription.
 */
package com.fenreria.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenreria.sdk.core.SdkContext;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApiClient {

    public static <T> CancelHandle request(String url, Map<String, String> params, String appSecret,
                                           JsonResponseParser<T> parser, ResponseCallback<T> callback) {
        String apiHost = SdkContext.getInstance().getApiHost();
        if (!TextUtils.isEmpty(apiHost)) {
            url = apiHost + URI.create(url).getRawPath();
        }
        List<String> query = new ArrayList<>();
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.add(entry.getKey());
            query.add(entry.getValue());
            // The signed text joins the pairs in the map's iteration order and ends with an
            // ampersand; for example, {a=1,b=2} gives a=1&b=2& before appSecret is appended and
            // hashed.
            plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        query.add("sign");
        query.add(HashUtils.hash(plain + appSecret));
        final HttpClient client;
        try {
            client = new HttpClient.RequestBuilder(url).setQueryParams(query.toArray(new String[0])).build();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Handler main = new Handler(Looper.getMainLooper());
        // defer builds the request only on subscription, so the network call and the parsing run
        // on the io scheduler; both outcomes are posted back to the main thread.
        Disposable disposable = Observable.defer(client::toObservable)
                .map(parser::parse)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> main.post(() -> callback.onSuccess(result)),
                        error -> main.post(() -> callback.onFailure(error)));
        return new DisposableCancellable(disposable);
    }
}
