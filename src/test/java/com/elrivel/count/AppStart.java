package com.elrivel.count;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start under Robolectric, the Android host here: the launcher activity opens, then the calls the Unity
 * scripts make are played and each answer is printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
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
    }
}
