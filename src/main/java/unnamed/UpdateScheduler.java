/*
 * Periodically sends event records to a list of listeners that starts with one logger. The
 * constructor posts checkRunnable after 200 ms. Each run sends an update event when TimeProvider
 * says one is due, then calls scheduleAlarm. scheduleAlarm sends a check event once an interval
 * has passed since the time stored in preferences, sets an exact wake-up alarm for the next check
 * and reposts checkRunnable an hour later. The alarm reaches a non-exported AlarmReceiver that
 * posts the same runnable, so both paths feed one loop.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.ArrayList;
import java.util.List;

public class UpdateScheduler {
    private Handler handler;
    private List<EventLogger> listeners;
    
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any pending copies of itself first, so alarm posts and the hourly repost do
            // not stack up.
            handler.removeCallbacks(this);
            
            TimeProvider timer = TimeProvider.create(hostProvider.getContext(), System.currentTimeMillis());
            if (timer.isDue()) {
                notifyUpdate();
            }
            
            scheduleAlarm();
        }
    };
    
    private static final String actionSuffix;
    private PrefsProvider hostProvider;
    /**
     * Eight hours in milliseconds, 28,800,000; scheduleAlarm falls back to the same value when
     * this is zero or negative.
     */
    private int intervalMillis = 8 * 60 * 60 * 1000;
    private AlarmReceiver alarmReceiver;

    public UpdateScheduler(PrefsProvider provider) {
        hostProvider = provider;
        listeners = new ArrayList<>();
        listeners.add(new FirebaseEventLogger(hostProvider.getContext()));
        // The no-argument Handler binds to the looper of the constructing thread, so construction
        // needs a thread with a looper.
        handler = new Handler();
        handler.postDelayed(checkRunnable, 200);
    }

    /**
     * Example: with the last check 2 h ago, diff is 7,200,000, below the gap, so no event is sent
     * and the alarm is set for lastCheck plus 8 h, 6 h from now.
     */
    private void scheduleAlarm() {
        long gap = (intervalMillis > 0 ? intervalMillis : 8 * 60 * 60 * 1000);
        long lastCheck = hostProvider.getPreferences().getLong(StringFog.decrypt(""), 0);
        long now = System.currentTimeMillis();
        long diff = now - lastCheck;
        
        // Using abs means a stored time at least one gap in the future, as after a clock change,
        // also triggers a check and resets the stored time.
        if (Math.abs(diff) >= gap) {
            hostProvider.getPreferences().edit().putLong(StringFog.decrypt(""), now).commit();
            notifyCheck();
        }
        
        try {
            registerAlarmReceiver();
            
            Intent intent = new Intent(getAlarmAction());
            intent.setPackage(hostProvider.getContext().getPackageName());
            
            PendingIntent pendingIntent;
            // The request code is the action's hash, so each run yields the same PendingIntent and
            // the new alarm replaces the previous one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getBroadcast(hostProvider.getContext(), 
                        getAlarmAction().hashCode(), intent, 
                        PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(hostProvider.getContext(), 
                        getAlarmAction().hashCode(), intent, 
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            
            AlarmManager manager = (AlarmManager) hostProvider.getContext().getSystemService(StringFog.decrypt(""));
            if (manager == null) {
                return;
            }
            
            // next run one interval after the last check, or after now if the check just happened
            long next;
            if (Math.abs(diff) >= gap) {
                next = now + gap;
            } else {
                // A stored time in the future, a negative diff, is ignored in favour of now.
                next = (diff >= 0 ? lastCheck : now) + gap;
            }
            
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                manager.setExact(AlarmManager.RTC_WAKEUP, next, pendingIntent);
            } else {
                manager.set(AlarmManager.RTC_WAKEUP, next, pendingIntent);
            }
            
            // Reposts one hour ahead regardless of the alarm. This is skipped when the alarm
            // manager is null or an exception occurs.
            handler.postDelayed(checkRunnable, 60 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerAlarmReceiver() {
        // Registers only once; later runs reuse the same receiver.
        if (alarmReceiver == null) {
            alarmReceiver = new AlarmReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(getAlarmAction());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                hostProvider.getContext().registerReceiver(alarmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                ContextCompat.registerReceiver(hostProvider.getContext(), alarmReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            }
        }
    }

    private PoolableTask createRequest(String action) {
        EventFactory factory = EventFactory.getInstance();
        if (factory == null) {
            // Creates the factory when no instance exists yet.
            factory = EventFactory.create(hostProvider.getContext());
        }
        return factory.createEvent(action);
    }

    /**
     * An empty entry value allows. Otherwise the value must start with a fixed prefix, and a
     * resource named after the package plus the value must exist.
     */
    public static boolean isAllowed(Context context) {
        EventFactory factory = EventFactory.getInstance();
        ConfigParser config = factory.getConfig();
        String allowed = config.getEntry().getValue();
        if (TextUtils.isEmpty(allowed)) {
            return true;
        }
        if (!allowed.startsWith(StringFog.decrypt(""))) {
            return false;
        }
        return ResourceChecker.exists(context, context.getPackageName() + StringFog.decrypt("") + allowed);
    }

    /**
     * Every request carries the installer package, empty when unknown or when the lookup throws,
     * and the fingerprint id.
     */
    private PoolableTask buildRequest(String type) {
        PoolableTask request = createRequest(type);
        request.put(StringFog.decrypt(""), getInstallerPackage(hostProvider.getContext()));
        Fingerprint fingerprint = Fingerprint.getInstance(hostProvider.getContext());
        request.put(StringFog.decrypt(""), fingerprint.getId());
        return request;
    }

    private String getInstallerPackage(Context context) {
        String installer = "";
        try {
            String name = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            if (name != null) installer = name;
        } catch (Exception e) {
        }
        return installer;
    }

    /**
     * Logged immediately by each listener, then released once the loop ends.
     */
    public void notifyStart() {
        PoolableTask task = buildRequest(StringFog.decrypt(""));
        if (listeners != null) {
            for (EventLogger listener : listeners) {
                if (listener != null) {
                    listener.logEvent(task);
                }
            }
        }
        task.release();
    }

    String getAlarmAction() {
        return hostProvider.getContext().getPackageName() + StringFog.decrypt("") + actionSuffix;
    }

    /**
     * Unlike notifyStart and notifyCheck, listeners get this one through logEventDeferred.
     */
    void notifyUpdate() {
        PoolableTask task = buildRequest(StringFog.decrypt(""));
        if (listeners != null) {
            for (EventLogger listener : listeners) {
                if (listener != null) {
                    listener.logEventDeferred(task);
                }
            }
        }
        task.release();
    }

    public void notifyCheck() {
        PoolableTask task = buildRequest(StringFog.decrypt(""));
        if (listeners != null) {
            for (EventLogger listener : listeners) {
                if (listener != null) {
                    listener.logEvent(task);
                }
            }
        }
        task.release();
    }


    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action is ignored; the check runs on the handler's thread.
            if (!TextUtils.isEmpty(action) && getAlarmAction().equals(action)) {
                handler.post(checkRunnable);
            }
        }
    }

    static {
        actionSuffix = "";
    }
}
