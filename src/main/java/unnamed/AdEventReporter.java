/*
 * Builds ad analytics events from an AdContext and sends each one as a string payload through
 * ErrorReporter. Every public method follows the same order: it gets a PoolableTask from the
 * EventFactory singleton and copies the context's format and request type onto it. It then puts
 * fixed fields, may merge extra maps, and passes the task to flushEvent before calling release.
 * The load, fill and show methods add size, result codes or AdTimerSession data; the other methods
 * add a content-type label from resolveContentType and a click flag. All the methods are static
 * and share no mutable state.
 */
package unnamed;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.StringFog;
import com.mbridge.msdk.out.MBSplashHandler;

import java.util.Map;
import java.util.Set;

public final class AdEventReporter {

    public MBSplashHandler splashHandler;

    /**
     * Takes the same steps as sendAdEventWithParams: a content label, a click flag, slot and host
     * fields, then the caller's map; a null map adds nothing.
     */
    public static void reportAdEventWithParams(AdContext status, Map<String, Object> parameters) {
        PoolableTask ps = EventFactory.getInstance().createEvent(StringFog.decrypt(""));
        ps.setValue(status.getFormat());
        ps.setType(status.getRequestType());

        ps.put(StringFog.decrypt(""), resolveContentType(status));
        // The click flag is 1 when clicked and 2 otherwise, so it is never 0.
        ps.put(StringFog.decrypt(""), status.isClicked() ? 1 : 2);
        ps.put(StringFog.decrypt(""), status.getSlotIndex());
        // getStatus().host is dereferenced without a check, so it must be non-null for every event
        // that reads host fields.
        ps.put(StringFog.decrypt(""), status.getStatus().host.position);
        ps.put(StringFog.decrypt(""), status.getStatus().host.hostIndex);

        // Caller parameters go in after the fixed fields, so they are added last.
        if (parameters != null) {
            ps.putAll(parameters);
        }

        flushEvent(ps);
        // release comes after flushEvent because flushEvent reads the task's payload; releasing
        // first would hand over a task that is still being read.
        ps.release();
    }

    public static void sendAdEventWithParams(AdContext status, Map<String, Object> parameters) {
        PoolableTask ps = EventFactory.getInstance().createEvent(StringFog.decrypt(""));
        ps.setValue(status.getFormat());
        ps.setType(status.getRequestType());

        ps.put(StringFog.decrypt(""), resolveContentType(status));
        ps.put(StringFog.decrypt(""), status.isClicked() ? 1 : 2);
        ps.put(StringFog.decrypt(""), status.getSlotIndex());
        ps.put(StringFog.decrypt(""), status.getStatus().host.position);
        ps.put(StringFog.decrypt(""), status.getStatus().host.hostIndex);

        if (parameters != null) {
            ps.putAll(parameters);
        }

        flushEvent(ps);
        ps.release();
    }

    // Picks a label from the configured ad states, or from the config flags when there are none.
    private static String resolveContentType(AdContext status) {
        // A non-null set, even an empty one, always returns from this branch; only a null set
        // falls back to the config booleans.
        Set<AdState> states = status.getStatus().config.adStates;
        if (states != null) {
            boolean interactive = false;
            boolean interstitial = false;
            boolean rewarded = false;
            // Empty or null names are skipped. A name that matches the first marker sets rewarded
            // and stops the scan at once, so later states cannot change the result. Otherwise a
            // match on the second marker sets interactive, and a match on either of the next two
            // sets interstitial.
            for (AdState state : states) {
                String name = state.getName();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (name.contains(StringFog.decrypt(""))) {
                    rewarded = true;
                    break;
                } else if (name.contains(StringFog.decrypt(""))) {
                    interactive = true;
                }
                if (name.contains(StringFog.decrypt("")) || name.contains(StringFog.decrypt(""))) {
                    interstitial = true;
                } else {
                    continue;
                }
            }
            // The order here sets the priority: rewarded, then interactive, then interstitial. For
            // example, states {A matching the second marker, B matching the third} set interactive
            // and interstitial, and the interactive label is returned.
            if (rewarded) {
                return StringFog.decrypt("");
            } else if (interactive) {
                return StringFog.decrypt("");
            } else if (interstitial) {
                return StringFog.decrypt("");
            } else {
                return StringFog.decrypt("");
            }

        } else {
            // With no state set, isBanner is checked before isInterstitial, which is checked
            // before isNative. If none is true, control falls through to the default label below.
            if (status.getStatus().config.isBanner) {
                return StringFog.decrypt("");
            } else if (status.getStatus().config.isInterstitial) {
                return StringFog.decrypt("");
            } else if (status.getStatus().config.isNative) {
                return StringFog.decrypt("");
            }
        }
        return StringFog.decrypt("");
    }

