/*
 * Chartboost interstitial adapter that works through the delegate's shared interstitialListener
 * slot. Loading and showing each claim the slot. The load callback wraps this adapter in an
 * InterstitialRelay for handleResponse, and display, click and close callbacks forward to the
 * report methods.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;

public final class InterstitialListener extends ChartboostAdapter {

    @Override
    protected final void doLoad() {
        delegate.interstitialListener = this;
        registerDelegate();
        Chartboost.cacheInterstitial(placementId);
    }

    final void onInterstitialLoaded() {
        InterstitialRelay relay = new InterstitialRelay(this);
        relay.placementId = placementId;
        relay.adType = adType;
        handleResponse(relay);
    }

    final void onShown() {
        // The slot is claimed again here because another instance's doLoad may have taken it since
        // this one loaded.
        delegate.interstitialListener = this;
        Chartboost.showInterstitial(placementId);
    }

    final void onInterstitialDisplayed() {
        reportShown();
    }

    final void onInterstitialClicked() {
        reportClicked();
    }

    final void onInterstitialClosed() {
        reportClosed();
    }

    final void onDismissed() {
        // Only clears the slot if this instance still holds it, so a newer listener's claim is
        // kept.
        if (delegate.interstitialListener == this) {
            delegate.interstitialListener = null;
        }
    }
}
