/*
 * Exercises the ad mediation pieces under Robolectric by driving them with test-made parts: Rec
 * turns every callback into a string event, Net is a network that answers only when the test calls
 * it, Data is a loaded ad that records how it is rendered and shown, and Req is a pool request for
 * a slot and a fallback slot. Singletons such as ConfigLoader, AdCacheManager, SdkManager and
 * AnalyticsBackend.sent keep state from one test to the next. For that reason slot 1 is reloaded,
 * the source list is restored, and report counts are compared with a count taken before. Timers
 * run on the main looper's clock through idleFor, while settle and awaitTrue wait for events
 * posted from background threads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AdSystemTest.awaitTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdSize;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediationJobsTest {

    /** Hears a slot's or a waterfall's events, and whether any came on the main thread. */
    static class Rec implements AdDisplayOptions {
        /**
         * A copy-on-write list, because callbacks may be added from background threads while the
         * test thread reads or copies the list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        final List<AdTimerSession> loaded = new CopyOnWriteArrayList<>();
        /**
         * OR-ed on every event, so once any single event arrives on the main thread the flag stays
         * true.
         */
        volatile boolean onMain;

        private void on(String event) {
            events.add(event);
            onMain |= Looper.myLooper() == Looper.getMainLooper();
        }

        long count(String event) {
            return events.stream().filter(event::equals).count();
        }

        /**
         * A null session, which the tests below see for a timed-out task and for a failed one, is
         * recorded as "none" and is not added to loaded.
         */
        @Override public void onAdLoaded(AdTimerSession s) {
            if (s != null) loaded.add(s);
            on(s == null ? "none" : "loaded");
        }
        @Override public void onAdShown(AdTimerSession s) { on("shown"); }
        @Override public void onAdClicked(AdTimerSession s) { on("clicked"); }
        @Override public void onAdClosed(AdTimerSession s) { on("closed"); }
        /**
         * The result code is joined onto the event name. For example, NO_FILL is expected below as
         * "failed4".
         */
        @Override public void onAdFailed(ResultCode e) { on("failed" + e.getCode()); }
        @Override public void onAdDisplayFailed(AdTimerSession s, ResultCode e) {
            // The code and the message are joined with no separator. For example, code 8 with
            // message "x" gives "showFailed8x".
            on("showFailed" + e.getCode() + e.getMessage());
        }
        @Override public void onUserRewarded(AdTimerSession s, AdError r) { on("rewarded"); }
    }

    /** A network whose answer the test gives. */
    static class Net extends AbstractAdTask {
        @Override protected boolean canLoad() { return true; }
        @Override protected void doLoad() { }
        @Override protected void prepare() { }
    }

    /** A loaded ad that notes how it is shown. */
    static class Data extends AdData<Object> {
        final List<String> calls = new ArrayList<>();

        Data() {
            super(new Object());
            // Sixty seconds. The session test idles 61 seconds and then expects a session built
            // around such data to no longer be valid.
            duration = 60_000;
        }

        @Override public void render(ViewGroup container, int layout) { calls.add("render" + layout); }
        @Override public void onShown() { calls.add("shown"); }
    }

    /** A request for the pool: its slot and fallback slot. */
    static class Req implements QueueOwner {
        final Tag tag = new Tag();

        /**
         * The slot and the fallback go into the type ids of the primary and secondary filters. The
         * pool test gets its sessions through the fallback slot.
         */
        Req(int slot, int fallback) {
            tag.primaryFilter.typeId = slot;
            tag.secondaryFilter.typeId = fallback;
        }

        @Override public Tag getRequestTag() { return tag; }
        @Override public void log(String message) { }
    }

    static Net task(Rec rec) throws JSONException {
        // A one-second timeout, so idling the main looper for 1000 ms fires it. The same Rec
        // serves as the config's loader and as the task's result listener.
        AdRequestConfig config = new AdRequestConfig(ConfigLoader.getInstance()).setTimeoutSeconds(1).setLoader(rec);
        return (Net) new Net().setAdOffer(AdOffer.parse(new JSONObject().put("", "p"), 0)).setAdContext(config)
                .setLoadListener(new AdSourceQueue(config)).setResultListener(rec);
    }

    static AdTimerSession session(int slot, int priority) throws JSONException {
        // The slot number is passed as the config's interval. An offer with a lower priority value
        // is preferred, as the pool test shows with 0 over 1.
        AdTimerSession session = new AdTimerSession(new Net().setAdContext(
                new AdRequestConfig(ConfigLoader.getInstance()).setInterval(slot)));
        session.attach(AdOffer.parse(new JSONObject().put("", "p"), priority), new Data(), 0);
        return session;
    }

    static Activity activity() {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** The source list the slots' fetch reads from the bundled ad config (its keys are hidden, so ""). */
    static void sources(String list) throws JSONException {
        // The tests rely on the object returned by ConfigLoader.load being the one later fetches
        // read, so this change is seen by every later load in the same process.
        ConfigLoader.load(RuntimeEnvironment.getApplication()).getJSONObject("").put("", new JSONArray(list));
    }

    static void idleFor(long millis) {
        // Advances the main looper's clock, running every task posted to it that falls due within
        // the given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets events already on their way arrive. */
    static void settle() throws InterruptedException {
        // The sleep gives background threads time to post their callbacks. idle then runs every
        // task already due on the main looper.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Slot 1, loaded anew: an ad an earlier test left in it may have been shown through another slot. */
    static AdSlot slotOne(Rec rec) throws InterruptedException {
        AdSlot slot = SdkManager.getInstance().getSlot(1);
        slot.setActivity(activity());
        slot.setListener(rec);
        // Resetting a session on the slot starts a new load. The test waits for exactly one loaded
        // event before handing the slot back.
        new AdSession(slot).reset();
        awaitTrue(() -> rec.count("loaded") == 1);
        return slot;
    }

    @Test
    public void waterfallHandsOutTheFirstAdCachesTheRestReusesItAndForwardsEvents() throws Exception {
        Rec rec = new Rec(), next = new Rec(), failing = new Rec();
        Activity activity = activity();
        try {
            // Two sources, placement 1 and placement "a".
            sources("[{\"\":1},{\"\":\"a\"}]");
            WaterfallAdLoader waterfall = new AdRequestConfig(ConfigLoader.getInstance()).setActivity(activity)
                    .setPoolSize(2).setLoader(rec).build();
            waterfall.start(); // two sources in a pool of two: both load, the first is handed out, the other cached
            // pollAd here only looks at the cache. The same session is read again just below, and
            // it is gone only after another request has taken it.
            awaitTrue(() -> AdCacheManager.getInstance().pollAd("a") != null);
            assertEquals(Collections.singletonList("loaded"), rec.events);
            AdTimerSession first = rec.loaded.get(0), cached = AdCacheManager.getInstance().pollAd("a");
            assertEquals("1", first.getAdRequest().getPlacementId());

            // This request sets no activity and no pool size. It is answered at once from the
            // cache, so next.loaded already holds the cached session.
            new AdRequestConfig(ConfigLoader.getInstance()).setLoader(next).build().start(); // takes the cached ad
            assertSame(cached, next.loaded.get(0));
            assertNull(AdCacheManager.getInstance().pollAd("a"));

            // The click is reported before the show. The first loader hears all four display
            // events, in the order asserted below, after its one loaded event.
            first.getAdHost().reportClicked();
            first.tryShow();
            assertEquals(Arrays.asList("loaded", "clicked", "shown", "rewarded", "closed"), rec.events);

            sources("[]"); // an empty list is not served; then a list whose every source fails
            new AdRequestConfig(ConfigLoader.getInstance()).setLoader(failing).build().start();
            sources("[{\"\":\"\"}]");
            new AdRequestConfig(ConfigLoader.getInstance()).setLoader(failing).build().start();
            // Neither request yields a loaded event. The empty list is reported with NO_FILL's
            // code, and the list whose only source fails is reported with NONE's code.
            assertEquals(Arrays.asList("failed" + ResultCode.NO_FILL.getCode(), "failed" + ResultCode.NONE.getCode()),
                    failing.events);
        } finally {
            // Restores a one-source list, so that later tests, which share this config, load slot
            // 1 from it.
            sources("[{\"\":1}]");
        }
    }

    @Test
    public void taskHandsOnALoadInTimeTimesOutALateOneAndReportsEachEvent() throws Exception {
        Rec rec = new Rec();
        // Three tasks report to one Rec, so the events list interleaves all three.
        Net inTime = task(rec), late = task(rec), failed = task(rec);
        List<JSONObject> sent = AnalyticsBackend.sent;
        // The analytics list is shared across tests, so report counts are measured from this
        // starting size.
        int before = sent.size();
        inTime.startRequest();
        late.startRequest();
        // Only inTime is answered, well within its one-second timeout. late is never answered.
        inTime.handleResponse(new Data());
        idleFor(1000); // the late one's timeout
        // The answered task gives "loaded", and the timed-out one gives a null session, recorded
        // as "none".
        assertEquals(Arrays.asList("loaded", "none"), rec.events);
        // The two requests, one answer and one timeout together add four reports.
        assertEquals(before + 4, sent.size());

        // Each event must add exactly one report. reportError("x") comes out as "showFailed8x", so
        // it uses code 8, and a failure is recorded as "none".
        Runnable[] events = {inTime::reportShown, inTime::reportClicked, () -> inTime.reportRewarded(new AdError()),
                () -> inTime.reportError("x"), inTime::reportClosed, () -> failed.onFailure("x")};
        for (Runnable event : events) {
            int reports = sent.size();
            event.run();
            assertEquals(reports + 1, sent.size());
        }
        // subList(2, 8) skips the loaded and none events from the first phase.
        assertEquals(Arrays.asList("shown", "clicked", "rewarded", "showFailed8x", "closed", "none"),
                rec.events.subList(2, 8));
    }

    @Test
    public void sessionAttachesExpiresTimesRendersClosesAndDestroys() throws Exception {
        Rec rec = new Rec();
        Net net = task(rec);
        net.startRequest();
        Data data = new Data();
        net.handleResponse(data);
        // timed is a second, separate session on slot 2. It is used only for the expiry check at
        // the end.
        AdTimerSession session = rec.loaded.get(0), timed = session(2, 0);
        assertSame(data, session.getAdData());
        // Attaching links the session and its data both ways.
        assertSame(session, data.timerSession);
        assertTrue(session.isValid());

        Thread.sleep(20);
        // The delay counts at least the 20 ms slept since the load, so the result must be 20 or
        // more.
        assertTrue(session.markAndGetDelay() >= 20);
        // The container and the layout 3 reach Data.render, which records them as "render3".
        session.render(new FrameLayout(RuntimeEnvironment.getApplication()), 3);
        int reports = AnalyticsBackend.sent.size();
        // A successful show adds one analytics report and calls the data's onShown after its
        // render.
        assertTrue(session.tryShow());
        assertEquals(reports + 1, AnalyticsBackend.sent.size());
        assertEquals(Arrays.asList("render3", "shown"), data.calls);
        // Once shown, a session is no longer valid, so it cannot be handed out again.
        assertFalse(session.isValid());
        session.destroy();
        assertTrue(session.isAdEmpty());

        // 61 seconds is past the 60-second duration of the Data inside timed. That session was
        // never shown, yet it stops being valid.
        idleFor(61_000);
        assertFalse(timed.isValid());
    }

    @Test
    public void poolGivesTheBestValidSessionOfARequestAndTheQueueTakesItsOwn() throws Exception {
        CallbackManager pool = SdkManager.getInstance().getSessionPool();
        Req request = new Req(901, 902);
        // second and best match the fallback slot 902 and differ only in priority. own matches the
        // primary slot 901 and is never registered with the pool.
        AdTimerSession second = session(902, 1), best = session(902, 0), own = session(901, 5);
        pool.register(second);
        pool.register(best);
        // Between two valid sessions the lower priority value wins, so best, with priority 0,
        // beats second, with priority 1.
        assertSame(best, pool.acquireValid(request));
        // Type filters set on the primary filter also reject these fallback-slot sessions.
        // Excluding NONE, or including only REWARDED, leaves no match.
        request.tag.primaryFilter.excludedTypes = Collections.singleton(AdState.NONE);
        assertNull(pool.acquireValid(request));
        // A null set means no type rule, so each filter is cleared before the next step.
        request.tag.primaryFilter.excludedTypes = null;
        request.tag.primaryFilter.includedTypes = Collections.singleton(AdState.REWARDED);
        assertNull(pool.acquireValid(request));
        request.tag.primaryFilter.includedTypes = null;

        EventQueue queue = new EventQueue(request);
        // putBack marks the session hidden, and the queue then offers it first.
        queue.putBack(own);
        assertTrue(own.isHidden());
        assertSame(own, queue.peek());
        queue.remove(own);
        // Once own is removed, the queue takes its next session from the pool. best has been
        // destroyed, so it is passed over and second is given.
        best.destroy();
        assertSame(second, queue.peek());
        queue.remove(second);
        // best was never handed out by this queue. With second also removed, there is nothing left
        // to peek.
        queue.remove(best);
        assertNull(queue.peek());
    }

    @Test
    public void dispatcherTellsEveryListenerOfASlotOnItsBackgroundThread() throws Exception {
        AdSlot slot = SdkManager.getInstance().getSlot(77);
        Rec one = new Rec(), two = new Rec();
        // One listener is added and another is set on the same slot. Both must hear all seven
        // events, so setting the second does not drop the first.
        SdkManager.getInstance().addCallback(77, one);
        SdkManager.getInstance().setCallback(77, two);
        AdTimerSession session = session(77, 0);
        // The slot's callbacks are called directly from the test thread. Delivery happens
        // asynchronously, so the test waits until both listeners have seven events.
        slot.onAdLoaded(session);
        slot.onAdShown(session);
        slot.onAdClicked(session);
        slot.onUserRewarded(session, new AdError());
        slot.onAdClosed(session);
        slot.onAdDisplayFailed(session, ResultCode.UNKNOWN);
        slot.onAdFailed(ResultCode.NO_FILL);
        awaitTrue(() -> one.events.size() == 7 && two.events.size() == 7);
        List<String> heard = new ArrayList<>(one.events);
        // Sorted, because only the set of events is checked, not their order. NO_FILL's code
        // appears as 4 and UNKNOWN's as 7.
        Collections.sort(heard);
        assertEquals(Arrays.asList("clicked", "closed", "failed4", "loaded", "rewarded", "showFailed7", "shown"),
                heard);
        assertTrue(two.events.containsAll(heard));
        // No listener call may run on the main thread.
        assertFalse(one.onMain || two.onMain);
    }

    @Test
    public void aDetachedSlotsFailedShowIsReportedOnceAndKeepsItsAd() throws Exception {
        Rec rec = new Rec();
        AdSlot slot = slotOne(rec);
        // With no activity the show returns false.
        slot.setActivity(null);
        assertFalse(slot.show(null));
        awaitTrue(() -> rec.events.contains("failed8"));
        settle();
        // After settle, the failure with code 8 has been reported exactly once.
        assertEquals(1, rec.count("failed8"));
        assertEquals(1, rec.count("loaded"));
        // The failed show neither reloads the slot nor drops its ad: there is still one load, and
        // the slot is still ready.
        assertTrue(slot.isReady());
    }

    @Test
    public void bannerRefreshesAfterItsIntervalAndAStaleSessionIsReset() throws Exception {
        Rec rec = new Rec();
        AdSlot slot = slotOne(rec);
        AdRefreshHelper helper = new AdRefreshHelper(slot);
        // The timer is started and then restarted. Nothing is shown at 900 ms, and the ad is shown
        // at 1000 ms and later closed.
        helper.startTimer();
        helper.restartTimer();
        idleFor(900);
        assertFalse(rec.events.contains("shown"));
        idleFor(100);
        awaitTrue(() -> rec.events.contains("closed"));
        assertTrue(rec.events.contains("shown"));

        // The ad was used up by that show, so the slot loads again before the scheduler is tried.
        slot.load();
        awaitTrue(slot::isReady);
        settle();
        // The number of loads so far is taken as a baseline, so only the scheduler's own loads are
        // counted.
        long loads = rec.count("loaded");
        AdSession session = new AdSession(slot);
        new AdRefreshScheduler(session).start();
        // After 1000 ms the scheduler has checked the session, and a ready session that has only
        // just started causes no new load.
        idleFor(1000); // a ready, fresh one is kept
        settle();
        assertEquals(loads, rec.count("loaded"));
        Field start = AdSession.class.getDeclaredField("startTime");
        start.setAccessible(true);
        // The session's start time is moved back 121 seconds by reflection, so it now counts as
        // stale.
        start.setLong(session, System.currentTimeMillis() - 121_000); // a stale one is replaced by a new load
        idleFor(1000);
        awaitTrue(() -> rec.count("loaded") == loads + 1);
        // Exactly one new load follows, and the slot is ready again.
        assertEquals(loads + 1, rec.count("loaded"));
        assertTrue(slot.isReady());
    }

    @Test
    public void limiterCapsUsesAndOpensAgainAfterItsWindow() {
        // Reports as active and has no-op hooks, so only the counting and the time window are
        // exercised.
        RateLimiter limiter = new RateLimiter() {
            @Override public boolean isActive() { return true; }
            @Override String getTag() { return ""; }
            @Override void onStats(int placement, int state, int hits, int acquired, int released) { }
            @Override void onBlocked(int placement) { }
        };
        // At most two uses per one-minute window.
        limiter.maxCount = 2;
        limiter.windowMinutes = 1;
        limiter.onAcquire(5);
        // A single acquire on placement 5 leaves it allowed, shown by the result 0. The second
        // acquire reaches maxCount, and the result becomes 1.
        assertEquals(0, limiter.checkAllowed(5));
        limiter.onAcquire(5);
        assertEquals(1, limiter.checkAllowed(5));
        limiter.recordHit(6);
        // A single recorded hit on placement 6 already gives 2, a code different from the acquire
        // cap.
        assertEquals(2, limiter.checkAllowed(6));
        // The window start is moved back 61 seconds, past the one-minute window, so placement 6
        // opens again.
        limiter.store.setWindowStart(6, System.currentTimeMillis() - 61_000);
        assertEquals(0, limiter.checkAllowed(6));
    }

    @Test
    public void configAndBundleParseTheirJsonAndTheBundleAgesOut() throws Exception {
        AdConfig2 config = new AdConfig2(new JSONObject("{\"\":7}"));
        // The single value 7 comes back as slotId 7 and as a NONE TTL of 7000. The config is
        // enabled but not loaded at start.
        assertEquals(7, config.slotId);
        assertTrue(config.isEnabled());
        assertFalse(config.isLoadedAtStart());
        assertEquals(7000, config.valuesByType.getTtl(AdState.NONE));
        AdConfig2 typed = new AdConfig2(new JSONObject("{\"\":[\"x\"]}"));
        // The name "x" in an array value maps to NONE, just as every name does in the format
        // checks at the end.
        assertEquals(Collections.singleton(AdState.NONE), typed.includedTypes);

        AdResponseBundle bundle = AdResponseBundle.fromJson(new JSONObject("{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}"));
        // Ads keep the order of the JSON array.
        assertEquals("b", bundle.getAllAds().get(1).getPlacementId());
        bundle.setLoadTime(System.currentTimeMillis());
        assertFalse(bundle.isExpired());
        assertTrue(bundle.isFresh(60_000));
        // At 900 seconds old the bundle counts as expired, while at load time it is both fresh
        // within 60 seconds and not expired.
        bundle.setLoadTime(System.currentTimeMillis() - 900_000);
        assertTrue(bundle.isExpired());
        AdResponseBundle empty = AdResponseBundle.fromJson(new JSONObject("{\"\":[]}"));
        // A bundle with no ads counts as expired and not fresh, even though no load time was ever
        // set for it.
        assertTrue(empty.isExpired());
        assertFalse(empty.isFresh(60_000));
    }

    @Test
    public void requestConfigCapsItsTimeoutAndReadsTheNetworksCredentials() {
        AdRequestConfig config = new AdRequestConfig(ConfigLoader.getInstance()).setTimeoutSeconds(30);
        // A request for 30 seconds is capped at 10,000 ms, and the pool size defaults to 1.
        assertEquals(10_000, config.getTimeoutMillis());
        assertEquals(1, config.getPoolSize());
        String credentials = ConfigLoader.load(config.getContext()).optJSONObject("").optString("");
        assertFalse(credentials.isEmpty());
        // The SDK key, the token and the app id all return the same credential string read from
        // the bundled config.
        for (String read : new String[]{config.readSdkKey(), config.readToken(), config.readAppId()}) {
            assertEquals(credentials, read);
        }
        assertEquals("", config.readNestedAppId());
    }

    @Test
    public void splashLoaderServesItsCachedItemAndRetriesAfterItsDelay() throws Exception {
        List<List> served = new ArrayList<>();
        SplashAdLoader loader = new SplashAdLoader(RuntimeEnvironment.getApplication(), new LoaderRequest() {
            @Override public LoaderConfig getConfig() { return new LoaderConfig(2); }
            @Override public void onItemsLoaded(List items) { served.add(items); }
        });
        // The cache is saved before any load, so load has an item it can serve.
        loader.saveCache(new JSONObject().put("", "splash"));
        loader.loading = true; // a load in flight
        loader.load();
        // While a load is in flight, load serves nothing straight away.
        assertTrue(served.isEmpty());
        loader.loading = false;
        // Once the in-flight flag is cleared, the retry falls due within 5 seconds and serves the
        // cached item.
        idleFor(5000);
        assertEquals("splash", ((JSONObject) served.get(0).get(0)).optString(""));
        // Once the cached item has been served, the cache limit reads 0.
        assertEquals(0, loader.getCacheLimit());
    }

    @Test
    public void statusChangesAdapterRuleAndFormatLookups() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        AdLoaderRegistry.getInstance().load(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"\":[{\"\":905}]}"), false, false, false);
        AdsManager.getInstance().loadConfigById(905, (state, visible) -> heard.add(state + " " + visible), false);
        AdLoaderRegistry.getInstance().sendEventWithExtra("x", Collections.singletonList(905), false, "");
        // The listener hears state 905, visible, when it is registered. After the event for 905 it
        // hears -1, not visible.
        assertEquals(Arrays.asList("905 true", "-1 false"), heard);

        AbstractAdTask unity = new UnityAdsLoader(), iron = new IronSourceRewardedAdapter().setAdOffer(
                AdOffer.parse(new JSONObject(), 0));
        // Per these checks, a Unity loader is not compatible with another Unity loader but is
        // compatible with an interstitial listener. An interstitial listener is not compatible
        // with a rewarded listener. The IronSource rewarded adapter is compatible with a list that
        // holds both the Unity loader and an interstitial listener.
        assertFalse(AdLog.isCompatible(unity, Collections.singletonList(new UnityAdLoader())));
        assertTrue(AdLog.isCompatible(unity, Collections.singletonList(new InterstitialListener())));
        assertFalse(AdLog.isCompatible(new InterstitialListener(), Collections.singletonList(new RewardedListener())));
        assertTrue(AdLog.isCompatible(iron, Arrays.asList(unity, new InterstitialListener())));

        // the format names and sizes are hidden: every name is taken for the first format, every size names ""
        assertSame(AdState.NONE, AdState.fromName("rewarded"));
        assertSame(AdState.UNDEFINED, AdState.fromName(null));
        assertEquals("", AdState.nameOf(AppLovinAdSize.BANNER));
    }
}