    /**
     * Sends the payload's toString form under one fixed tag. It does not release the task; that is
     * left to the caller.
     */
    private static void flushEvent(PoolableTask ps) {
        ErrorReporter.report(StringFog.decrypt(""), ps.getPayload().toString());
    }

    /**
     * The session and its getAdState() must be non-null. The hidden flag is written as 1 or 2,
     * following the same scheme as the click flag.
     */
    public static void reportAdFill(AdContext status, long size, AdTimerSession session) {
        PoolableTask ps = EventFactory.getInstance().createEvent(StringFog.decrypt(""));
        ps.setValue(status.getFormat());
        ps.setType(status.getRequestType());

        ps.put(StringFog.decrypt(""), status.getSlotIndex());
        ps.put(StringFog.decrypt(""), status.getStatus().host.hostIndex);
        ps.put(StringFog.decrypt(""), session.getAdId());
        ps.put(StringFog.decrypt(""), size);
        ps.put(StringFog.decrypt(""), session.getPosition());
        ps.put(StringFog.decrypt(""), session.getHostType());
        ps.put(StringFog.decrypt(""), session.getAdState().getName());
        ps.put(StringFog.decrypt(""), session.isHidden() ? 1 : 2);
        ps.put(StringFog.decrypt(""), session.getAdState().getCode());

        // Context extras and the ad unit id are added after the session fields.
        attachAdInfo(status, ps);

        flushEvent(ps);
        ps.release();
    }

    public static void reportAdEvent(AdContext status, long size, AdTimerSession session) {
        PoolableTask ps = EventFactory.getInstance().createEvent(StringFog.decrypt(""));
        ps.setValue(status.getFormat());
        ps.setType(status.getRequestType());

        ps.put(StringFog.decrypt(""), status.getSlotIndex());
        ps.put(StringFog.decrypt(""), session.getHostType());
        ps.put(StringFog.decrypt(""), status.getStatus().host.hostIndex);
        ps.put(StringFog.decrypt(""), session.getAdId());
        ps.put(StringFog.decrypt(""), size);
        ps.put(StringFog.decrypt(""), session.getPosition());
        ps.put(StringFog.decrypt(""), session.getAdState().getName());
        ps.put(StringFog.decrypt(""), session.getAdState().getCode());
        ps.put(StringFog.decrypt(""), session.isHidden() ? 1 : 2);

        attachAdInfo(status, ps);
        flushEvent(ps);
        ps.release();
    }

    public static void reportAdShow(AdContext status, long size, AdTimerSession session) {
        PoolableTask ps = EventFactory.getInstance().createEvent(StringFog.decrypt(""));
        ps.setValue(status.getFormat());
        ps.setType(status.getRequestType());

        ps.put(StringFog.decrypt(""), status.getSlotIndex());
        ps.put(StringFog.decrypt(""), session.getHostType());
        ps.put(StringFog.decrypt(""), status.getStatus().host.hostIndex);
        ps.put(StringFog.decrypt(""), session.getAdId());
        ps.put(StringFog.decrypt(""), size);
        ps.put(StringFog.decrypt(""), session.getPosition());
        ps.put(StringFog.decrypt(""), session.getAdState().getName());
        ps.put(StringFog.decrypt(""), session.getAdState().getCode());
        ps.put(StringFog.decrypt(""), session.isHidden() ? 1 : 2);

        attachAdInfo(status, ps);

        flushEvent(ps);
        ps.release();
    }

    /**
     * Unlike sendAdBasic, this sends no content-type label or click flag, only slot and host
     * fields plus the ad info.
     */
    public static void reportAdBasic(AdContext status) {
        PoolableTask ps = EventFactory.getInstance().createEvent(StringFog.decrypt(""));

        ps.setValue(status.getFormat());
        ps.setType(status.getRequestType());

        ps.put(StringFog.decrypt(""), status.getSlotIndex());
        ps.put(StringFog.decrypt(""), status.getStatus().host.position);
        ps.put(StringFog.decrypt(""), status.getStatus().host.hostIndex);

        attachAdInfo(status, ps);
        flushEvent(ps);
        ps.release();
    }

