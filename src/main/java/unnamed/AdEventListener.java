/*
 * Declares the callbacks an ad listener receives as an ad is loaded, shown, clicked and closed,
 * with load and click also offered with extra parameters.
 */
package unnamed;

import com.fenreria.sdk.core.AdInfo;
import com.fenreria.sdk.core.AdParams;

public interface AdEventListener {

    void onAdLoaded(AdInfo adInfo);

    void onAdLoadedWithData(AdInfo adInfo, AdParams params);

    void onAdShown(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onAdClickedWithData(AdInfo adInfo, AdParams params);

    void onAdClosed(AdInfo adInfo);

}
