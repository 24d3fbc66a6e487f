/*
 * Passes the Bigo SDK's initialization callback on to the adapter's log method.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

import sg.bigo.ads.BigoAdSdk;

final class BigoInitListener implements BigoAdSdk.InitListener {
	private AdSdkAdapter adapter;

	BigoInitListener(AdSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onInitialized() {
		adapter.log(StringFog.decrypt(""));
	}
}