    public static void sendAdBasic(AdContext status) {
        PoolableTask ps = EventFactory.getInstance().createEvent(StringFog.decrypt(""));

        ps.setValue(status.getFormat());
        ps.setType(status.getRequestType());

        ps.put(StringFog.decrypt(""), resolveContentType(status));
        ps.put(StringFog.decrypt(""), status.isClicked() ? 1 : 2);
        ps.put(StringFog.decrypt(""), status.getSlotIndex());
        ps.put(StringFog.decrypt(""), status.getStatus().host.position);
        ps.put(StringFog.decrypt(""), status.getStatus().host.hostIndex);

        attachAdInfo(status, ps);
        flushEvent(ps);
        ps.release();
    }


    /**
     * A null extras map is skipped. The ad unit id is put after the extras, so it is written last.
     */
    private static void attachAdInfo(AdContext status, PoolableTask ps) {
        Map<String, Object> extra = status.getExtras();
        if (extra != null) {
            ps.putAll(extra);
        }

        ps.put(StringFog.decrypt(""), status.getAdUnitId());
    }

    /**
     * The code argument is dereferenced without a check, so it must be non-null. Use
     * sendAdLoadWithCode when a ResultCode may be absent.
     */
    public static void sendAdLoad(AdContext status, long size, ResultCode code) {
        PoolableTask ps = EventFactory.getInstance().createEvent(StringFog.decrypt(""));

        ps.setValue(status.getFormat());
        ps.setType(status.getRequestType());

        ps.put(StringFog.decrypt(""), status.getSlotIndex());
        ps.put(StringFog.decrypt(""), status.getStatus().host.position);
        ps.put(StringFog.decrypt(""), status.getStatus().host.hostIndex);
        ps.put(StringFog.decrypt(""), code.getCode());
        ps.put(StringFog.decrypt(""), code.getMessage());
        ps.put(StringFog.decrypt(""), size);

        attachAdInfo(status, ps);
        flushEvent(ps);
        ps.release();
    }

    /**
     * Records the int resultCode on its own, so an event is still sent when code is null.
     */
    public static void sendAdLoadWithCode(AdContext status, long size, int resultCode, ResultCode code) {
        PoolableTask ps = EventFactory.getInstance().createEvent(StringFog.decrypt(""));

        ps.setValue(status.getFormat());
        ps.setType(status.getRequestType());

        ps.put(StringFog.decrypt(""), resultCode);
        ps.put(StringFog.decrypt(""), status.getSlotIndex());
        ps.put(StringFog.decrypt(""), size);
        ps.put(StringFog.decrypt(""), status.getStatus().host.position);
        ps.put(StringFog.decrypt(""), status.getStatus().host.hostIndex);
        // Without this check a null ResultCode would throw before the event is flushed. The code
        // and message fields are simply omitted in that case.
        if (code != null) {
            ps.put(StringFog.decrypt(""), code.getCode());
            ps.put(StringFog.decrypt(""), code.getMessage());
        }

        attachAdInfo(status, ps);
        flushEvent(ps);
        ps.release();
    }

    /**
     * Puts the same session and context fields as reportAdShow and reportAdEvent, in the same
     * order.
     */
    public static void sendAdFill(AdContext status, long size, AdTimerSession session) {
        PoolableTask ps = EventFactory.getInstance().createEvent(StringFog.decrypt(""));

        ps.setValue(status.getFormat());
        ps.setType(status.getRequestType());

        ps.put(StringFog.decrypt(""), status.getSlotIndex());
        ps.put(StringFog.decrypt(""), session.getHostType());
        ps.put(StringFog.decrypt(""), status.getStatus().host.hostIndex);
        ps.put(StringFog.decrypt(""), session.getAdId());
        ps.put(StringFog.decrypt(""), size);
        ps.put(StringFog.decrypt(""), session.getPosition());
        ps.put(StringFog.decrypt(""), session.getAdState().getName());
        ps.put(StringFog.decrypt(""), session.getAdState().getCode());
        ps.put(StringFog.decrypt(""), session.isHidden() ? 1 : 2);

        attachAdInfo(status, ps);

        flushEvent(ps);
        ps.release();
    }

    public AdEventReporter() {
    }

    /**
     * The handler is only stored on the instance; the static reporting methods do not read it.
     */
    public AdEventReporter(MBSplashHandler splashHandler) {
        this.splashHandler = splashHandler;
    }
}
