/*
 * Base for ad views that hold a container and an ad object; subclasses implement showAd, and
 * clearAd drops the ad reference.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class AdContainerBase<R, A> {
    ViewGroup container;
    A adObject;

    public void clearAd() {
        adObject = null;
    }

    protected abstract void showAd();
}
