/*
 * Builds analytics events from a factory, adds a hash of the current SDK settings to each, and
 * releases them once filled. The advertising-id path first waits for an id from DeviceIdProvider.
 * It then records an event with the name, the id and the capped time since install, and forwards
 * the name and id to AppsFlyer and Adjust when each is enabled.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    private static PoolableTask createEvent(String name) {
        PoolableTask e = EventFactory.getInstance().createEvent(name);

        e.put(StringFog.decrypt(""), Hasher.create(SdkSettings.getInstance().getSettings()).hash());

        return e;
    }


    public static void trackDefaultEvent() {
        PoolableTask e = EventFactory.getInstance().createEvent(StringFog.decrypt(""));
        e.put(StringFog.decrypt(""), Hasher.create(SdkSettings.getInstance().getSettings()).hash());


        e.release();
    }

    public static void trackWithAdvertisingId(Context context, String eventName) {
        // The event is recorded later, inside the callback, once the id is available; nothing is
        // tracked here directly.
        DeviceIdProvider.requestId(context, id -> sendTrackedEvent(eventName, context, id));
    }

    public static void trackSimpleEvent(String eventName) {
        PoolableTask e = EventFactory.getInstance().createEvent(StringFog.decrypt(""));
        e.put(StringFog.decrypt(""), eventName);
        e.put(StringFog.decrypt(""), Hasher.create(SdkSettings.getInstance().getSettings()).hash());

        e.release();
    }


    private static void sendTrackedEvent(String eventName, Context context, String id) {


        long sinceInstall = System.currentTimeMillis() - SdkSettings.getInstance().getInstallTime();

        // capped at one hour
        long cappedSinceInstall = Math.min(Math.abs(sinceInstall), 3600000L);


        PoolableTask event = createEvent(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), eventName);
        event.put(StringFog.decrypt(""), id);
        event.put(StringFog.decrypt(""), cappedSinceInstall);
        // All fields are put before release; nothing is added to the event after it.
        event.release();


        AttributionTracker attributionTracker;
        String name;

        if (SdkSettings.isAppsFlyerEnabled()) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(""), eventName);
            map.put(StringFog.decrypt(""), id);
            AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
            appsFlyer.logEvent(context, StringFog.decrypt(""), map);

        }

        if (SdkSettings.isAdjustEnabled()) {

            attributionTracker = AttributionTracker.getInstance();
            name = attributionTracker.getTrackerName();
            // The tracker name serves as the Adjust event token, so an empty name skips Adjust
            // while AppsFlyer above still receives the event.
            if (!TextUtils.isEmpty(name)) {
                AdjustEvent adjustEvent = new AdjustEvent(name);
                adjustEvent.addCallbackParameter(StringFog.decrypt(""), eventName);
                adjustEvent.addCallbackParameter(StringFog.decrypt(""), id);

                Adjust.trackEvent(adjustEvent);
            }
        }
    }

}
