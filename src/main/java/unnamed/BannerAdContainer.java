/*
 * Banner container that makes its view visible and hands it to the ad's splash handler to show. On
 * clear it empties and hides the view before the base class clears the ad.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class BannerAdContainer extends AdContainerBase<AdRequest2, AdEventReporter> {
	public BannerAdContainer() {
	}

	@Override
	public final void clearAd() {
		ViewGroup containerView = container;
		if(containerView != null) {
			containerView.removeAllViews();
			container.setVisibility(View.GONE);
		}

		super.clearAd();
	}

	@Override
	protected final void showAd() {
		ViewGroup containerView = container;
		if(containerView != null) {
			containerView.setVisibility(View.VISIBLE);
			adObject.splashHandler.show(container);
		}

	}
}
