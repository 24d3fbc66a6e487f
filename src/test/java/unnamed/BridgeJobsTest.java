/*
 * Drives AdBridge through the calls a game's scripts make (loading, showing and caching ads per
 * slot, banners, page ads, A/B and server-time listeners, custom events and keyed getters) and
 * checks what a recording callback hears. Before every test the Unity player activity is built and
 * set up. Slots and their ads are registered in the shared ItemRegistry and kept across tests, so
 * the tests that show ads each use their own slot ids. Ad work finishes off the test thread, so
 * results are polled with awaitTrue, while banner delays are driven by idling the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AdSystemTest.awaitTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.applovin.impl.sdk.R;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** AdBridge as the game's C# scripts call it: the Unity player's activity is up, a callback records what it hears. */
@RunWith(RobolectricTestRunner.class)
public class BridgeJobsTest {
    /**
     * The bridge is the shared singleton, so its caches, listeners and views carry over from one
     * test to the next.
     */
    private final AdBridge bridge = AdBridge.sInstance;
    /**
     * JUnit makes a new instance per test, so each test's callback starts empty and hears only
     * that test's events.
     */
    private final AdSystemTest.RecordingCallback callback = new AdSystemTest.RecordingCallback();

    @Before
    public void openGame() {
        // Moves the activity through create, start and resume before each test, so ads are shown
        // with the game's activity in the foreground.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /** A slot of the test's own, configured as the bundled one ({"": id}); slots and their ads outlive a test. */
    private static int slot(int id) throws Exception {
        // putIfAbsent keeps the first config for an id, so calling slot(id) again reuses it;
        // returning the id lets callers use the call inline.
        ItemRegistry.getInstance().getItems().putIfAbsent(id, new AdConfig2(new JSONObject().put("", id)));
        return id;
    }

    /**
     * Reads a private bridge field by reflection, for views such as the open container and banner
     * parent that the bridge does not expose.
     */
    private Object field(String name) throws Exception {
        Field field = AdBridge.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(bridge);
    }

    private void assertHeard(String... events) {
        // Compares as sets, so order and repeats are ignored; tests that need order or counts
        // check callback.events directly.
        assertEquals(new HashSet<>(Arrays.asList(events)), new HashSet<>(callback.events));
    }

    @Test
    public void interstitialShow2LoadLoadsWhenNothingIsReadyThenShows() throws Exception {
        int slot = slot(111);
        assertFalse(bridge.CacheHad(slot));
        // Nothing is cached yet, so this returns false but still starts a load, which the next
        // line waits for.
        assertFalse(bridge.AdShow2Load(slot, "", callback));
        awaitTrue(() -> bridge.CacheHad(slot));
        // The second call finds the cached ad and shows it, returning true.
        assertTrue(bridge.AdShow2Load(slot, "{\"scene\":\"menu\"}", callback));
        awaitTrue(() -> callback.events.contains("closed111"));
        assertHeard("show111", "reward111", "closed111");
        // Showing uses up the cached ad.
        assertFalse(bridge.CacheHad(slot));
    }

    @Test
    public void aWaitingAdIsNotLoadedOverSoASecondShowLoadsAnew() throws Exception {
        int slot = slot(119);
        bridge.AdLoad(slot);
        // The second load does not add a second ad: one show below empties the cache again.
        bridge.AdLoad(slot);
        awaitTrue(() -> bridge.CacheHad(slot));
        assertTrue(bridge.AdShow(slot, "", callback));
        awaitTrue(() -> callback.events.contains("closed119"));
        assertFalse(bridge.CacheHad(slot));

        AdSystemTest.RecordingCallback second = new AdSystemTest.RecordingCallback();
        // With the cache empty the show returns false and starts a fresh load, which the next line
        // waits for.
        assertFalse(bridge.AdShow(slot, "", second));
        awaitTrue(() -> bridge.CacheHad(slot));
        assertTrue(bridge.CacheHad(slot));
        // Slot 9997 is never registered, so nothing is shown.
        assertFalse(bridge.AdShow(9997, "", second));
        assertHeard("show119", "reward119", "closed119");
        // The false return showed nothing, so the second callback heard no show.
        assertFalse(second.events.contains("show119"));
    }

    @Test
    public void rewardedLoadsThenShowsAndLoadsAndShowsInOneCall() throws Exception {
        int slot = slot(112);
        bridge.AdRewardLoad(slot);
        awaitTrue(() -> bridge.CacheHad(slot));
        assertTrue(bridge.AdRewardShow(slot, "", callback));
        awaitTrue(() -> callback.events.contains("closed112"));
        assertHeard("show112", "reward112", "closed112");

        AdSystemTest.RecordingCallback other = new AdSystemTest.RecordingCallback();
        // One call loads and then shows, so only the close needs to be awaited.
        bridge.AdRewardShow2Load(slot(113), "", other);
        awaitTrue(() -> other.events.contains("closed113"));
        assertTrue(other.events.containsAll(Arrays.asList("show113", "reward113")));
    }

    @Test
    public void splashShowsInTheOpenContainer() throws Exception {
        int slot = slot(114);
        bridge.AdLoad(slot);
        awaitTrue(() -> bridge.CacheHad(slot));
        assertTrue(bridge.AdOpenShow(slot, "", callback));
        View open = (View) field("openContainer");
        // The open container must be the very view the activity holds under ad_open_container.
        assertSame(open, ((Activity) open.getContext()).findViewById(R.id.ad_open_container));
        awaitTrue(() -> callback.events.contains("closed114"));
        assertHeard("show114", "reward114", "closed114");
    }

    @Test
    public void twoSlotsSharingOneCallbackKeepTheirOwnIds() throws Exception {
        // Both slots share one callback; the slot id in each event name ("closed115", "closed116")
        // keeps them apart.
        for (int slot : new int[] {slot(115), slot(116)}) {
            bridge.AdLoad(slot);
            awaitTrue(() -> bridge.CacheHad(slot));
            bridge.AdShow(slot, "", callback);
            awaitTrue(() -> callback.events.contains("closed" + slot));
        }
        assertHeard("show115", "reward115", "closed115", "show116", "reward116", "closed116");
    }

    @Test
    public void forwarderTellsEachSlotEventWithTheSlotId() throws Exception {
        bridge.ListenerAdAdd(118, callback);
        AdSlot slot = SdkManager.getInstance().getSlot(118);
        slot.onAdClicked(null);
        slot.onAdFailed(ResultCode.NONE);
        slot.onAdDisplayFailed(null, ResultCode.NONE);
        slot.onAdShown(null);
        slot.onUserRewarded(null, new AdError());
        slot.onAdClosed(null);
        // Six calls give six events but the expected set has only five names, so two of the calls
        // are heard under the same name.
        awaitTrue(() -> callback.events.size() == 6);
        assertHeard("click118", "fail118", "show118", "reward118", "closed118");
    }

    @Test
    public void bannerShowsAfterItsDelayHidesShowsAndComesBackOnResume() throws Exception {
        int slot = slot(117);
        bridge.ListenerAdAdd(slot, callback);
        bridge.BannerShow2Load(slot, "");
        // Idling without moving the clock runs only what is due now; the banner's delay has not
        // passed, so nothing is heard.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(callback.events.isEmpty());
        // Moving the clock 2 seconds passes the delay and the banner is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitTrue(() -> callback.events.contains("closed117"));
        assertTrue(callback.events.contains("show117"));

        View parent = (View) field("bannerParent");
        bridge.VisibleBannerSet(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, parent.getVisibility());
        int heard = callback.events.size();
        // While the banner is hidden, onResume brings no new events in the 300 ms waited.
        bridge.onResume();
        Thread.sleep(300);
        assertEquals(heard, callback.events.size());

        bridge.VisibleBannerSet(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, parent.getVisibility());
        bridge.AdLoad(slot);
        awaitTrue(() -> bridge.CacheHad(slot));
        // Visible again and with an ad cached, onResume shows the banner a second time, giving the
        // second "show117".
        bridge.onResume();
        awaitTrue(() -> callback.events.stream().filter("show117"::equals).count() == 2);
        assertEquals(2, callback.events.stream().filter("show117"::equals).count());
    }

    @Test
    public void pageAdsShowTheSlotsAdAndTellClicks() throws Exception {
        int slot = slot(121);
        bridge.ListenerAdAdd(slot, callback);
        bridge.AdLoad(slot);
        awaitTrue(() -> bridge.CacheHad(slot));
        bridge.ShowPageAd(slot, "{\"page\":\"shop\"}");
        awaitTrue(() -> callback.events.contains("closed121"));
        bridge.ShowPageAd(slot, "{\"page\":\"shop\"}");
        awaitTrue(() -> callback.events.stream().filter("closed121"::equals).count() == 2);
        bridge.ClickPageAd(slot, "{\"page\":\"shop\"}");
        bridge.ClickPageAd(slot, "{\"page\":\"shop\"}");
        // Slot 9998 is unknown, so its show and click add nothing and the count stays at 8.
        bridge.ShowPageAd(9998, "{}");
        bridge.ClickPageAd(9998, "{}");
        awaitTrue(() -> callback.events.size() == 8);
        // Here the full list is compared, so order and repeats matter: two shows in turn, then two
        // clicks.
        assertEquals(Arrays.asList("show121", "reward121", "closed121", "show121", "reward121", "closed121",
                "click121", "click121"), callback.events);
    }

    @Test
    public void abListenerHearsItsQueryUntilRemoved() throws Exception {
        List<String> heard = new CopyOnWriteArrayList<>();
        List<String> stays = new CopyOnWriteArrayList<>();
        // The listener is held in a variable so the very same object can be removed later; the
        // second listener is never removed.
        AbListener listener = (queryId, state, visible) -> heard.add(queryId);
        bridge.ListenerAbAdd("shop", listener);
        bridge.ListenerAbAdd("shop", (queryId, state, visible) -> stays.add(queryId));
        // Both listeners hear the query once they are added, before any post.
        awaitTrue(() -> heard.size() > 0 && stays.size() > 0);
        int before = heard.size();
        bridge.RequestAbPost("shop");
        awaitTrue(() -> heard.size() > before);
        assertEquals("shop", heard.get(heard.size() - 1));

        bridge.ListenerAbRemove("shop", listener);
        int kept = stays.size();
        int removed = heard.size();
        // After removal only the listener that stays hears the post.
        bridge.RequestAbPost("shop");
        awaitTrue(() -> stays.size() > kept);
        assertTrue(stays.size() > kept);
        assertEquals(removed, heard.size());
    }

    @Test
    public void ntpListenerHearsTheServerTimeUntilRemoved() {
        List<String> heard = new CopyOnWriteArrayList<>();
        // Records whether the time was synced and whether it is at least 1,000,000, as any current
        // millisecond clock is.
        NtpCallback listener = (synced, time) -> heard.add(synced + " " + (time >= 1_000_000L));
        bridge.ListenerNtpAdd(listener);
        // the config's server time, as ConfigReceiver would hand it on (its broadcast is stopped by a hidden string)
        SdkState.ACTIVE.update(System.currentTimeMillis());
        // One update gives exactly one "true true".
        assertEquals(Arrays.asList("true true"), heard);
        bridge.ListenerNtpRemove(listener);
        SdkState.ACTIVE.update(System.currentTimeMillis());
        // After removal a further update adds nothing.
        assertEquals(1, heard.size());
    }

    @Test
    public void customEventOf512Or513SendsTheJsonPairsAndNoOtherType() throws Exception {
        bridge.KcVal3Set(513, "bridge_level", "{\"level\":\"3\",\"mode\":\"hard\"}");
        bridge.KcVal3Set(7, "bridge_other", "{\"level\":\"3\"}");
        // 512 is sent only when a value under a hidden key is at most 24: a real key leaves the default 25
        bridge.KcVal3Set(512, "bridge_hour", "{\"level\":\"3\"}");
        List<String> names = new CopyOnWriteArrayList<>();
        JSONObject params = null;
        // Scans every event sent in the whole run, not only this test's; params ends up holding
        // the last "bridge_level" event's.
        for (JSONObject event : AnalyticsBackend.sent) {
            names.add(event.getString("name"));
            if (event.getString("name").equals("bridge_level")) {
                assertEquals(513, event.getInt("code"));
                params = event.getJSONObject("params");
            }
        }
        // The two JSON pairs become exactly the event's params.
        assertEquals(2, params.length());
        assertEquals("3", params.getString("level"));
        assertEquals("hard", params.getString("mode"));
        // Type 7 is neither 512 nor 513, so it is not sent.
        assertFalse(names.contains("bridge_other"));
        assertFalse(names.contains("bridge_hour"));
    }

    @Test
    public void keyedGettersAnswerTheDefaultForEmptyAndUnknownKeys() {
        // The empty key and a real key name both give the defaults: 0, false and the empty string.
        for (String key : new String[] {"", "screen_height"}) {
            assertEquals(0, bridge.Longget(key));
            assertEquals(0, bridge.Intget(key));
            assertFalse(bridge.Boolget(key));
            assertEquals("", bridge.Stringget(key, "sub"));
        }
    }
}
