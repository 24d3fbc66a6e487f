/*
 * Robolectric tests of StepService's saved history. They check that a new service restores its
 * step count from stored history. They check that broadcasts save the history and add a new day's
 * row after the older rows, and that onStartCommand returns START_STICKY.
 */
package com.elrivel.count;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {

    private static PrefsStore prefs() {
        return PrefsStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads back the JSON history the service saved, as a list of StepEntity.
     */
    private static List<StepEntity> savedHistory() {
        return new Gson().fromJson(prefs().getString(StepService.storageKey, ""),
                new TypeToken<List<StepEntity>>() { }.getType());
    }

    @Test
    public void restoresTodaysCountFromHistory() {
        // step and totalStep differ, so the test shows the restored count comes from step.
        prefs().putString(StepService.storageKey, "[{\"date\":\"\",\"step\":42,\"totalStep\":900}]");
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // The local binder hands out the service itself, so the count is read directly.
        StepService.LocalBinder binder = (StepService.LocalBinder) service.onBind(null);
        assertEquals(42, binder.getService().getStepCount());
    }

    @Test
    public void broadcastSavesHistoryAndNewDayRowGoesLast() {
        prefs().putString(StepService.storageKey, "[{\"date\":\"yesterday\",\"step\":7,\"totalStep\":7}]");
        // Only the created service's broadcast handling is needed, so the instance is dropped.
        Robolectric.buildService(StepService.class).create();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(""));
        // A second broadcast still adds just one row, so a day's row is added once.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(""));
        // Idling delivers the queued broadcasts before the history is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<StepEntity> history = savedHistory();
        assertEquals(2, history.size());
        // The older row is kept unchanged, and first.
        assertEquals(new StepEntity("yesterday", 7, 7), history.get(0));
        // The new row comes last and starts at zero steps.
        assertEquals(new StepEntity("", 0, 0), history.get(1));
    }

    @Test
    public void startCommandIsSticky() {
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // START_STICKY asks Android to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
    }
}
