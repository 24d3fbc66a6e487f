/*
 * Loads up to five positive revenue thresholds from Firebase Remote Config. For each reported ad
 * revenue event, it tracks the event, adds its amount to a running total and reports every
 * threshold that the total crosses. It also builds up a pending amount, which is sent as a daily
 * report once it reaches 0.01 and stored otherwise. totalRevenue, pendingRevenue, saveTotal and
 * putFloat come from RevenueBase.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mbridge.msdk.foundation.download.StringFog;

import java.util.HashMap;
import java.util.Map;

public final class AdRevenueReporter extends RevenueBase {
    /**
     * Maps a threshold name to its limit and holds only limits above zero, so an empty map means
     * none were configured or read.
     */
    private Map<String, Double> thresholds = new HashMap<>();

    public AdRevenueReporter(Context context) {
        super(context);
        loadThresholds();
    }

    private void loadThresholds() {
        FirebaseRemoteConfig config = RemoteConfigProvider.getInstance().getRemoteConfig();
        double t1 = config.getDouble(StringFog.decrypt(""));
        double t2 = config.getDouble(StringFog.decrypt(""));
        double t3 = config.getDouble(StringFog.decrypt(""));
        double t4 = config.getDouble(StringFog.decrypt(""));
        double t5 = config.getDouble(StringFog.decrypt(""));

        // Zero or negative values are dropped, so a key that Remote Config does not have, which
        // reads as 0, adds no threshold.
        if (t1 > 0) thresholds.put(StringFog.decrypt(""), t1);
        if (t2 > 0) thresholds.put(StringFog.decrypt(""), t2);
        if (t3 > 0) thresholds.put(StringFog.decrypt(""), t3);
        if (t4 > 0) thresholds.put(StringFog.decrypt(""), t4);
        if (t5 > 0) thresholds.put(StringFog.decrypt(""), t5);

        Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + thresholds);
        RevenueConfig.apply(thresholds);
    }

    public final void reportRevenue(RevenueEvent event) {
        // Loading is tried again on each event while the map is empty, for example when Remote
        // Config had no values at construction.
        if (thresholds.size() == 0) {
            loadThresholds();
        }

        Logger2.log(StringFog.decrypt(""), String.format(StringFog.decrypt(""), event.toString()));

        RevenueTracker.track(event);
        RevenueTracker.recordEvent(event);

        double newTotal = totalRevenue + event.amount;
        Logger2.log(StringFog.decrypt(""), String.format(StringFog.decrypt(""), event.amount, totalRevenue, newTotal));

        // Report every threshold crossed by this event
        for (Map.Entry<String, Double> threshold : thresholds.entrySet()) {
            double limit = threshold.getValue();
            // A threshold fires only on the event that moves the total from below it to at or
            // above it. With a total of 4.5, an amount of 1.0 and a limit of 5.0, 4.5 < 5.0 and
            // 5.5 >= 5.0, so it fires once, and later events skip it because the old total is no
            // longer below 5.0.
            if (totalRevenue < limit && newTotal >= limit) {
                RevenueTracker.trackThreshold(threshold.getKey(), limit, event.adUnit);
                Logger2.log(StringFog.decrypt(""), String.format(StringFog.decrypt(""), limit, threshold.getKey()));
            }
        }

        // The total is updated only after the threshold loop, because the crossing test needs the
        // old total.
        totalRevenue = newTotal;
        saveTotal(newTotal);

        pendingRevenue += event.amount;
        // Small amounts carry over: 0.004 and then 0.007 give 0.011, which is reported and reset
        // to 0.
        if (pendingRevenue >= 0.01) {
            RevenueTracker.trackDaily(pendingRevenue, event.adUnit);
            Logger2.log(StringFog.decrypt(""), String.format(StringFog.decrypt(""), pendingRevenue, StringFog.decrypt("")));
            pendingRevenue = 0.0;
        } else {
            Logger2.log(StringFog.decrypt(""), String.format(StringFog.decrypt(""), pendingRevenue));
        }

        // Stores the carried-over amount as a float; after a flush, that amount is zero.
        putFloat(StringFog.decrypt(""), (float) pendingRevenue);
    }
}
