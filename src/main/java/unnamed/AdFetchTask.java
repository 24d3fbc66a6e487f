/*
 * Builds an ad response bundle from the locally loaded config and passes it to the listener, or
 * reports NO_FILL instead.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

public final class AdFetchTask {
    private AdLoadListener listener;

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void setAdContext(AdRequestConfig adContext) {
        AdResponseBundle bundle = AdResponseBundle.fromJson(
                ConfigLoader.load(adContext.getContext()).optJSONObject(StringFog.decrypt("")));
        // A null bundle and an empty bundle both end as NO_FILL. setListener has to run first,
        // because the listener is called with no null check.
        if (bundle == null || bundle.isEmpty()) {
            listener.onError(ResultCode.NO_FILL);
        } else {
            listener.setRequest(bundle);
        }
    }
}
