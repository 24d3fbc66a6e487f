// Stand-in for Google Mobile Ads' bidding signals, with no network: the query made for a format names the format and
// the app asking; with no context there is no app, and the callback hears a failure.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        if (context == null) {
            callback.onFailure("no context");
            return;
        }
        callback.onSuccess(new QueryInfo(format.name().toLowerCase() + ":" + context.getPackageName()));
    }
}
