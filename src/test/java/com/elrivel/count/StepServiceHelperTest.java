/*
 * Robolectric tests of StepServiceHelper against a real StepService bound in the same process.
 * setUp seeds the stored step history, creates the service, registers its binder for bind calls
 * and opens the Unity launcher activity. The tests cover the permission request and its granted,
 * denied and empty results. They also check that ensureStarted binds only with the permission, the
 * count read through the binding, unbinding, and how safeStartActivity handles null.
 */
package com.elrivel.count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class StepServiceHelperTest {

    private Application app;
    private Activity activity;
    /**
     * A new helper is made for each test, since JUnit creates a new instance for every test
     * method.
     */
    private final StepServiceHelper helper = new StepServiceHelper();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Seeds one stored history row of 12 steps, which the tests below expect the bound service
        // to report.
        PrefsStore.getInstance(app).putString(StepService.storageKey, "[{\"date\":\"\",\"step\":12,\"totalStep\":12}]");
        StepService service = Robolectric.buildService(StepService.class).create().get();
        // Robolectric returns this binder for any bindService to the component, so the helper
        // reaches the real service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, StepService.class), service.onBind(null));
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionBindsAndStartsTheService() {
        helper.requestPermission(activity);
        // The helper asks with request code 1, which the result calls below pass back.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A grant must both start and bind the service; idle delivers the connection callback
        // posted to the main looper.
        helper.onRequestPermissionsResult(activity, 1, new String[] {""},
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(StepService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals(12, helper.getStepCount());

        helper.unbind(activity);
        // Once unbound, the helper reports 0 instead of the service's count.
        assertEquals(0, helper.getStepCount());
        // Exactly one connection was unbound, the one made on the grant.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void deniedOrEmptyResultOpensTheSettingsPage() {
        helper.onRequestPermissionsResult(activity, 1, new String[] {""},
                new int[] {PackageManager.PERMISSION_DENIED});
        // A denial opens the settings page with the app's package name as its data.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(app.getPackageName(), settings.getData().toString());

        // An empty result, which Android delivers when the request is cancelled, is handled like a
        // denial.
        helper.onRequestPermissionsResult(activity, 1, new String[0], new int[0]);
        assertEquals(app.getPackageName(), shadowOf(activity).getNextStartedActivity().getData().toString());
        // Neither case starts the service.
        assertNull(shadowOf(activity).getNextStartedService());
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true); // as Android does for an unbound connection
        // unbind must not throw when nothing was bound.
        helper.unbind(activity);
    }

    @Test
    public void ensureStartedBindsOnlyWithThePermission() {
        // Without the permission, ensureStarted returns false and binds nothing.
        assertFalse(helper.ensureStarted(app));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        shadowOf(app).grantPermissions("");
        assertTrue(helper.ensureStarted(app));
        // The binding is delivered on the main looper, so the test idles before reading the count.
        idle();
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertEquals(12, helper.getStepCount());
    }

    @Test
    public void safeStartActivityStartsOnlyAGivenIntent() {
        // A null intent is skipped instead of being passed to startActivity.
        StepServiceHelper.safeStartActivity(activity, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        StepServiceHelper.safeStartActivity(activity, new Intent("open"));
        assertEquals("open", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
