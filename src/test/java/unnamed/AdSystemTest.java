/*
 * Checks the ad system end to end under Robolectric: the slot registry filled at app start, and a
 * slot loaded and shown through AdBridge.sInstance with a recording callback. The bridge's work
 * spans the main looper and background threads. awaitTrue therefore alternates idling the looper
 * and sleeping until a condition holds or about five seconds pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSystemTest {

    /** Plays the game's C# callback: records each event with its slot id. */
    static class RecordingCallback implements AdCallback2 {
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override public void ShowAdOn(int slot) { events.add("show" + slot); }
        @Override public void ClickAdOn(int slot) { events.add("click" + slot); }
        @Override public void ClosedAdOn(int slot) { events.add("closed" + slot); }
        @Override public void FailAdOn(int slot) { events.add("fail" + slot); }
        @Override public void RewardedOn(int slot) { events.add("reward" + slot); }
    }

    /** Lets the main looper and the background threads run until the condition holds. */
    static void awaitTrue(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms. On timeout it returns quietly, leaving the next assertion to
        // fail. The last idle runs anything posted during the final sleep.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartReadsTheSlotsOfTheBundledAdConfig() {
        // The bundled config holds one slot, id 1; its preload mark is a hidden key, so nothing is preloaded.
        assertEquals(1, ItemRegistry.getInstance().getItems().size());
        assertNotNull(ItemRegistry.getInstance().getItems().get(1));
    }

    @Test
    public void slotLoadedThroughTheBridgeIsShownAndItsEventsHeard() throws InterruptedException {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        RecordingCallback callback = new RecordingCallback();

        // The load finishes off the test thread, so the test waits for CacheHad before asking for
        // the show.
        AdBridge.sInstance.AdLoad(1);
        awaitTrue(() -> AdBridge.sInstance.CacheHad(1));
        assertTrue(AdBridge.sInstance.AdShow(1, "", callback));
        awaitTrue(() -> callback.events.contains("closed1"));
        // The show is the first event heard, and the close arrives later.
        assertEquals("show1", callback.events.get(0));
        assertTrue(callback.events.contains("closed1"));

        // A slot id the registry does not hold makes AdShow return false.
        assertFalse(AdBridge.sInstance.AdShow(99, "", callback));
    }
}
