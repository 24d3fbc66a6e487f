package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AdSystemTest.awaitTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.mbridge.msdk.foundation.download.utils.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Config, settings and scheduling jobs. Their keys, actions and service names are hidden strings, "" at run time:
 * every value of a hidden key is read and written under "".
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // The update scheduler's sent events: the installer, then the fingerprint, put under the one hidden key.
    private long schedulerEvents() {
        String fingerprint = Fingerprint.getInstance(app).getId();
        return AnalyticsBackend.sent.stream().map(e -> e.optJSONObject("params"))
                .filter(p -> p.length() == 1 && fingerprint.equals(p.opt(""))).count();
    }

    @Test
    public void configStoreKeepsTheRawConfigAndReadsItsVersionWhenOpenedAgain() {
        ConfigStore store = ConfigStore.getInstance();
        store.init(app); // as AdsManager.init opens it at each start
        String old = store.loadRaw();
        store.store("{\"\":\"v7\"}");
        store.init(app);
        assertEquals("{\"\":\"v7\"}", store.loadRaw());
        assertEquals("v7", store.getJsonValue());
        assertEquals("v7", AdsManager.getInstance().getVersion());
        store.store(old);
    }

    @Test
    public void configReceiverLogsABroadcastMessageAndABadPayloadChangesNothing() {
        String raw = ConfigStore.getInstance().loadRaw();
        ConfigReceiver.register(app); // as AdsManager.init does
        // Both actions are the package name (their suffixes are hidden): every broadcast takes the log branch.
        app.sendBroadcast(new Intent(app.getPackageName()).setPackage(app.getPackageName()).putExtra("", "%%bad"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("%%bad", ShadowLog.getLogsForTag("%%bad").get(0).msg);
        assertEquals(raw, ConfigStore.getInstance().loadRaw());
    }

    @Test
    public void adsManagerAnswersFromTheConfigsItHoldsAndItsListenersHear() throws Exception {
        AdsManager manager = AdsManager.getInstance();
        // An entry of a loaded config: its id, status and slot fields all sit under the hidden key.
        AdLoaderRegistry.getInstance().load(app, new JSONObject("{\"\":[{\"\":71}]}"), false, false, false);
        SlotConfig slot = manager.getConfigOf(71, SlotConfig.class);
        assertEquals(71, slot.getSlotId());
        assertEquals(71, slot.getWeight());
        assertFalse(slot.isEnabled());
        // Names come from the framework config's hidden list, which the bundled config doesn't hold.
        assertEquals(-1, manager.getId("slot"));
        assertNull(manager.getConfigByName("slot", SlotConfig.class));

        List<String> heard = new CopyOnWriteArrayList<>();
        manager.loadConfigById(71, (status, loaded) -> heard.add(status + " " + loaded), false);
        manager.loadConfig("slot", (status, loaded) -> heard.add("named " + status + " " + loaded), false);
        manager.requestConfig(71); // no config host is set: the request fails at once
        awaitTrue(() -> heard.size() == 3);
        assertEquals(List.of("71 true", "named -1 false", "-1 false"), heard);
    }

    @Test
    public void settingsManagerLimitsABundledSlotAndNotASlotWithoutLimitKeys() {
        // The bundled slot 1: each local limit is 1 (interval 1 s, count cap 1, frequency 1, cache age 1).
        SettingsManager settings = new SettingsManager(ItemRegistry.getInstance().getItem(1));
        AdLoaderRegistry.getInstance().sendEvent("{}", List.of(1), false); // its server config names no limit
        settings.loadConfig();
        assertTrue(settings.canRequestByTime() && settings.canRequestByCount() && settings.canRun());
        assertEquals(1, settings.getCacheAge());
        settings.timer.lastTime = System.currentTimeMillis();
        settings.timer.count = 1;
        settings.timer.index = 0;
        assertFalse(settings.canRequestByTime());
        assertFalse(settings.canRequestByCount());
        assertFalse(settings.canRun());

        SettingsManager open = new SettingsManager(new AdConfig2(new JSONObject()));
        open.timer.lastTime = System.currentTimeMillis();
        open.timer.count = 9;
        open.timer.index = 0;
        assertTrue(open.canRequestByTime() && open.canRequestByCount() && open.canRun());
    }

    @Test
    public void percentageStoreKeepsAStickyBucketAndItsSettingAndTellsTheSchedulerOfAChange() {
        PrefsProvider prefs = new PrefsProvider(app, "PercentageStoreTest");
        PercentageStore store = new PercentageStore(prefs);
        int bucket = store.getPercentage();
        assertTrue(bucket >= 1 && bucket <= 100);
        assertEquals(bucket, new PercentageStore(prefs).getPercentage());
        long events = schedulerEvents();
        store.setSetting(500);
        store.setSetting(500);
        assertEquals(500, new PercentageStore(prefs).getSetting());
        assertEquals(events + 1, schedulerEvents());
    }

    @Test
    public void typedValueStoreKeepsOneTypePerKeyAndWritesJson() {
        TypedValueStore store = new TypedValueStore();
        store.put("a", "text");
        store.put("a", 5);
        store.putBoolean("b", true);
        store.putDate("d", new Date(7));
        store.put("gone", "x");
        store.put("gone", null);
        assertFalse(store.hasString("a"));
        assertEquals(5, store.getInt("a", -1));
        assertEquals("{\"b\":true,\"a\":5,\"d\":7}", store.toJson().toString());
    }

    @Test
    public void updateSchedulerSendsItsCheckEventOnceStarted() {
        long events = schedulerEvents();
        new PrefsProvider(app, "UpdateSchedulerTest").getUpdateScheduler();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(schedulerEvents() >= events + 2); // the daily update and the 8-hourly check
        // The alarm service's name is hidden: no alarm is set.
        assertTrue(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void cleanupWorkerRunsItsCleanupAndTaskCheckerReportsWithoutThrowing() throws Exception {
        List<String> ran = new CopyOnWriteArrayList<>();
        ArrayList<AdsManager.LifecycleListener> callbacks = new ArrayList<>();
        callbacks.add(() -> ran.add("cleaned"));
        new CacheCleanupWorker(app, callbacks, null).scheduleCleanup();
        awaitTrue(() -> !ran.isEmpty());
        assertEquals(List.of("cleaned"), ran);

        ErrorReporter.setEnabled(true);
        TaskStatusChecker.reportInstalledTasks(app, null);
        TaskStatusChecker.reportInstalledTasks(app, new JSONObject()); // no task list: reported once
        ErrorReporter.setEnabled(false);
        assertEquals(2, ShadowLog.getLogsForTag("ErrorReporter").size());
    }

    @Test
    public void deviceReportLogsTheConfigHostInfo() throws Exception {
        String host = ConfigServer.start();
        System.setProperty(UrlProvider.HOSTS_SETTING, host);
        try {
            String info = AdInfoUtil.getInfoString(app);
            assertTrue(info.contains(host));
            DeviceReport.collectReport(app);
            assertTrue(ShadowLog.getLogs().stream().anyMatch(
                    log -> log.msg.contains(info) && log.msg.contains(app.getPackageName())));
            // An ad config without its nested section is reported too.
            configCache().put(String.valueOf(R.raw.fs_id_ad), new JSONObject());
            int reports = ShadowLog.getLogs().size();
            DeviceReport.collectReport(app);
            assertTrue(ShadowLog.getLogs().size() > reports);
        } finally {
            configCache().remove(String.valueOf(R.raw.fs_id_ad));
            System.clearProperty(UrlProvider.HOSTS_SETTING);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JSONObject> configCache() throws Exception {
        Field cache = ConfigJsonLoader.class.getDeclaredField("cache");
        cache.setAccessible(true);
        return (Map<String, JSONObject>) cache.get(null);
    }

    @Test
    public void shareUtilsOpensLinksAndSendsTheFeedbackMail() {
        ShareUtils.openStoreUrl(app, "market://details?id=" + app.getPackageName());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
                shadowOf(app).getNextStartedActivity().getData());
        ShareUtils.openTermsUrl(app, ""); // falls back to the client config's link
        assertEquals(Uri.parse(""), shadowOf(app).getNextStartedActivity().getData());
        ShareUtils.shareByEmail(app, "");
        String body = shadowOf(app).getNextStartedActivity().getStringExtra("");
        assertTrue(body.contains("Count") && body.contains(Build.MODEL) && body.contains(Build.VERSION.RELEASE));
        ShareUtils.openTargetApp(app); // the partner app isn't installed: its url opens
        assertEquals(Uri.parse(""), shadowOf(app).getNextStartedActivity().getData());
        // The store page's intent resolves to nothing and the clipboard's service name is hidden.
        ShareUtils.openAppDetails(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        ShareUtils.copyToClipboard(app, "code");
        assertFalse(app.getSystemService(ClipboardManager.class).hasPrimaryClip());
    }
}
