/*
 * Exercises device and utility helpers through the app's own classes under Robolectric. It covers
 * activity sorting by manifest meta-data and launch intent, version flags and locale, package
 * lookups with their fallbacks, screen sizes, the advertising and UUID ids, and shake detection.
 * Tests change the shared application's package manager and preferences through shadows and use
 * @Config qualifiers to set locale and screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.hardware.Sensor;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** The device and utility parts, each through the app's own code. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A bare activity that the filter test registers in the package manager with a meta-data flag;
     * it must be public and static for Robolectric to create it.
     */
    public static class AllowedActivity extends Activity {
    }

    @Test
    public void activityFilterSortsActivitiesFromTheManifest() {
        // get() creates the activity without running its lifecycle; only its class and intent
        // matter to the filter.
        Activity unity = Robolectric.buildActivity(UnityPlayerActivity.class).get();
        ActivityFilter filter = new ActivityFilter(app);
        // No meta-data: every activity is ignored, and the launcher comes from the launch intent.
        assertTrue(filter.isIgnoredActivity(unity));
        assertTrue(filter.isLauncherActivity(unity));
        // The skip extra (its key is hidden, so "") lets an activity through.
        Activity skipped = Robolectric.buildActivity(UnityPlayerActivity.class, new Intent().putExtra("", true)).get();
        assertFalse(filter.isIgnoredActivity(skipped));
        assertFalse(filter.isLauncherActivity(skipped));

        ActivityInfo info = new ActivityInfo();
        info.name = AllowedActivity.class.getName();
        info.packageName = app.getPackageName();
        info.metaData = new Bundle();
        info.metaData.putBoolean("", true);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        // The filter is built again after the package manager change, and only this new instance
        // is checked against it.
        filter = new ActivityFilter(app);
        Activity allowed = Robolectric.buildActivity(AllowedActivity.class).get();
        assertTrue(filter.isAllowedActivity(allowed));
        assertFalse(filter.isIgnoredActivity(allowed));
        // Once an activity carries the meta-data flag, the Unity activity, which has none, is no
        // longer allowed and counts as ignored.
        assertFalse(filter.isAllowedActivity(unity));
        assertTrue(filter.isIgnoredActivity(unity));
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void androidVersionAnswersGatesAndLocale() {
        assertTrue(AndroidVersion.isApi9OrLater && AndroidVersion.isApi16OrLater && AndroidVersion.isApi19OrLater);
        assertEquals(Build.VERSION.SDK_INT, AndroidVersion.sdkVersion);
        // The fr-rCA qualifier sets the locale to fr_CA, which equals Locale.CANADA_FRENCH.
        assertEquals(Locale.CANADA_FRENCH, AndroidVersion.getLocale());
    }

    @Test
    public void packageUtilsReadsPackagesAndUpdates() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.versionCode = 7;
        other.versionName = "2.1";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        other.applicationInfo.nonLocalizedLabel = "Other";
        shadowOf(app.getPackageManager()).installPackage(other);

        assertEquals(7, PackageUtils.getVersionCode(app, "com.example.other"));
        assertEquals("2.1", PackageUtils.getVersionName(app, "com.example.other"));
        assertEquals("Other", PackageUtils.getAppLabel(app, "com.example.other"));
        // Each lookup has its own fallback for an absent package: -1 for the code, an empty name
        // and a null label.
        assertEquals(-1, PackageUtils.getVersionCode(app, "com.example.missing"));
        assertEquals("", PackageUtils.getVersionName(app, "com.example.missing"));
        assertNull(PackageUtils.getAppLabel(app, "com.example.missing"));

        assertFalse(PackageUtils.isAppUpdated(app));
        PackageInfo updated = new PackageInfo();
        updated.firstInstallTime = 1000L;
        updated.lastUpdateTime = 2000L;
        // lastUpdateTime 2000 is later than firstInstallTime 1000, so the given package info
        // counts as updated.
        assertTrue(PackageUtils.isAppUpdatedSince(app, updated));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void screenMetricsOfTheScreen() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        assertEquals(metrics.widthPixels, ScreenMetrics.getWidthPixels());
        assertEquals(metrics.heightPixels, ScreenMetrics.getHeightPixels());
        assertEquals(DisplayMetrics.DENSITY_XHIGH, ScreenMetrics.getDensityDpi());
        // xhdpi is 320 dpi, a scale of 2.0, so 10 dp becomes 20 px.
        assertEquals(20, ScreenMetrics.dpToPx(10f));
        // The window manager's name is hidden, so the real size falls back to the metrics.
        assertEquals(new Point(metrics.widthPixels, metrics.heightPixels), ScreenMetrics.getRealSize(app));
        assertEquals(metrics.widthPixels / metrics.xdpi, ScreenMetrics.getWidthInches(app), 1e-4);
        double diagonal = Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
        // The diagonal is cut to one decimal place, not rounded: 4.59 inches gives 45, then 4.5.
        assertEquals((int) (diagonal * 10) / 10f, ScreenMetrics.getDiagonalInches(app), 1e-4);
    }

    @Test
    public void deviceIdProviderCachesAdIdAndKeepsUuid() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        assertNull(DeviceIdProvider.getStoredId(app));
        // The id may arrive on another thread, so the latch waits up to five seconds before the
        // value is read.
        CountDownLatch fetched = new CountDownLatch(1);
        AtomicReference<String> adId = new AtomicReference<>();
        DeviceIdProvider.requestId(app, id -> {
            adId.set(id);
            fetched.countDown();
        });
        assertTrue(fetched.await(5, TimeUnit.SECONDS));
        // The advertising-id client's class name is hidden, so the fetch gives "", which is then kept.
        assertEquals("", adId.get());
        assertEquals("", DeviceIdProvider.getStoredId(app));
        assertEquals("", DeviceIdProvider.getOrCreateId(app));

        String uuid = DeviceIdProvider.getDeviceId(app);
        // 36 characters is the canonical UUID form, 32 hex digits in groups of 8-4-4-4-12 joined
        // by four hyphens.
        assertEquals(36, uuid.length());
        assertEquals(uuid, DeviceIdProvider.getDeviceId(app));
        app.getSharedPreferences("", 0).edit().clear().commit();
        // The same UUID comes back after that preferences file is cleared, so getDeviceId does not
        // rely on that file alone to keep it.
        assertEquals(uuid, DeviceIdProvider.getDeviceId(app));
    }

    @Test
    public void shakeDetectorTellsOfShakesOnly() {
        ShakeDetector detector = new ShakeDetector();
        int[] shakes = {0};
        detector.setListener(() -> shakes[0]++);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // This vector's length is about 10.05, close to gravity; the next one's is about 24.4 (the
        // square root of 400 + 100 + 96.04), and only that one counts as a shake.
        detector.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[] {1f, 2f, 9.8f}).build());
        assertEquals(0, shakes[0]);
        detector.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[] {20f, 10f, 9.8f}).build());
        assertEquals(1, shakes[0]);
    }
}
