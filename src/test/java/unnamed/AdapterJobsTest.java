/*
 * Runs each ad network's AbstractAdTask inside a started UnityPlayerActivity, wired the way a
 * request wires it. The task gets an AdOffer holding the placement, an AdRequestConfig on the
 * activity, an AdSourceQueue as load listener, and a Run as result listener that records events.
 * Run.start goes through startRequest, while startPastClassCheck sets the placement and runs
 * startLoad directly; both idle the main looper afterwards. Tests then show through the loaded
 * AdTimerSession and compare event lists, and the nested subclasses give Max, AppLovin, Mintegral
 * and Vungle tasks concrete loads. Several tests count log lines by tag to see that an SDK start
 * happened once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.ironsource.sdk.controller.ControllerActivity;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBSplashHandler;
import com.unity3d.player.UnityPlayerActivity;
import com.vungle.warren.Vungle;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Each network adapter run on its SDK's stand-in, as the waterfall runs a source's task. */
@RunWith(RobolectricTestRunner.class)
public class AdapterJobsTest {
    private ActivityController<UnityPlayerActivity> game;

    /** A source's task as the waterfall starts it, with the events it hands back. */
    static final class Run implements AdDisplayOptions {
        /**
         * The list lets events be added from any thread while the test reads it.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        final AbstractAdTask task;
        final AdRequestConfig config;
        /**
         * Set by onAdLoaded and null after a failed load, so a test that shows must first have
         * seen loaded.
         */
        AdTimerSession session;

        Run(AbstractAdTask task, String placement, Activity activity) throws Exception {
            this.task = task;
            config = new AdRequestConfig(ConfigLoader.getInstance()).setActivity(activity);
            // The offer is parsed from a JSON object holding the placement. The task is chained
            // through its setters, so it reports loads to an AdSourceQueue built on the same
            // config and reports results to this Run.
            task.setAdOffer(AdOffer.parse(new JSONObject().put("", placement), 0)).setAdContext(config)
                    .setLoadListener(new AdSourceQueue(config)).setResultListener(this);
        }

        Run start() {
            task.startRequest();
            shadowOf(Looper.getMainLooper()).idle();
            return this;
        }

        // what startRequest does once the SDK's class is found (its name is hidden, so the check fails)
        Run startPastClassCheck() {
            // The placement id is copied first because the loads read placementId, for example as
            // the Max ad's unit id.
            task.placementId = task.adOffer.getPlacementId();
            task.runAsync(task::startLoad);
            shadowOf(Looper.getMainLooper()).idle();
            return this;
        }

        /**
         * A null session counts as a failed load, so both failure paths record failed.
         */
        @Override public void onAdLoaded(AdTimerSession s) { session = s; events.add(s == null ? "failed" : "loaded"); }
        @Override public void onAdShown(AdTimerSession s) { events.add("shown"); }
        @Override public void onAdClicked(AdTimerSession s) { events.add("clicked"); }
        @Override public void onAdClosed(AdTimerSession s) { events.add("closed"); }
        @Override public void onAdFailed(ResultCode e) { events.add("failed"); }
        @Override public void onAdDisplayFailed(AdTimerSession s, ResultCode e) { events.add("showFailed"); }
        @Override public void onUserRewarded(AdTimerSession s, AdError r) { events.add("rewarded"); }
    }

    /** A MAX task: once the SDKs are started it plays the MAX ad's load, and its show reports the revenue. */
    static final class Max extends AdSdkAdapter {
        /**
         * Runs once the SDKs are started. The ad reports revenue 0.25 with the placement as its
         * unit id, which the Max test then looks for among the analytics events sent.
         */
        @Override protected void onSdkReady() {
            MaxAd ad = new MaxAd() {
                @Override public double getRevenue() { return 0.25; }
                @Override public String getAdUnitId() { return placementId; }
                @Override public MaxAdFormat getFormat() { return MaxAdFormat.INTERSTITIAL; }
                @Override public String getNetworkName() { return "net"; }
            };
            setFallbackAd(ad);
            handleResponse(new AdData<MaxAd>(ad) {
                // Showing this ad data calls reportRevenue, which sends the ad_revenue event.
                @Override public void onShown() { reportRevenue(); }
            });
        }
    }

    /** An AppLovin interstitial task: its listeners report the show, the watched video and the close. */
    static final class Interstitial extends AppLovinAdapterBase {
        final AppLovinInterstitialAdDialog dialog = new AppLovinInterstitialAdDialog();
        AppLovinInterstitialAdapter ad;

