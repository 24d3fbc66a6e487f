/*
 * Gates AppLovin-backed ad tasks: canLoad refuses below API 16 or when a class lookup fails, and
 * prepare initializes the AppLovin SDK once, guarded by a static flag shared by every subclass.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.mbridge.msdk.foundation.download.StringFog;

public abstract class AppLovinAdapterBase extends AbstractAdTask {

  private static boolean sdkInitialized;

  @Override
  protected final boolean canLoad() {

    if (!AndroidVersion.isApi16OrLater) {

      log(StringFog.decrypt("")
          + Build.VERSION.SDK_INT);
      return false;
    }

    try {
      String cls = StringFog.decrypt("");
      // An empty class name skips the lookup, and the check passes.
      if (!TextUtils.isEmpty(cls)) {
        Class.forName(cls);
      }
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

    // The flag is set before initializeSdk runs, so if that call throws, initialization is not
    // tried again.
    sdkInitialized = true;
    AppLovinSdk.initializeSdk(getContext());
    log(StringFog.decrypt(""));

  }
}
