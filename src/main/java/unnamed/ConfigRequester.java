/*
 * Sends the configured id list, a device id and an info block as an encoded JSON POST through
 * OkHttp, and passes the decoded reply to the listener. Callers chain the setters and then call
 * schedule, which runs run on a background executor; run enqueues the call with this object as the
 * callback. A first network failure switches url to a fallback address and schedules again; a
 * second failure resets the counter and reports the error to the listener. The interceptor reports
 * the host list for HTTP codes outside 200–399, and the static lastRequestTime is shared by all
 * instances.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequester implements Runnable, Callback {
    private static final String idsKey = StringFog.decrypt("");
    private static final String sessionKey = StringFog.decrypt("");
    private static final String extraTag = StringFog.decrypt("");
    static {
        StringFog.decrypt("");
        StringFog.decrypt("");
        StringFog.decrypt("");
        StringFog.decrypt("");
    }

    /**
     * Shared by every instance and only set in run after a call is enqueued, so it stays 0 until
     * the first request goes out.
     */
    private static long lastRequestTime = 0L;

    private Context context;
    private EventSender listener;
    private OkHttpClient httpClient;
    private UrlProvider hostProvider;
    private String url;
    private boolean secure;
    /**
     * Counts consecutive network failures and is only ever 0 or 1, which allows exactly one retry
     * per request.
     */
    private int failureCount;
    /**
     * The ids sent in the body; if the list is empty, run returns before building any request.
     */
    private ArrayList<Integer> ids = new ArrayList<>();

    public ConfigRequester(Context context) {
        this.hostProvider = UrlProvider.getInstance(context);
        this.url = hostProvider.getPrimaryUrl();
        this.context = context;
        this.httpClient = new OkHttpClient.Builder()
                .addInterceptor(new StatusCodeInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 获取上次请求距离现在的时间
     *
     * @return 上次请求距离现在的时间
     */
    public static long getTimeSinceLastRequest() {
        // The gap is capped at ten minutes, so if no request has been sent yet, lastRequestTime is
        // 0 and the result is 600000. The abs keeps the value positive if the clock moves
        // backwards.
        return Math.min(Math.abs(System.currentTimeMillis() - lastRequestTime),
                10L * 60 * 1000);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ErrorReporter.report(new String[]{StringFog.decrypt("") + e.getLocalizedMessage()});
        // On the first failure the counter goes from 0 to 1 and the request is retried on a new
        // URL; a failure during that retry reaches the else branch.
        if (failureCount < 1) {
            // SSL 异常时切换到备用地址重试
            failureCount++;
            if (e instanceof SSLException) {
                // An SSL handshake or transport error switches to the SSL fallback address, while
                // the other failures below use the backup address.
                url = hostProvider.getSslFallbackUrl();
                schedule();
                if (Logger2.isDebug()) {
                    Logger2.debugValue(StringFog.decrypt(""), StringFog.decrypt(""), e.getClass().getName());
                }
                return;
            }
            // 针对特定异常信息的降级重试
            if (e.toString().contains(StringFog.decrypt(""))) {
                url = hostProvider.getBackupUrl();
                schedule();
                if (Logger2.isDebug()) {
                    Logger2.debugValue(StringFog.decrypt(""), StringFog.decrypt(""), e.getClass().getName());
                }
                return;
            }
            if (Logger2.isDebug()) {
                Logger2.debugValue(StringFog.decrypt(""), StringFog.decrypt(""), e.getClass().getName());
            }
            this.url = hostProvider.getBackupUrl();
            schedule();
        } else {
            // Resetting gives the next scheduled request its own retry; url is not restored, so
            // later requests keep using the fallback address.
            failureCount = 0;
            if (listener != null) {
                listener.sendEventWithExtra(e.getClass().getName() + StringFog.decrypt("") + url, ids, secure, extraTag);
            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // OkHttp also calls onResponse for error status codes, so any response that arrives clears
        // the failure count, whatever its status.
        failureCount = 0;

        if (listener != null) {

            // string() reads the whole body and can be called only once, so the text is read a
            // single time and reused below.
            String json = response.body().string().replace(StringFog.decrypt(""), "");

            if (Logger2.isDebug()) {
                Logger2.debugValue(StringFog.decrypt(""), StringFog.decrypt(""), json);
            }

            try {
                // If decoding throws, json keeps the undecoded text, and that text is still passed
                // to the listener.
                json = PayloadCodec.decode(json, StringFog.decrypt(""));
                Logger2.debugValue(StringFog.decrypt(""), StringFog.decrypt(""), json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            listener.sendEvent(json, ids, secure);
        }
    }

    @Override
    public void run() {
        Request.Builder builder = new Request.Builder();
        builder.url(url)
                .addHeader(StringFog.decrypt(""), StringFog.decrypt(""));

        try {
            JSONObject json = new JSONObject();
            JSONArray idsJsonArray = new JSONArray();
            for (int id : ids) {
                idsJsonArray.put(id);
            }
            // With no ids, nothing is sent and lastRequestTime is left unchanged.
            if (idsJsonArray.length() == 0) {
                return;
            }
            //填入id
            json.put(idsKey, idsJsonArray);
            //填入UserId
            String userId = DeviceIdProvider.getOrCreateId(context);
            // The device id key is left out of the body when no id is available.
            if (!TextUtils.isEmpty(userId)) {
                json.put(sessionKey, userId);
            }
            //填入规定信息
            json.put(StringFog.decrypt(""),
                    HttpPayloads.buildInfo(context));

            String str = json.toString();
            if (Logger2.isDebug()) {
                Logger2.debugValue(StringFog.decrypt(""), StringFog.decrypt(""), url);
                Logger2.debugValue(StringFog.decrypt(""), StringFog.decrypt(""), str);
            }

            try {
                // If encoding fails, str stays as plain JSON, and that plain text is used for both
                // the headers and the body.
                str = PayloadCodec.encode(str, StringFog.decrypt(""));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Headers headers;
            RequestBody requestBody;

            headers = HttpPayloads.buildHeaders(str, true);
            if (Logger2.isDebug()) {
                Logger2.debugValue(StringFog.decrypt(""), StringFog.decrypt(""),
                        headers.toString());
                Logger2.debugValue(StringFog.decrypt(""), StringFog.decrypt(""), str);
            }
            requestBody = HttpPayloads.buildBody(str);
            String header = ConfigStore.getInstance()
                    .getJsonValue();
            // enqueue returns at once; onFailure and onResponse run later on OkHttp's threads and
            // change url and failureCount on this object.
            httpClient.newCall(builder.headers(headers)
                    .header(StringFog.decrypt(""), header)
                    .post(requestBody)
                    .build()).enqueue(this);

            //上报埋点
            EventReporter.reportWithExtra(("" + ids)
                    .replace(StringFog.decrypt(""), "")
                    .replace(StringFog.decrypt(""), ""), header, userId);

            // 更新最后一次请求时间
            lastRequestTime = System.currentTimeMillis();

        } catch (JSONException e) {
            // A JSONException here means no request is sent and lastRequestTime is not updated.
            e.printStackTrace();
        }
    }

    public ConfigRequester setListener(EventSender listener) {
        this.listener = listener;
        return this;
    }

    public ConfigRequester setSecure(boolean secure) {
        this.secure = secure;
        return this;
    }

    public ConfigRequester setIds(int[] ids) {
        this.ids.clear();
        // The old ids are cleared first, so a null array empties the list and then throws a
        // NullPointerException.
        for (int id : ids) {
            this.ids.add(id);
        }
        return this;
    }

    public void schedule() {
        // Used both by callers and by onFailure for the retry, and each use runs run again with
        // the current url.
        BackgroundExecutor.execute(this);
    }

    /**
     * 响应状态码不在 200-399 时上报主机列表
     */
    class StatusCodeInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            Response response = chain.proceed(request);
            int code = response.code();
            // Only codes below 200 or at or above 400 are reported; the hosts are joined with a
            // separator, and a null hosts array gives an empty string. The response is returned
            // unchanged in every case.
            if (code < 200 || code >= 400) {
                StringBuilder sb = new StringBuilder();
                if (hostProvider.hosts != null) {
                    int len = hostProvider.hosts.length;
                    for (int i = 0; i < len; i++) {
                        sb.append(hostProvider.hosts[i]);
                        if (i != len - 1) {
                            sb.append(StringFog.decrypt(""));
                        }
                    }
                }
                EventReporter.reportWithTime("", sb.toString(), code + "");
            }
            return response;
        }
    }
}
