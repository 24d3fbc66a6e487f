/*
 * Builds the pieces of an OkHttp request. These are a JSON object with the app package, its
 * version name, the device model and the OS release; headers with X-Sign and X-Encoded; and a
 * plain-text body. buildHeaders and buildBody each take the body string, so passing the same text
 * to both ties X-Sign to the body that is sent.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpPayloads {
    /**
     * Every body is sent as text/plain in UTF-8.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    private HttpPayloads() {
    }

    public static JSONObject buildInfo(Context context) throws JSONException {
        String packageName = context.getPackageName();
        return new JSONObject()
                .put("package", packageName)
                .put("version", PackageUtils.getVersionName(context, packageName))
                .put("model", Build.MODEL)
                .put("os", Build.VERSION.RELEASE);
    }

    // The body's MD5 signs it; encoded tells that it went through PayloadCodec.
    public static Headers buildHeaders(String body, boolean encoded) {
        return new Headers.Builder()
                .add("X-Sign", Hasher.create(body).hash())
                .add("X-Encoded", String.valueOf(encoded))
                .build();
    }

    public static RequestBody buildBody(String body) {
        return RequestBody.create(TEXT, body);
    }
}
