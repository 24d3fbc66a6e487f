/*
 * Forwards the shown event to the wrapped InterstitialAdHolder by calling showAd; dismissal uses
 * AdData's default handling.
 */
package unnamed;

public final class BannerRelay extends AdData<InterstitialAdHolder> {

    public BannerRelay(InterstitialAdHolder l) {
        super(l);
    }

    @Override
    public final void onShown() {
        this.target.showAd();
    }

    @Override
    public final void onDismissed() {
        super.onDismissed();
    }
}
