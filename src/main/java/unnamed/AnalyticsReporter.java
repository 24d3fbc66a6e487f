/*
 * Fills analytics events from EventFactory builders. Each call takes a builder, sets the event id
 * as its type and a value, attaches the request time divided by 1000 and the network, orientation
 * and invoke-source numbers, then calls release() on the builder.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.utils.StringFog;

public class AnalyticsReporter {
    public static void reportEvent(int eventId, long requestTime, int networkId,
                                   int orientation, int invokeFrom) {
        PoolableTask builder = EventFactory.getInstance().createEvent(
                StringFog.decrypt(""));
        builder.setType(eventId);
        builder.setValue(AdsManager.getInstance().getVersion());
        // Integer division truncates, so 1999 becomes 1 and 999 becomes 0.
        builder.put(StringFog.decrypt(""), requestTime / 1000);
        builder.put(StringFog.decrypt(""), networkId);
        builder.put(StringFog.decrypt(""), orientation);
        builder.put(StringFog.decrypt(""), invokeFrom);
        builder.release();
    }

    public static void reportEventWithType(int eventId, long requestTime, int networkId,
                                           int orientation, int invokeFrom) {
        PoolableTask builder = EventFactory.getInstance().createEvent(
                StringFog.decrypt(""));
        builder.setType(eventId);
        // Only event id 7 takes the network code resolved from the app context as its value. Every
        // other id takes the SDK version, as reportEvent always does.
        builder.setValue(eventId ==
                7 ? String.valueOf
                (NetworkCodeResolver.resolve(
                        AppContextHolder.getInstance().context)) :
                AdsManager.getInstance().getVersion());
        builder.put(StringFog.decrypt(""), requestTime / 1000);
        builder.put(StringFog.decrypt(""), networkId);
        builder.put(StringFog.decrypt(""), orientation);
        builder.put(StringFog.decrypt(""), invokeFrom);
        builder.release();
    }
}
