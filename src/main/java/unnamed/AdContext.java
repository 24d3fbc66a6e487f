/*
 * Public-field description of one ad request: format, request type, click flag, slot, unit id and
 * extras. It also holds a Status that groups host position data with a Config of ad states and
 * banner, interstitial and native flags.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public class AdContext {
    public String format;
    public int requestType;
    public boolean clicked;
    public int slotIndex;
    public String adUnitId;
    public Map<String, Object> extras;
    /**
     * Final and created with the context, so getStatus never returns null.
     */
    public final Status status = new Status();

    public String getFormat() {
        return format;
    }

    public int getRequestType() {
        return requestType;
    }

    public boolean isClicked() {
        return clicked;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Status getStatus() {
        return status;
    }

    public static final class Status {
        /**
         * Both parts are final and created eagerly, so callers can write their fields directly.
         */
        public final Host host = new Host();
        public final Config config = new Config();
    }

    public static final class Host {
        public int position;
        public int hostIndex;
    }

    public static final class Config {
        public Set<AdState> adStates;
        public boolean isBanner;
        public boolean isInterstitial;
        public boolean isNative;
    }
}
