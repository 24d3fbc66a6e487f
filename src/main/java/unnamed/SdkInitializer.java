/*
 * Base task that sets up the MBridge SDK before ads load. canLoad reports whether a required class
 * can be loaded. prepare reads the app id and key from AdConfig3 and, if both are non-empty, runs
 * SDK init on a ThreadUtil worker. That worker sets a static flag after init, so later prepare
 * calls return at once.
 */
package unnamed;

import android.text.TextUtils;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.foundation.download.StringFog;
import com.mbridge.msdk.out.MBridgeSDKFactory;

public abstract class SdkInitializer extends AbstractAdTask {
    private static boolean sdkInitialized = false;

    @Override
    protected final boolean canLoad() {
        try {
            Class.forName(StringFog.decrypt(""));
            return true;
        } catch (Throwable e) {
            log(StringFog.decrypt("") + e.getMessage());
            return false;
        }
    }

    @Override
    protected final void prepare() {
        if (sdkInitialized) {
            return;
        }

        final String appId = AdConfig3.getAppId();
        final String appKey = AdConfig3.getAppKey();

        // With either value empty, nothing starts and the flag stays false, so the next prepare
        // checks again.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            log(StringFog.decrypt(""));
            return;
        }

        ThreadUtil.execute(() -> initSdk(appId, appKey));
    }

    private void initSdk(String appId, String appKey) {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        sdk.init(sdk.getMBConfigurationMap(appId, appKey), super.getContext());
        log(StringFog.decrypt(""));
        sdkInitialized = true;
    }
}
