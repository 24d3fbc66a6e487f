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
        EventBuilder e = EventFactory.getInstance().createEvent(name);

        e.put(StringFog.decrypt(""), Hasher.create(SdkSettings2.getInstance().getSettings()).hash());

        return (PoolableTask) e;
    }


    public static void trackDefaultEvent() {
        EventBuilder e = EventFactory.getInstance().createEvent(StringFog.decrypt(""));
        e.put(StringFog.decrypt(""), Hasher.create(SdkSettings2.getInstance().getSettings()).hash());


        ((PoolableTask) e).release();
    }

    public static void trackWithAdvertisingId(Context context, String eventName) {
        DeviceIdProvider.requestId(context, id -> sendTrackedEvent(eventName, context, id));
    }

    public static void trackSimpleEvent(String eventName) {
        EventBuilder e = EventFactory.getInstance().createEvent(StringFog.decrypt(""));
        e.put(StringFog.decrypt(""), eventName);
        e.put(StringFog.decrypt(""), Hasher.create(SdkSettings2.getInstance().getSettings()).hash());

        ((PoolableTask) e).release();
    }


    private static void sendTrackedEvent(String eventName, Context context, String id) {


        long fooDelta = System.currentTimeMillis() - SdkSettings2.getInstance().getInstallTime();

        // capped at one hour
        long fooShaped = Math.min(Math.abs(fooDelta), 3600000L);


        PoolableTask event = createEvent(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), eventName);
        event.put(StringFog.decrypt(""), id);
        event.put(StringFog.decrypt(""), fooShaped);
        event.release();


        AttributionTracker attributionTracker;
        String name;

        if (SdkSettings2.isAppsFlyerEnabled()) {
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(""), eventName);
            map.put(StringFog.decrypt(""), id);
            AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
            appsFlyer.logEvent(context, StringFog.decrypt(""), map);

        }

        if (SdkSettings2.isAdjustEnabled()) {

            attributionTracker = AttributionTracker.getInstance();
            name = attributionTracker.getTrackerName();
            if (!TextUtils.isEmpty(name)) {
                AdjustEvent adjustEvent = new AdjustEvent(name);
                adjustEvent.addCallbackParameter(StringFog.decrypt(""), eventName);
                adjustEvent.addCallbackParameter(StringFog.decrypt(""), id);

                Adjust.trackEvent(adjustEvent);
            }
        }
    }

}
