package unnamed;

import android.view.ViewGroup;

public final class BannerAdContainer extends AdContainerBase<AdRequest2, AdEventReporter> {
	public BannerAdContainer() {
	}

	@Override
	public final void clearAd() {
		ViewGroup containerView = container;
		if(containerView != null) {
			containerView.removeAllViews();
			container.setVisibility(8);
		}

		super.clearAd();
	}

	@Override
	protected final void showAd() {
		ViewGroup containerView = container;
		if(containerView != null) {
			containerView.setVisibility(0);
			adObject.splashHandler.show(container);
		}

	}
}
