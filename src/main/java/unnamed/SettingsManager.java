/*
 * Builds a request policy from local slot settings and decides whether an ad slot may be
 * requested. loadConfig, and getCacheAge if needed, fetch a remote SlotConfig from AdsManager that
 * overwrites policy fields. Each gate method uses the remote value when it is 0 or more and the
 * local setting otherwise. canRequestByTime, canRequestByCount and canRun check time since the
 * last request, a cached count and an index, all read from timer. getFrequency only reads config
 * and does not fetch it.
 */
package unnamed;

import android.content.Context;

import com.mbridge.msdk.foundation.download.StringFog;

/**
 * 广告位配置的加载与请求条件的判断
 */
public final class SettingsManager {
    public AdConfig4 policy;
    public AdConfig2 settings;
    public SlotConfig config;
    public ElapsedTimer timer;
    /**
     * Holds settings.slotId; it is also passed to the timer and printed at the start of every log
     * line.
     */
    public int limit;

    public SettingsManager(AdConfig2 settings) {
        this.settings = settings;

        policy = new AdConfig4();
        limit = settings.slotId;
        policy.retryCount = settings.retryCount;
        policy.preload = settings.isEnabled();
        policy.maxTimeout = settings.slotId;
        policy.label = settings.label;
        policy.apply(settings.minTimeout);
        policy.minTimeout = settings.minTimeout;
        policy.retryCount = settings.retryCount;
        policy.includedTypes = settings.includedTypes;
        policy.excludedTypes = settings.excludedTypes;
        policy.limit = settings.limit;
        policy.verbose = settings.verbose;
        policy.valuesByType = settings.valuesByType;
        // The timer is built with the same value as limit and provides the last time, count, index
        // and tag used by the gates.
        timer = new ElapsedTimer(limit);

    }

    // 返回广告的缓存数据的时间
    public final int getCacheAge() {
        // Starts from bidTimeout, and a remote refresh interval of 0 or more replaces it. For
        // example, bidTimeout 30 with remote -1 gives 30, and remote 0 gives 0.
        int cacheAge = settings.bidTimeout;

        if (config == null) {
            // The remote config is fetched lazily by the settings' retryCount key and cached in
            // config for later calls.
            config = AdsManager.getInstance().getConfigOf(settings.retryCount, SlotConfig.class);
        }

        if (config != null && config.getRefreshInterval() >= 0) {
            cacheAge = config.getRefreshInterval();
        }

        return cacheAge;
    }

    // 根据权重计算频率
    public final int getFrequency() {
        // If config has not been loaded yet, the local sortOrder is returned.
        int frequency = settings.sortOrder;

        if (config != null && config.getWeight() >= 0) {
            frequency = config.getWeight();
            log(StringFog.decrypt(""), StringFog.decrypt("") + frequency + StringFog.decrypt(""));
        }

        return frequency;
    }

    // 判断上次拉取间隔
    public final boolean canRequestByTime() {
        log(StringFog.decrypt(""));
        int pollInterval = settings.pollInterval;
        if (config != null && config.getMinWidth() >= 0) {
            pollInterval = config.getMinWidth();
            log(StringFog.decrypt(""), StringFog.decrypt("") + pollInterval + StringFog.decrypt(""));
        }

        // pollInterval is in seconds, and 0 or less turns the check off. For example, 60 needs
        // 60000 ms to pass: a last request 45000 ms ago returns false.
        if (pollInterval > 0) {
            long milliseconds = Math.abs(System.currentTimeMillis() - timer.getLastTime());
            if (pollInterval * 1000 > milliseconds) {
                log(StringFog.decrypt(""), milliseconds / 1000, StringFog.decrypt(""), StringFog.decrypt(""), pollInterval, StringFog.decrypt(""));
                return false;
            }

            log(StringFog.decrypt(""), milliseconds / 1000, StringFog.decrypt(""), StringFog.decrypt(""), pollInterval, StringFog.decrypt(""));
        } else {
            log(StringFog.decrypt(""), StringFog.decrypt(""));
        }
        return true;
    }

    public final void loadConfig() {
        config = AdsManager.getInstance().getConfigOf(settings.retryCount, SlotConfig.class);
        if (config != null) {
            policy.preload = config.isEnabled();
            policy.apply(config.getSlotId());

            int maxRetries = config.getMaxWidth();
            // A positive remote value is capped at 3, so 5 becomes 3; 0 or less keeps the existing
            // maxRetries.
            if (maxRetries > 0) policy.maxRetries = Math.min(3, maxRetries);
            policy.priority = config.getRetryCount();
            policy.timeout = config.getTimeout();
            policy.sequence = config.getSequence();
            policy.ttl = config.getTtl();
            policy.retryCount = config.getMaxRetries();
        }

        log(StringFog.decrypt(""));
        // The cache key is cleared on each load.
        policy.cacheKey = null;
        Math.abs(System.currentTimeMillis() - timer.getLastTime());
        final String lastRequestTimeString = timer.getTag();
        if (lastRequestTimeString != null) {
            log(StringFog.decrypt(""), lastRequestTimeString);
            log(StringFog.decrypt(""));
        }
    }

    // 根据计数上限判断是否可以拉取
    public final boolean canRequestByCount() {
        log(StringFog.decrypt(""));
        int countLimit = settings.cacheLimit;
        // A remote minimum height of 0 or more replaces the local cache limit.
        if (config != null && config.getMinHeight() >= 0) {
            countLimit = config.getMinHeight();
        }

        if (countLimit > 0) {
            int cacheCount = timer.getCount();
            // The count is blocked once it reaches the limit: with a limit of 3 and a count of 3,
            // the method returns false.
            if (countLimit <= cacheCount) {
                log(StringFog.decrypt(""), cacheCount, StringFog.decrypt(""), StringFog.decrypt(""), countLimit, StringFog.decrypt(""));
                return false;
            }

            log(StringFog.decrypt(""), cacheCount, StringFog.decrypt(""), StringFog.decrypt(""), countLimit, StringFog.decrypt(""));
        } else {
            log(StringFog.decrypt(""), StringFog.decrypt(""));
        }
        return true;
    }

    public final boolean canRun() {
        boolean ret = true;
        log(StringFog.decrypt(""));
        int frequency = getFrequency();
        // A positive frequency blocks whenever the timer's index is anything other than -1; a
        // frequency of 0 or less always allows.
        if (frequency > 0) {
            int actualCount = timer.getIndex();
            if (actualCount != -1) {
                log(StringFog.decrypt("") + actualCount + StringFog.decrypt("") + frequency + StringFog.decrypt(""));
                ret = false;
            } else {
                log(StringFog.decrypt("") + frequency + StringFog.decrypt("") + frequency + StringFog.decrypt(""));
            }
        } else {
            log(StringFog.decrypt(""));
        }

        return ret;
    }

    public final void setContext(Context context) {
        policy.context = context;
    }

    /**
     * The message is built only in debug mode, with limit and the policy label as a prefix; null
     * arguments are printed as a fixed placeholder instead of throwing.
     */
    private void log(Object... msg) {
        if (Logger2.isDebug()) {
            StringBuilder builder = new StringBuilder(StringFog.decrypt(""));
            builder.append(limit);
            builder.append(StringFog.decrypt("")).append(policy.label);
            builder.append(StringFog.decrypt(""));
            for (Object object : msg) {
                builder.append(object == null ? StringFog.decrypt("") : object.toString());
            }
            Logger2.debug(StringFog.decrypt(""), builder.toString());
        }
    }
}
