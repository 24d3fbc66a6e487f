/*
 * Collects query-info signals for interstitial and rewarded ad unit IDs and reports them as one
 * JSON string. Each ID gets a QueryRequest kept in the AdRequestStore and a QueryInfo.generate
 * call, and the DispatchGroup is entered once per query. The SignalCallbackTask passed to notify
 * then reads the entries from the store and calls the SignalCallback.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.DispatchGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalCollectorImpl implements PermissionCallback {
	private static AdRequestStore signalCache;

	public SignalCollectorImpl(AdRequestStore signalCache) {
		this.signalCache = signalCache;
	}

	@Override
	public void onRequestPermissionsResult(Context context, String[] interstitial, String[] rewardedVideo, SignalCallback callback) {
		DispatchGroup dispatchGroup = new DispatchGroup();
		for (String adUnitId : interstitial) {
			dispatchGroup.enter();
			queryFormat(context, adUnitId, AdFormat.INTERSTITIAL, dispatchGroup);
		}

		for (String adUnitId : rewardedVideo) {
			dispatchGroup.enter();
			queryFormat(context, adUnitId, AdFormat.REWARDED, dispatchGroup);
		}

		dispatchGroup.notify(new SignalCallbackTask(callback));
	}

	/**
	 * The same QueryRequest object is put in the store and handed to the callback, so what the
	 * callback sets on it is what the task later reads from the store.
	 */
	private void queryFormat(Context context, String adUnitId, AdFormat format, DispatchGroup dispatchGroup) {
		AdRequest adRequest = new AdRequest.Builder().build();
		QueryRequest entry = new QueryRequest(adUnitId);
		QueryInfoCallback2 callback = new QueryInfoCallback2(entry, dispatchGroup);
		signalCache.put(adUnitId, entry);
		QueryInfo.generate(context, format, adRequest, callback);
	}

	private class SignalCallbackTask implements Runnable {

		private SignalCallback callback;

		public SignalCallbackTask(SignalCallback callback) {
			this.callback = callback;
		}

		@Override
		public void run() {
			Map<String, String> signalMap = new HashMap<>();
			String error = null;
			Map<String, QueryRequest> entries = signalCache.getAll();
			for (Map.Entry<String, QueryRequest> entry : entries.entrySet()) {
				QueryRequest signalEntry = entry.getValue();
				// Keyed by getAdId, so two entries with the same ID leave only the later one in
				// the JSON. The remembered error is the one from the last failing entry iterated.
				signalMap.put(signalEntry.getAdId(), signalEntry.getQueryInfo());
				if (signalEntry.getError() != null) {
					error = signalEntry.getError();
				}
			}
			// Any entry makes the map non-empty, so the JSON goes out even when some queries
			// failed. For example, two IDs give an object with two keys.
			if (signalMap.size() > 0) {
				JSONObject signalJson = new JSONObject(signalMap);
				callback.onSignalsCollected(signalJson.toString());
			} else {
				if (error == null) {
					callback.onSignalsCollected("");
				} else {
					callback.onSignalsCollectionFailed(error);
				}
			}
		}
	}
}
