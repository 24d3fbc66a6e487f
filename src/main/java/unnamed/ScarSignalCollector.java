package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.DispatchGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Collects ad signals for interstitial and rewarded placements through the Google Mobile Ads
 * QueryInfo API. Each ad id gets a QueryRequest holder stored in a shared AdRequestStore and a
 * query started with a callback tied to one DispatchGroup. Once the group's notify runs,
 * SignalCallbackRunnable reads every holder in the store and reports a JSON object that maps ad
 * ids to query info.
 */
public class ScarSignalCollector implements PermissionCallback {
    /**
     * Static, so the most recently constructed collector decides which store all instances write
     * to and read from.
     */
    private static AdRequestStore requestStore;

    public ScarSignalCollector(AdRequestStore store) {
        requestStore = store;
    }

    @Override
    public void onRequestPermissionsResult(Context context, String[] interstitialAdIds, String[] rewardedAdIds, SignalCallback callback) {
        // enter is called before each query is started, and the same group is handed to that
        // query's callback in generateQuery.
        DispatchGroup group = new DispatchGroup();
        for (String adId : interstitialAdIds) {
            group.enter();
            this.generateQuery(context, adId, AdFormat.INTERSTITIAL, group);
        }
        for (String adId : rewardedAdIds) {
            group.enter();
            this.generateQuery(context, adId, AdFormat.REWARDED, group);
        }
        // The result runnable goes to the group only after both loops have entered, so the group
        // can call it with every query of this request already counted.
        group.notify(new SignalCallbackRunnable(callback));
    }

    private void generateQuery(Context context, String adId, AdFormat adFormat, DispatchGroup group) {
        AdRequest adRequest = new AdRequest.Builder().build();
        QueryRequest requestHolder = new QueryRequest(adId);
        QueryInfoCallback2 queryInfoCallback = new QueryInfoCallback2(requestHolder, group);
        // The holder is stored before the query starts, so the callback's result ends up in an
        // entry that the final runnable will read.
        requestStore.put(adId, requestHolder);
        QueryInfo.generate(context, adFormat, adRequest, queryInfoCallback);
    }

    private class SignalCallbackRunnable implements Runnable {
        private SignalCallback callback;

        public SignalCallbackRunnable(SignalCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            HashMap<String, String> signalInformation = new HashMap<String, String>();
            String error = null;
            // Reads the whole store, so holders left there by earlier requests are reported as
            // well.
            for (Map.Entry<String, QueryRequest> entry : requestStore.getAll().entrySet()) {
                QueryRequest holder = entry.getValue();
                signalInformation.put(holder.getAdId(), holder.getQueryInfo());
                if (holder.getError() != null) {
                    // When several holders have an error, the one seen last in iteration order is
                    // kept.
                    error = holder.getError();
                }
            }
            // Any entry yields a JSON payload; ad ids with no query info map to null values in the
            // map.
            if (signalInformation.size() > 0) {
                JSONObject payload = new JSONObject(signalInformation);
                this.callback.onSignalsCollected(payload.toString());
            } else if (error == null) {
                this.callback.onSignalsCollected("");
            } else {
                this.callback.onSignalsCollectionFailed(error);
            }
        }
    }
}
