package unnamed;

import android.view.ViewGroup;

/** A view container showing one ad object of a request. */
public abstract class AdContainerBase<R, A> {
    ViewGroup container;
    A adObject;

    public void clearAd() {
        adObject = null;
    }

    protected abstract void showAd();
}
