/*
 * Holds one slot's settings read from a JSON object; parse fills the int fields and keeps the
 * source object, which toString prints at the end. Most fields become -1 when their key is
 * missing. enabled, maxWidth and refreshInterval keep their current values instead. Before any
 * parse, minWidth, minHeight and maxWidth are 0, and a null object leaves every field unchanged.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

import org.json.JSONObject;

public class SlotConfig extends BaseConfig {

    /**
     * The initializers hold only until parse runs; for example, priority starts at 1 but becomes
     * -1 when its key is missing.
     */
    private int slotId = -1;
    private int sequence = -1;
    private int ttl = -1;
    // 1 表示可用
    private int enabled = 1;
    @Deprecated
    private int legacyFlag = -1;
    private int cacheTime = -1;
    private int priority = 1;
    private int weight = 0;
    private int retryCount = -1;
    private int timeout = -1;
    private int refreshInterval = -1;
    private int minWidth;
    private int minHeight;
    private int maxWidth;
    private JSONObject json;

    public final int getWeight() {
        return weight;
    }

    public final int getMinHeight() {
        return minHeight;
    }

    public final int getMinWidth() {
        return minWidth;
    }

    public final int getTtl() {
        return ttl;
    }

    public final int getSlotId() {
        return slotId;
    }

    /**
     * Only the exact value 1 counts as enabled; 0, 2 or -1 all return false.
     */
    public final boolean isEnabled() {
        return enabled == 1;
    }

    public final int getRefreshInterval() {
        return refreshInterval;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Returns the priority field, not retryCount, so a missing priority key yields -1.
     */
    public final int getMaxRetries() {
        return priority;
    }

    public final int getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        return StringFog.decrypt("") + slotId + StringFog.decrypt("") + sequence + StringFog.decrypt("") + ttl + StringFog.decrypt("") + enabled + StringFog.decrypt("") + ("false") + StringFog.decrypt("") + legacyFlag + StringFog.decrypt("") + cacheTime + StringFog.decrypt("") + minWidth + StringFog.decrypt("") + minHeight + StringFog.decrypt("") + priority + StringFog.decrypt("") + maxWidth + StringFog.decrypt("") + weight + StringFog.decrypt("") + retryCount + StringFog.decrypt("") + timeout + StringFog.decrypt("") + refreshInterval + StringFog.decrypt("") + json + ("}");
    }


    @Override
    public void parse(int loc, JSONObject json) {
        if (json == null) {
            return;
        }
        // The object itself is stored, so later edits by its owner are shown by toString.
        this.json = json;
        slotId = json.optInt(StringFog.decrypt(""), -1);
        sequence = json.optInt(StringFog.decrypt(""), -1);
        ttl = json.optInt(StringFog.decrypt(""), -1);
        // Using the current value as the default means a JSON object without this key keeps a slot
        // enabled, or keeps the result of an earlier parse.
        enabled = json.optInt(StringFog.decrypt(""), enabled);
        cacheTime = json.optInt(StringFog.decrypt(""), -1);
        // 第一个键缺失时读取备用键
        minWidth = json.optInt(StringFog.decrypt(""), -1);
        // The alternate key is read whenever the first gives -1, whether that key is absent or
        // explicitly -1; for example, first absent and alternate 320 gives minWidth 320. optInt
        // also converts numeric strings such as "320".
        if (minWidth == -1) {
            minWidth = json.optInt(StringFog.decrypt(""), -1);
        }
        minHeight = json.optInt(StringFog.decrypt(""), -1);
        if (minHeight == -1) {
            minHeight = json.optInt(StringFog.decrypt(""), -1);
        }
        priority = json.optInt(StringFog.decrypt(""), -1);
        weight = json.optInt(StringFog.decrypt(""), -1);
        retryCount = json.optInt(StringFog.decrypt(""), -1);
        timeout = json.optInt(StringFog.decrypt(""), -1);
        // maxWidth keeps its prior value (0 before any parse) and refreshInterval keeps its prior
        // value (-1 initially) when their keys are missing.
        maxWidth = json.optInt(StringFog.decrypt(""), maxWidth);
        refreshInterval = json.optInt(StringFog.decrypt(""), refreshInterval);
    }
}
