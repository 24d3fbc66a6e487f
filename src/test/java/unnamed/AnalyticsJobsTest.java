package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AdSystemTest.awaitTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.appsflyer.AppsFlyerLib;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Most keys of the pipeline's events are hidden (""), so an event's params keep only the value put last. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The events sent from index from on whose name, or a param's value, reads as mark. */
    private static List<JSONObject> sent(int from, Object mark) {
        List<JSONObject> all = new ArrayList<>(AnalyticsBackend.sent), found = new ArrayList<>();
        for (JSONObject event : all.subList(from, all.size())) {
            JSONObject params = event.optJSONObject("params");
            boolean hit = String.valueOf(mark).equals(event.optString("name"));
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                hit |= String.valueOf(mark).equals(params.optString(keys.next()));
            }
            if (hit) {
                found.add(event);
            }
        }
        return found;
    }

    /** EventTracker has DeviceIdProvider keep the ad id (""), in a store it keeps across tests: let it go. */
    @After
    public void dropTheIdStore() throws Exception {
        Field store = DeviceIdProvider.class.getDeclaredField("keyValueStore");
        store.setAccessible(true);
        store.set(null, null);
    }

    @Test
    public void pooledEventIsSentOnReleaseAndItsObjectReused() {
        EventFactory events = EventFactory.getInstance();
        int from = AnalyticsBackend.sent.size();
        synchronized (events) { // no other thread takes from the pool meanwhile
            PoolableTask task = events.create(216, "pooled8");
            task.put("", "filled8");
            task.release();
            assertSame(task, events.createEvent("next"));
        }
        JSONObject event = sent(from, "pooled8").get(0);
        assertEquals(216, event.optInt("code"));
        assertEquals("filled8", event.optJSONObject("params").optString(""));
    }

    @Test
    public void reportsAreBuiltFromTheRequestConfigAndTheAdState() {
        AdRequestConfig config = new AdRequestConfig(ConfigLoader.getInstance()).setInterval(31).setAdCount(32);
        int from = AnalyticsBackend.sent.size();
        // Each field goes under a hidden key; the source and target ids are overwritten as the rest.
        ReportFactory.sendReport(config, AdState.REWARDED, "load", 1508, "ok"); // the duration is put last
        ReportFactory.buildKeyedReport(config, AdState.REWARDED, "show", null, 0, "tag", "keyed8").release();
        ReportFactory.buildExtendedReport(config, AdState.REWARDED, "click", null, 9, "", "", "", "", "extra8")
                .release();
        ReportFactory.buildExtendedReport(config, AdState.REWARDED, "click", null, 9, "", "", "", "tag8", "")
                .release();
        assertEquals(1, sent(from, 1508).size());
        assertEquals(1, sent(from, "keyed8").size()); // no duration: the loader type is last
        assertEquals(1, sent(from, "extra8").size());
        assertEquals(1, sent(from, "tag8").size()); // no extra: the second tag is last
    }

    @Test
    public void trackedReportsCountAdEventsDailyWeeklyForLifeAndByPriority() {
        // The counter's store and its keys are hidden (""), as are other stores that keep strings under "":
        // count on a fresh counter and store, and leave no count behind.
        EventCounter.instance = null;
        EventCounter counter = ConfigLoader.getInstance().getTracker();
        SharedPreferences store = ConfigLoader.getInstance().getContext().getSharedPreferences("", 0);
        AdRequestConfig config = new AdRequestConfig(ConfigLoader.getInstance()).setPriority(88);
        AdState state = AdState.REWARDED;
        try {
            store.edit().remove("").remove("88").commit();
            ReportFactory.buildTrackedReport(config, state, "", null, 0, "", "", "", "").release();
            ReportFactory.buildTrackedExtendedReport(config, state, "", null, 0, "", "", "", "").release();
            ReportFactory.buildTrackedTimedReport(config, state, "", 0, "", "", "", "").release();
            // The daily, weekly and lifetime counts of every state share one key, as do a priority's counts.
            assertEquals(3, counter.getDailyCount(state));
            assertEquals(3, counter.getWeeklyCount(state));
            assertEquals(3, counter.getLifetimeCount(AdState.BANNER));
            assertEquals(3, counter.getSessionCount(88));
            assertEquals(15 * 3, counter.getTotalDailyCount());
            assertEquals(17 * 3, counter.getTotalCount());
        } finally {
            store.edit().remove("").commit();
            EventCounter.instance = null;
        }
    }

    @Test
    public void adEventsAreSentWithTheFormatAndFlushedToTheErrorLog() {
        AdContext ad = new AdContext();
        ad.format = "format8";
        ad.requestType = 4;
        ad.adUnitId = "unit8";
        AdTimerSession session = new AdTimerSession(new AbstractAdTask() {
            @Override protected boolean canLoad() { return true; }
            @Override protected void doLoad() { }
            @Override protected void prepare() { }
        });
        int from = AnalyticsBackend.sent.size();
        ErrorReporter.setEnabled(true);
        try {
            AdEventReporter.sendAdFill(ad, 1, session);
            AdEventReporter.reportAdShow(ad, 1, session);
            AdEventReporter.sendAdLoad(ad, 1, ResultCode.NO_FILL);
            AdEventReporter.sendAdBasic(ad);
            AdEventReporter.sendAdLoadWithCode(ad, 1, 7, ResultCode.NO_FILL);
        } finally {
            ErrorReporter.setEnabled(false);
        }
        List<JSONObject> events = sent(from, "unit8"); // the ad unit is put last
        assertEquals(5, events.size());
        for (JSONObject event : events) {
            assertEquals("format8", event.optString("value"));
            assertEquals(4, event.optInt("type"));
        }
        // each is flushed to the error log
        assertEquals(5, ShadowLog.getLogsForTag("ErrorReporter").stream()
                .filter(item -> item.msg.contains("unit8")).count());
    }

    @Test
    public void analyticsEventsAndConfigRequestEventsAreSent() {
        int from = AnalyticsBackend.sent.size();
        AnalyticsReporter.reportEvent(42, 9000, 3, 1, 808);
        AnalyticsReporter.reportEventWithType(7, 9000, 3, 1, 809);
        JSONObject event = sent(from, 808).get(0);
        assertEquals(42, event.optInt("type"));
        assertEquals(AdsManager.getInstance().getVersion(), event.optString("value"));
        assertEquals(String.valueOf(NetworkCodeResolver.resolve(app)), sent(from, 809).get(0).optString("value"));

        EventReporter.reportWithExtra("[8]", "header8", "user8");
        EventReporter.reportWithExtra("[8]", "header9", ""); // without a user id the header is last
        assertEquals(1, sent(from, "user8").size());
        assertEquals(1, sent(from, "header9").size());
    }

    @Test
    public void eachEventTypeIsSentByItsPolicy() {
        EventFactory events = EventFactory.getInstance();
        int from = AnalyticsBackend.sent.size();
        AdBridge.sInstance.KcVal3Set(513, "game513", "{}"); // 0: sent
        AdBridge.sInstance.KcVal3Set(512, "game512", "{}"); // level under the hidden key unset (25): 2, dropped
        events.create(512, "low512").put("", 20).release(); // level 20: 0, sent
        events.create(112, "held112").release(); // 1: held until dispatched
        assertEquals(1, sent(from, "game513").size());
        assertEquals(1, sent(from, "low512").size());
        assertTrue(sent(from, "game512").isEmpty());
        assertTrue(sent(from, "held112").isEmpty());
        EventReporter.dispatch(112);
        assertEquals(1, sent(from, "held112").size());
    }

    @Test
    public void sessionTrackerCountsForegroundAndBackgroundEndsTheSessionAndResetsTheDay() {
        EventFactory hub = EventFactory.getInstance();
        SharedPreferences prefs = hub.getStorage().getPreferences();
        prefs.edit().putInt("", 0).commit(); // the day last seen, under a hidden key: none
        DelayedHandler handler = DelayedHandler.create();
        SessionTracker tracker = new SessionTracker(hub, handler);
        // The app's activity counts once marked under a hidden key (here the intent's).
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class, new Intent().putExtra("", true)).get();
        int from = AnalyticsBackend.sent.size();

        tracker.onActivityStarted(activity);
        tracker.onActivityResumed(activity); // a session, on a new day: the day's counts are sent and restarted
        assertEquals(1, sent(from, "").stream().filter(e -> e.optInt("code") == 511).count());
        assertEquals(0, prefs.getInt("511_sessions", 0));
        tracker.onActivityStopped(activity);
        assertEquals(1, prefs.getInt("511_stops", 0));
        assertTrue(sent(from, "session_end").isEmpty());
        shadowOf(handler.getLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, sent(from, "session_end").size());

        tracker.onActivityStarted(activity);
        tracker.onActivityResumed(activity); // the same day: counted
        assertEquals(1, prefs.getInt("511_sessions", 0));
    }

    @Test
    public void attributionTrackerStartsAdjustForwardsTheActivityAndReportsTheInstall() throws Exception {
        AdjustConfig config = Adjust.config;
        assertSame(AttributionTracker.getInstance(), config.listener);
        assertSame(app, config.context);
        assertTrue(config.sendInBackground);
        int resumed = Adjust.resumed;
        int paused = Adjust.paused;
        Robolectric.buildActivity(UnityPlayerActivity.class).setup().pause();
        assertEquals(resumed + 1, Adjust.resumed);
        assertEquals(paused + 1, Adjust.paused);

        int from = AnalyticsBackend.sent.size();
        int flyer = AppsFlyerLib.getInstance().events.size();
        AdjustAttribution install = new AdjustAttribution();
        install.network = "network8";
        install.clickLabel = "label8";
        config.listener.onAttributionChanged(install);
        JSONObject params = sent(from, "attribution").get(0).optJSONObject("params");
        // Any network name holds the hidden network marker (""): the network is of the third kind.
        assertEquals(2, params.optInt("flag0"));
        assertEquals(1, params.optInt("flag2"));
        assertEquals("network8", params.optString("network"));
        assertEquals("label8", params.optString("click_label"));
        awaitTrue(() -> AppsFlyerLib.getInstance().events.size() > flyer);
    }

    @Test
    public void trackerEventGoesToThePipelineAndAppsFlyerNotToFirebase() throws Exception {
        int from = AnalyticsBackend.sent.size();
        int flyer = AppsFlyerLib.getInstance().events.size();
        int adjust = Adjust.events.size();
        EventTracker.trackWithAdvertisingId(app, "attr8");
        awaitTrue(() -> AppsFlyerLib.getInstance().events.size() > flyer);
        assertEquals(1, sent(from, 3600000L).size()); // the time since install, capped at an hour, put last
        assertEquals(adjust, Adjust.events.size()); // the Adjust event token is read under a hidden key: ""

        new FirebaseEventLogger(app).logEvent(EventFactory.getInstance().createEvent("firebase8"));
        assertFalse(FirebaseAnalytics.getInstance(app).events.contains("firebase8")); // its class name is hidden
    }

    @Test
    public void installReferrerIsReadAndAnUnavailableServiceIsNotThrown() throws Exception {
        // No Play Store: the client finds no referrer service (feature not supported) and is not started again.
        ShadowLog.setLoggable("InstallReferrerClient", Log.VERBOSE);
        InstallReferrerHelper.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, ShadowLog.getLogsForTag("InstallReferrerClient").stream()
                .filter(item -> item.msg.contains("unavailable")).count());

        // The Play Store's part: its package and the referrer service the client binds.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        String bind = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(bind));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(service),
                service, new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", "utm_source=store8");
                        return details;
                    }
                });
        int from = AnalyticsBackend.sent.size();
        InstallReferrerHelper.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains("utm_source=store8")));
        // The referrer is split at hidden separators, so the campaign's keys are never found.
        assertTrue(sent(from, "attribution").isEmpty());
    }

    @Test
    public void revenueIsAddedUpAndTheThresholdAndDailyEventsSent() {
        FirebaseRemoteConfig.getInstance().values.put("", 0.05); // every threshold key is hidden
        int from = AnalyticsBackend.sent.size();
        try {
            AdRevenueReporter reporter = new AdRevenueReporter(app);
            reporter.reportRevenue(new RevenueEvent(0.004, "rev8"));
            reporter.reportRevenue(new RevenueEvent(0.03, "rev8"));
            reporter.reportRevenue(new RevenueEvent(0.03, "rev8"));
        } finally {
            FirebaseRemoteConfig.getInstance().values.clear();
        }
        List<String> names = new ArrayList<>();
        for (JSONObject event : sent(from, "rev8")) {
            names.add(event.optString("name"));
        }
        assertEquals(3, names.stream().filter("ad_revenue"::equals).count());
        assertEquals(2, names.stream().filter("ad_revenue_daily"::equals).count()); // not below 0.01
        assertEquals(1, sent(from, 0.05).size()); // the threshold crossed, under its hidden name
        assertEquals(0.064, new AdRevenueReporter(app).totalRevenue, 1e-9);
    }

    @Test
    public void buglyIsNotStartedWhileItsClassNameIsHidden() {
        CrashReportInitializer.initCrashReport(app);
        assertNull(CrashReport.appId);
    }
}