        @Override protected void doLoad() {
            ad = new AppLovinInterstitialAdapter(dialog);
            // The ad and its listeners are set before handleResponse, so the show can call them:
            // adDisplayed reports shown and adHidden reports closed.
            ad.ad = new AppLovinAd() {};
            ad.clickListener = new AppLovinAdClickListener() {};
            ad.displayListener = new AppLovinAdDisplayListener() {
                @Override public void adDisplayed(AppLovinAd a) { reportShown(); }
                @Override public void adHidden(AppLovinAd a) { reportClosed(); }
            };
            ad.videoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
                @Override public void videoPlaybackBegan(AppLovinAd a) { }
                // A reward is reported only when the video was watched in full.
                @Override public void videoPlaybackEnded(AppLovinAd a, double percent, boolean full) { if (full) reportRewarded(new AdError()); }
            };
            handleResponse(ad);
        }
    }

    /** A Mintegral interstitial task: it waits for its SDK's start on the background thread, and loads once it is logged. */
    static final class Mintegral extends SdkInitializer {
        @Override protected void doLoad() {
            // The latch waits, at most five seconds, until BackgroundExecutor has run a task given
            // to it during the load. The MBridgeSDK log then tells whether the SDK start was
            // logged.
            CountDownLatch started = new CountDownLatch(1);
            BackgroundExecutor.execute(started::countDown);
            try {
                started.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // No start log fails the load. Otherwise the interstitial handler is wrapped and
            // passed on as the response.
            if (ShadowLog.getLogsForTag("MBridgeSDK").isEmpty()) onFailure("not started");
            else handleResponse(new BannerRelay(new InterstitialAdHolder(new MBInterstitialHandler())));
        }
    }

    /** A Vungle task: it loads once Vungle is started. */
    static final class VungleTask extends VungleAdapter {
        @Override protected void doLoad() {
            // Vungle.isInitialized decides between a failure and a load whose ad data is the
            // placement id.
            if (!Vungle.isInitialized()) onFailure("not started");
            else handleResponse(new AdData<String>(placementId) {
                @Override public void onShown() { }
            });
        }
    }

    @Before
    public void openTheGame() {
        // Each test gets a freshly started game activity, which run hands to every Run as the
        // activity to show on.
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    private Run run(AbstractAdTask task, String placement) throws Exception {
        return new Run(task, placement, game.get());
    }

    private static List<String> list(String... events) {
        return Arrays.asList(events);
    }

    @Test
    public void aHiddenSdkClassNameEndsTheLoadAsAFailure() throws Exception {
        for (AbstractAdTask task : new AbstractAdTask[]{new UnityAdsLoader(), new Mintegral(), new VungleTask(), new InterstitialListener()}) {
            // Each of these four tasks, started through startRequest, records a single failed
            // event.
            assertEquals(list("failed"), run(task, "h").start().events);
        }
    }

    @Test
    public void maxLoadsWaitForOneStartOfBigoAndAppLovinAndTheShowReportsRevenue() throws Exception {
        // The start reads the device id, whose store and key are hidden, as are those of the ad counts: here both are
        // "", so the counts of earlier tests' ads would stand in its place. The id is given a store of its own.
        Field idStore = DeviceIdProvider.class.getDeclaredField("keyValueStore");
        idStore.setAccessible(true);
        Object kept = idStore.get(null);
        idStore.set(null, KeyValueStoreFactory.getStore(RuntimeEnvironment.getApplication(), "device"));
        ShadowEnvironment.addExternalDir("sdcard"); // where the id's backup file goes
        try {
            Run first = run(new Max(), "max1").start();
            Run second = run(new Max(), "max2").start();
            // Right after start neither load has finished; both wait for the SDK start that runs
            // when the looper is advanced.
            assertEquals(list(), first.events);

            // Advancing the clock a second runs the start. One log each from BigoAdSdk and
            // AppLovinSdk shows that both SDKs started once for the two loads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, ShadowLog.getLogsForTag("BigoAdSdk").size());
            assertEquals(1, ShadowLog.getLogsForTag("AppLovinSdk").size());
            assertEquals(list("loaded"), first.events);
            assertEquals(list("loaded"), second.events);

            first.session.tryShow();
            assertEquals(list("loaded", "shown"), first.events);
            // The revenue event must carry value 0.25 and the first run's placement max1 as its
            // ad_unit.
            assertTrue(AnalyticsBackend.sent.stream().anyMatch(e -> "ad_revenue".equals(e.optString("name"))
                    && e.optJSONObject("params").optDouble("value") == 0.25
                    && "max1".equals(e.optJSONObject("params").optString("ad_unit"))));
        } finally {
            // Puts the original store back even when an assertion failed.
            idStore.set(null, kept);
        }
    }

    @Test
    public void appLovinInterstitialIsShownToItsListeners() throws Exception {
        Interstitial task = new Interstitial();
        Run run = run(task, "al1").start();
        run.session.tryShow();
        // Showing reports shown, then the reward from a fully watched video, then closed.
        assertEquals(list("loaded", "shown", "rewarded", "closed"), run.events);
    }

    @Test
    public void unityAdsStartsLoadsAndRelaysTheShow() throws Exception {
        Run noStart = run(new UnityAdsLoader(), "u0");
        // With no context and no activity in the config, the load fails even past the class check.
        noStart.config.setContext(null).clearActivity();
        assertEquals(list("failed"), noStart.startPastClassCheck().events);

        // Both Unity task types must relay the same event sequence.
        for (UnityAdsAdapter task : new UnityAdsAdapter[]{new UnityAdsLoader(), new UnityAdLoader()}) {
            Run run = run(task, "u1").startPastClassCheck();
            // The first show gives shown, rewarded and closed. The click is then sent straight to
            // the ad data's show listener, and a second show reports showFailed.
            run.session.tryShow();
            ((UnityShowListener) run.session.getAdData().target).onUnityAdsShowClick("u1");
            run.session.tryShow();
            assertEquals(list("loaded", "shown", "rewarded", "closed", "clicked", "showFailed"), run.events);
        }
    }

    @Test
    public void ironSourceRewardedVideoIsShownRewardedAndClosedAndAFailedShowReported() throws Exception {
        Run run = run(new IronSourceRewardedAdapter(), "is1").start();
        run.session.tryShow();
        // Showing the same session a second time reports showFailed followed by closed.
        run.session.tryShow();
        assertEquals(list("loaded", "shown", "rewarded", "closed", "showFailed", "closed"), run.events);
    }

    @Test
    public void ironSourceHearsTheGamesResumeAndPauseButNotItsOwnActivities() {
        // SdkManager.init registers once per process, on the first test's app
        IronSourceLifecycle.register(RuntimeEnvironment.getApplication());
        // Only the game activity's pause and resume are expected under IronSource. No
        // ControllerActivity lifecycle event may appear at all.
        game.pause().resume();
        Robolectric.buildActivity(ControllerActivity.class).setup().pause();
        List<String> heard = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IronSource")) heard.add(item.msg);
        String name = UnityPlayerActivity.class.getName();
        assertTrue(heard.contains("onPause " + name));
        assertTrue(heard.contains("onResume " + name));
        assertFalse(heard.toString().contains(ControllerActivity.class.getName()));
    }

    @Test
    public void mintegralStartsOnceBeforeItsLoadsAndShowsItsAds() throws Exception {
        Run first = run(new Mintegral(), "mb1").startPastClassCheck();
        Run second = run(new Mintegral(), "mb2").startPastClassCheck();
        assertEquals(list("loaded"), first.events);
        assertEquals(list("loaded"), second.events);
        // Two loads but one MBridgeSDK log: the SDK starts once and both loads go on.
        assertEquals(1, ShadowLog.getLogsForTag("MBridgeSDK").size());
        first.session.tryShow();
        // Showing the first ad logs once under MBInterstitialHandler.
        assertEquals(1, ShadowLog.getLogsForTag("MBInterstitialHandler").size());

        BannerAdContainer splash = new BannerAdContainer();
        splash.container = new FrameLayout(game.get());
        splash.adObject = new AdEventReporter();
        splash.adObject.splashHandler = new MBSplashHandler();
        // showAd makes the container visible with one child, and clearAd hides it and removes that
        // child.
        splash.showAd();
        assertEquals(View.VISIBLE, splash.container.getVisibility());
        assertEquals(1, splash.container.getChildCount());
        splash.clearAd();
        assertEquals(View.GONE, splash.container.getVisibility());
        assertEquals(0, splash.container.getChildCount());
    }

    @Test
    public void vungleAndChartboostStartBeforeTheirLoadsAndChartboostsDelegateReachesTheTask() throws Exception {
        // The Vungle load succeeds past the class check, so Vungle was started before doLoad
        // checked isInitialized.
        assertEquals(list("loaded"), run(new VungleTask(), "vu1").startPastClassCheck().events);

        Run interstitial = run(new InterstitialListener(), "cb1").startPastClassCheck();
        interstitial.session.tryShow();
        // The Chartboost interstitial reports no reward, while the rewarded one adds rewarded
        // before closed.
        assertEquals(list("loaded", "shown", "closed"), interstitial.events);
        Run rewarded = run(new RewardedListener(), "cb2").startPastClassCheck();
        rewarded.session.tryShow();
        assertEquals(list("loaded", "shown", "rewarded", "closed"), rewarded.events);
    }

    @Test
    public void biddingSignalsComeBackAsJsonWithAFailedQueryInIt() throws Exception {
        for (PermissionCallback collector : new PermissionCallback[]{
                new ScarSignalCollector(new AdRequestStore()), new SignalCollectorImpl(new AdRequestStore())}) {
            List<String> heard = new ArrayList<>();
            SignalCallback callback = new SignalCallback() {
                @Override public void onSignalsCollected(String signals) { heard.add(signals); }
                @Override public void onSignalsCollectionFailed(String error) { heard.add("failed: " + error); }
            };
            // The two arrays give the interstitial and rewarded keys. The signals come back as one
            // JSON string keyed by those names, with values starting with interstitial and
            // rewarded.
            collector.onRequestPermissionsResult(RuntimeEnvironment.getApplication(), new String[]{"i"}, new String[]{"r"}, callback);
            JSONObject signals = new JSONObject(heard.get(0));
            assertTrue(signals.getString("i").startsWith("interstitial"));
            assertTrue(signals.getString("r").startsWith("rewarded"));

            // With a null context the query for key x fails, and the failure appears as a JSON
            // null under x. The second answer still arrives through onSignalsCollected, since it
            // parses as JSON.
            collector.onRequestPermissionsResult(null, new String[]{"x"}, new String[0], callback);
            assertTrue(new JSONObject(heard.get(1)).isNull("x"));
        }
    }
}
