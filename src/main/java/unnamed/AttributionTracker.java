/*
 * Singleton component that starts the Adjust SDK and turns its attribution callbacks into app
 * events. init reads the app token and tracker name from the framework JSON config. It then
 * configures Adjust with this instance as the attribution listener, starts the SDK, and registers
 * lifecycle callbacks that pass activity resume and pause to Adjust. When attribution arrives, the
 * device id goes to a Hasher. Then either the raw attribution goes to EventTracker, or the
 * campaign, ad group and creative values are split, the network is sorted into one category and
 * reportAttribution is called. init must run first: the callback reads settings and appContext,
 * which init sets, and is only registered there.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.mbridge.msdk.foundation.download.utils.StringFog;

import org.json.JSONObject;

public class AttributionTracker
        extends InitializableComponent
        implements OnAttributionChangedListener {

    /**
     * Delimiters for splitValue: separator1 ends the first part and separator2 ends the second.
     */
    private static final String separator1 = StringFog.decrypt("");
    private static final String separator2 = StringFog.decrypt("");

    /**
     * Created eagerly; with the private constructor this is the only instance, and it is the
     * object init registers as Adjust's listener.
     */
    private static final AttributionTracker instance = new AttributionTracker();

    public static AttributionTracker getInstance() {
        return instance;
    }

    private AttributionTracker() {
    }

    /**
     * Network names compared exactly, ignoring case, for the first category checked in
     * onAttributionChanged.
     */
    private static String[] trackedNetworks = new String[]{
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt(""),
            StringFog.decrypt("")
    };
    /**
     * Exact, case-insensitive matches for the third category, tried only after the first two fail.
     */
    private static String[] otherNetworks = new String[]{
            StringFog.decrypt(""),
            StringFog.decrypt("")
    };

    private Context appContext;
    private AppSettings settings;
    /**
     * Set in init from the config block; stays null if that block is missing, and becomes "" if
     * only the key is missing, since optString returns "" then.
     */
    private String trackerName;
    private String appToken;

    // Splits a value into the part before the first separator and the part
    // between the first and the second separator.
    private String[] splitValue(String str) {
        // Default result: the whole input as the first part and "" as the second, returned for
        // null or empty input and when separator1 is absent.
        String[] arr = new String[]{str, ""};

        if (TextUtils.isEmpty(str)) {
            return arr;
        }

        if (!str.contains(separator1)) {
            return arr;
        }

        int index1 = str.indexOf(separator1);
        // indexOf searches the whole string, so index2 can be -1 or fall before index1; in both
        // cases the second part runs to the end of the string.
        int index2 = str.indexOf(separator2);

        if (index2 < index1) {
            index2 = str.length();
        }

        // Substring failures are ignored, leaving any part not yet assigned at its default.
        try {
            arr[0] =
                    str.substring(0, index1).trim();
            // The second part starts one character after separator1's position. Example: with
            // separator1 at index 3 and no separator2, index2 becomes the length and the second
            // part is everything from index 4 on, trimmed.
            arr[1] =
                    str.substring(index1 + 1, index2).trim();
        } catch (Exception e) {
        }

        return arr;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution data) {
        Logger2.log(StringFog.decrypt(""), StringFog.decrypt(""));

        // A null attribution only triggers the default event; nothing is hashed or reported.
        if (data == null) {
            EventTracker.trackDefaultEvent();
            return;
        }

        Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + data.toString());

        // The device id is handed over before the settings check, so this happens on both paths
        // below.
        Hasher hasher = Hasher.of(
                AttributionTracker.getInstance());
        hasher.set(Adjust.getAdid());

        // When settings are enabled, only the raw attribution string is forwarded, skipping
        // classification, reportAttribution and the advertising-id event.
        if (settings.isEnabled()) {
            EventTracker.trackSimpleEvent(data.toString());
            return;
        }

        String network = data.network;
        // Only the text before the first separator is kept. An empty campaign is left as is;
        // otherwise a campaign starting with either prefix has the first occurrence of each of two
        // substrings replaced.
        String campaign = splitValue(data.campaign)[0];
        if (TextUtils.isEmpty(campaign)) {
        } else if (campaign.startsWith(StringFog.decrypt(""))
                || campaign.startsWith(StringFog.decrypt(""))) {
            campaign = campaign
                    .replaceFirst(StringFog.decrypt(""), StringFog.decrypt(""))
                    .replaceFirst(StringFog.decrypt(""), StringFog.decrypt(""));
        }

        String adgroup = data.adgroup;
        String[] adgroupParts = splitValue(adgroup);

        // Ad group and creative each yield a value and a name: the text before the first separator
        // and the text between the separators.
        adgroup = adgroupParts[0];
        String adgroupName = adgroupParts[1];

        String creative = data.creative;
        String[] creativeParts = splitValue(creative);

        creative = creativeParts[0];
        String creativeName = creativeParts[1];

        String clickLabel = data.clickLabel;

        // A null network becomes "" so the toLowerCase calls below cannot throw.
        if (network == null) {
            network = "";
        }

        // The checks form a chain: each later flag is evaluated only while all earlier ones are
        // false, so at most one of tracked and type1 to type5 ends up true.
        boolean tracked = false;
        for (String s : trackedNetworks) {
            if (s.equalsIgnoreCase(network)) {
                tracked = true;
                break;
            }
        }

        boolean type1 = false;
        if (!tracked) {
            // Unlike the list checks, type1 and type2 match when the lowercased network contains
            // the value anywhere.
            type1 = network.toLowerCase().contains(
                    StringFog.decrypt("").toLowerCase());
        }

        boolean type2 = false;
        if (!tracked && !type1) {
            type2 = network.toLowerCase().contains(
                    StringFog.decrypt("").toLowerCase())
                    || network.toLowerCase().contains(
                    StringFog.decrypt("").toLowerCase());
        }

        boolean type3 = false;
        if (!tracked && !type1 && !type2) {
            for (String s : otherNetworks) {
                if (s.equalsIgnoreCase(network)) {
                    type3 = true;
                    break;
                }
            }
        }

        boolean type4 = false;
        if (!tracked && !type1 && !type2 && !type3) {
            type4 = StringFog.decrypt("").equalsIgnoreCase(network);
        }

        boolean type5 = false;
        if (!tracked && !type1 && !type2 && !type3 && !type4) {
            type5 = StringFog.decrypt("").equalsIgnoreCase(network);
        }

        // type2 is passed before type1; the false literals and "" values fill positions this
        // callback never sets.
        reportAttribution(
                tracked,
                type2,
                type1,
                type3,
                type4,
                false,
                false,
                type5,
                campaign,
                network,
                "",
                "",
                creative,
                creativeName,
                adgroup,
                adgroupName,
                "",
                clickLabel);

        // After reporting, the raw attribution is forwarded again with the app context, through
        // the advertising-id event.
        EventTracker.trackWithAdvertisingId(appContext, data.toString());
    }

    public String getTrackerName() {
        return trackerName;
    }

    @Override
    public void init(final Context ctx) {
        // Base initialization runs first; the application context is kept rather than ctx itself.
        super.init(ctx);
        appContext = ctx.getApplicationContext();

        settings = AppSettings.getInstance(ctx);

        JSONObject frameworkConfig = ConfigJsonLoader.getFrameworkConfig(appContext);
        // optJSONObject returns null when the block is absent, which leaves appToken and
        // trackerName null.
        JSONObject adjustConfig = frameworkConfig.optJSONObject(StringFog.decrypt(""));

        if (adjustConfig != null) {
            appToken = adjustConfig.optString(StringFog.decrypt(""));
            trackerName = adjustConfig.optString(StringFog.decrypt(""));
        }

        // Only a missing config block reaches this throw; a block that lacks the token key yields
        // "" and passes.
        if (appToken == null) {
            throw new RuntimeException(StringFog.decrypt(""));
        }

        // The debug flag picks one environment string or the other, and also switches Adjust
        // logging between verbose and suppressed.
        String environment = StringFog.decrypt(
                Logger2.isDebug() ? "" : "");
        AdjustConfig config = new AdjustConfig(
                appContext, appToken, environment);

        config.setLogLevel(Logger2.isDebug()
                ? LogLevel.VERBOSE
                : LogLevel.SUPRESS);
        config.setOnAttributionChangedListener(this);
        config.setSendInBackground(true);
        config.setUrlStrategy(StringFog.decrypt(""));

        // Starts the SDK, so the listener and settings above must already be on config.
        Adjust.onCreate(config);

        Application application =
                (Application) ctx.getApplicationContext();
        // Registered on the application so the resume and pause of every activity reach Adjust.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleObserver());
    }

    /**
     * Forwards only resume and pause to Adjust; the other callbacks do nothing.
     */
    private static final class ActivityLifecycleObserver
            implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

}
