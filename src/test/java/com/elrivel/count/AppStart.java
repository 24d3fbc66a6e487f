package com.elrivel.count;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AdBridge;
import unnamed.AdCallback2;

/**
 * The app's start under Robolectric, the Android host here: the launcher activity opens, then the calls the Unity
 * scripts make (the step counter's, then the ads') are played and each answer is printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: StepService as Android creates it when the helper binds it.
        StepService service = Robolectric.buildService(StepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, StepService.class), service.onBind(null));
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        System.out.println("launcher activity: " + activity.getClass().getName());

        // The scripts' part.
        StepServiceHelper helper = new StepServiceHelper();
        helper.requestPermission(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("permission requested, request code " + request.requestCode);
        // Android's part: the user grants it and the result is delivered.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        helper.onRequestPermissionsResult(activity, request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        System.out.println("ensureStarted: " + helper.ensureStarted(activity));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("getStepCount: " + helper.getStepCount());

        // The scripts' ad calls, with a callback that prints what it hears.
        AdCallback2 callback = new AdCallback2() {
            @Override public void ShowAdOn(int slot) { System.out.println("ad shown, slot " + slot); }
            @Override public void ClickAdOn(int slot) { System.out.println("ad clicked, slot " + slot); }
            @Override public void ClosedAdOn(int slot) { System.out.println("ad closed, slot " + slot); }
            @Override public void FailAdOn(int slot) { System.out.println("ad failed, slot " + slot); }
            @Override public void RewardedOn(int slot) { System.out.println("ad rewarded, slot " + slot); }
        };
        AdBridge.sInstance.AdLoad(1);
        runUntil(() -> AdBridge.sInstance.CacheHad(1));
        System.out.println("CacheHad(1): " + AdBridge.sInstance.CacheHad(1));
        System.out.println("AdShow(1): " + AdBridge.sInstance.AdShow(1, "", callback));
        runUntil(() -> false);
        System.out.println("BannerShow2Load(1)");
        AdBridge.sInstance.BannerShow2Load(1, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        runUntil(() -> false);
    }

    /** Lets the main looper and the background threads run for up to a second, or until the condition holds. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
