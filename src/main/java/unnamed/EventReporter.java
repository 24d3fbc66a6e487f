/*
 * Builds analytics events through the EventFactory singleton. Each report method creates a
 * PoolableTask for one fixed event name, puts its fields and ends with release, so every field
 * must be added before that call. Show and reward events also carry the time since the last config
 * request. dispatch passes its type straight to the factory.
 */
package unnamed;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.utils.StringFog;

public class EventReporter {
    /**
     * Event names and field keys are decoded once, when the class loads, and are shared by every
     * call.
     */
    private static final String EVENT_AD_ERROR = StringFog.decrypt("");
    private static final String EVENT_AD_SHOW = StringFog.decrypt("");
    private static final String EVENT_SIMPLE = StringFog.decrypt("");
    private static final String EVENT_AD_REWARD = StringFog.decrypt("");

    private static final String KEY_EVENT_ID = StringFog.decrypt("");
    private static final String KEY_MESSAGE = StringFog.decrypt("");
    private static final String KEY_VALUE = StringFog.decrypt("");
    private static final String KEY_DETAIL = StringFog.decrypt("");
    private static final String KEY_RESULT = StringFog.decrypt("");
    private static final String KEY_FLAG = StringFog.decrypt("");
    private static final String KEY_TAG = StringFog.decrypt("");
    private static final String KEY_EXTRA = StringFog.decrypt("");
    private static final String KEY_SOURCE = StringFog.decrypt("");
    private static final String KEY_TIMESTAMP = StringFog.decrypt("");
    private static final String KEY_ERROR_CODE = StringFog.decrypt("");

    public static void reportWithTime(String eventId, String message, String extra) {
        PoolableTask req = createRequest(EVENT_AD_SHOW);
        req.put(KEY_EVENT_ID, eventId);
        req.put(KEY_EXTRA, extra);
        req.put(KEY_MESSAGE, message);
        // This field holds ConfigRequester.getTimeSinceLastRequest(), not a wall-clock time.
        req.put(KEY_TIMESTAMP, ConfigRequester.getTimeSinceLastRequest());

        req.release();
    }

    private static PoolableTask createRequest(String eventName) {
        return EventFactory.getInstance().createEvent(eventName);
    }

    public static void dispatch(int type) {
        EventFactory.getInstance().dispatch(type);
    }

    public static void reportSimple(String eventId, String extra) {
        PoolableTask req = EventFactory.getInstance().createEvent(EVENT_SIMPLE);
        // The eventId argument goes under KEY_MESSAGE and extra under KEY_VALUE, so the parameter
        // names do not match the keys.
        req.put(KEY_MESSAGE, eventId);
        req.put(KEY_VALUE, extra);
        req.release();
    }

    public static void reportWithExtra(String detail, String eventId, String extra) {
        PoolableTask req = EventFactory.getInstance().createEvent(EVENT_AD_ERROR);
        req.put(KEY_MESSAGE, detail);
        req.put(KEY_TAG, eventId);
        // The detail field is left out when extra is null or empty, because TextUtils.isEmpty
        // returns true for both.
        if (!TextUtils.isEmpty(extra)) {
            req.put(KEY_DETAIL, extra);
        }
        req.release();
    }

    public static void reportAdState(String eventId, String extra, String errorCode, boolean result, boolean flag) {
        PoolableTask req = createRequest(EVENT_AD_REWARD);
        req.put(KEY_MESSAGE, eventId);
        // Booleans are encoded as 1 for true and 2 for false, so these fields only ever hold 1 or
        // 2.
        req.put(KEY_RESULT, result ? 1 : 2);
        req.put(KEY_FLAG, flag ? 1 : 2);
        req.put(KEY_SOURCE, extra);
        req.put(KEY_ERROR_CODE, errorCode);
        req.put(KEY_TIMESTAMP, ConfigRequester.getTimeSinceLastRequest());
        req.release();
    }

}
