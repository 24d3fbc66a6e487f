package unnamed;

import com.fenreria.sdk.core.N6t2;
import com.fenreria.sdk.core.d1u6ZgsW;

public interface AdEventListener {

    void onAdLoaded(N6t2 adInfo);

    void onAdLoadedWithData(N6t2 adInfo, d1u6ZgsW params);

    void onAdShown(N6t2 adInfo);

    void onAdClicked(N6t2 adInfo);

    void onAdClickedWithData(N6t2 adInfo, d1u6ZgsW params);

    void onAdClosed(N6t2 adInfo);

}
