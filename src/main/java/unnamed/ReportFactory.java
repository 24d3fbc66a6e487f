/*
 * Assembles analytics events that describe an ad request's state, drawing on an AdRequestConfig
 * and an AdState. Each builder takes a fresh PoolableTask from the EventFactory singleton. It then
 * chains put calls for the five config dimensions, the event type, a name and the state code, and
 * adds whichever reason, result, channel, duration and tag fields that variant carries. Names come
 * from resolveName, which prefers a name derived from the content object and otherwise uses the
 * state's own name. Three builders also notify the tracker held by ConfigLoader, each at a fixed
 * point before or after building, and every builder returns its event except sendReport, which
 * calls release on it itself.
 */
package unnamed;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.StringFog;

/**
 * 报告工厂类
 * 统一构建各种报告事件
 */
public final class ReportFactory {

    // ==================== INTERNAL UTILITIES ====================

    // Falls back to the state's own name when the content yields no usable name
    private static String resolveName(AdState state, Object contentOrName) {
        // sendReport and buildSimpleTimedReport pass null here, so whatever nameOf gives for null
        // still goes through the fallback check below.
        String name = AdState.nameOf(contentOrName);
        // TextUtils.isEmpty is true for null as well as "", so name.equals is reached only with a
        // non-null name. A name equal to the fallback state's name also counts as unusable: if
        // nameOf yields "" or that fallback name, the state's own name is returned, and any other
        // value is kept as is.
        return (TextUtils.isEmpty(name) || name.equals(AdState.fallback.getName()))
                ? state.getName() : name;
    }

    /**
     * Writes the two trailing tag fields. Every builder that calls this does so after its main
     * chain and its optional duration, and only buildExtendedReport puts anything after these two.
     */
    private static void addFields(PoolableTask report, String extraParams, String requestTag) {
        report.put(StringFog.decrypt(""), extraParams);
        report.put(StringFog.decrypt(""), requestTag);
    }

    // ==================== REPORT BUILDERS ====================

    /**
     * Report with the config dimensions, reason, result and two extra fields.
     */
    public static PoolableTask buildReport(AdRequestConfig config, AdState state, String eventType, Object contentOrName,
                                           long duration, String reason, String result,
                                           String extraParams, String requestTag) {
        String name = resolveName(state, contentOrName);
        // The result of the whole put chain is what report holds, so the later conditional puts
        // extend this same event.
        PoolableTask report = EventFactory.getInstance()
                .createEvent(StringFog.decrypt(""))
                .put(StringFog.decrypt(""), config.getCategory())
                .put(StringFog.decrypt(""), config.getGroupId())
                .put(StringFog.decrypt(""), config.getSlotId())
                .put(StringFog.decrypt(""), config.getSourceId())
                .put(StringFog.decrypt(""), config.getTargetId())
                .put(StringFog.decrypt(""), eventType)
                .put(StringFog.decrypt(""), name)
                .put(StringFog.decrypt(""), state.getCode())
                .put(StringFog.decrypt(""), reason)
                .put(StringFog.decrypt(""), result);
        // Non-positive durations are left out entirely rather than sent as zero: 0 or -1 adds no
        // field, while 250 adds the field with value 250.
        if (duration > 0) {
            report.put(StringFog.decrypt(""), duration);
        }
        // The tags are added whether or not a duration was put, so they are present on every event
        // this builder returns.
        addFields(report, extraParams, requestTag);
        return report;
    }

    /**
     * Report that is also passed to the tracker and carries the channel field.
     */
    public static PoolableTask buildTrackedReport(AdRequestConfig config, AdState state, String eventType, Object contentOrName,
                                                   long duration, String reason, String result,
                                                   String extraParams, String requestTag) {
        String name = resolveName(state, contentOrName);
        // The daily tracker entry is recorded before any event is taken from the factory. If the
        // tracker call throws, no event is created.
        ConfigLoader.getInstance().getTracker().recordDailyEvent(state, config);
        // Unlike buildReport, this chain puts the duration unconditionally, between the name and
        // the state code, so zero and negative values are sent as they are; it also adds the
        // channel at the end.
        PoolableTask report = EventFactory.getInstance()
                .createEvent(StringFog.decrypt(""))
                .put(StringFog.decrypt(""), config.getCategory())
                .put(StringFog.decrypt(""), config.getGroupId())
                .put(StringFog.decrypt(""), config.getSlotId())
                .put(StringFog.decrypt(""), config.getSourceId())
                .put(StringFog.decrypt(""), config.getTargetId())
                .put(StringFog.decrypt(""), eventType)
                .put(StringFog.decrypt(""), name)
                .put(StringFog.decrypt(""), duration)
                .put(StringFog.decrypt(""), state.getCode())
                .put(StringFog.decrypt(""), reason)
                .put(StringFog.decrypt(""), result)
                .put(StringFog.decrypt(""), config.getChannel());
        addFields(report, extraParams, requestTag);
        return report;
    }

    /**
     * Report with the channel field that is passed to the tracker after it is built.
     */
    public static PoolableTask buildTrackedExtendedReport(AdRequestConfig config, AdState state, String eventType, Object contentOrName,
                                                          long duration, String reason, String result,
                                                          String extraParams, String requestTag) {
        // Same name rule and field order as buildReport, plus the channel after the result.
        String name = resolveName(state, contentOrName);
        PoolableTask report = EventFactory.getInstance()
                .createEvent(StringFog.decrypt(""))
                .put(StringFog.decrypt(""), config.getCategory())
                .put(StringFog.decrypt(""), config.getGroupId())
                .put(StringFog.decrypt(""), config.getSlotId())
                .put(StringFog.decrypt(""), config.getSourceId())
                .put(StringFog.decrypt(""), config.getTargetId())
                .put(StringFog.decrypt(""), eventType)
                .put(StringFog.decrypt(""), name)
                .put(StringFog.decrypt(""), state.getCode())
                .put(StringFog.decrypt(""), reason)
                .put(StringFog.decrypt(""), result)
                .put(StringFog.decrypt(""), config.getChannel());
        // Only a positive duration is added; for example, 0 is omitted and 1200 is put.
        if (duration > 0) {
            report.put(StringFog.decrypt(""), duration);
        }
        addFields(report, extraParams, requestTag);
        // The lifetime tracker entry is recorded only after the event is fully built, the reverse
        // of buildTrackedReport's order. If this call throws, the built event is not returned.
        ConfigLoader.getInstance().getTracker().recordLifetimeEvent(state, config);
        return report;
    }

    /**
     * Report with the channel field and an optional extra field after the two tags.
     */
    public static PoolableTask buildExtendedReport(AdRequestConfig config, AdState state, String eventType, Object contentOrName,
                                                   long duration, String reason, String result,
                                                   String extraParams, String requestTag, String extra) {
        // The fields are the same as buildTrackedExtendedReport's, but no tracker is notified
        // here.
        String name = resolveName(state, contentOrName);
        PoolableTask report = EventFactory.getInstance()
                .createEvent(StringFog.decrypt(""))
                .put(StringFog.decrypt(""), config.getCategory())
                .put(StringFog.decrypt(""), config.getGroupId())
                .put(StringFog.decrypt(""), config.getSlotId())
                .put(StringFog.decrypt(""), config.getSourceId())
                .put(StringFog.decrypt(""), config.getTargetId())
                .put(StringFog.decrypt(""), eventType)
                .put(StringFog.decrypt(""), name)
                .put(StringFog.decrypt(""), state.getCode())
                .put(StringFog.decrypt(""), reason)
                .put(StringFog.decrypt(""), result)
                .put(StringFog.decrypt(""), config.getChannel());
        // Non-positive durations are dropped here as in buildReport.
        if (duration > 0) {
            report.put(StringFog.decrypt(""), duration);
        }
        addFields(report, extraParams, requestTag);
        // extra is added only when it is neither null nor empty, so callers can pass null to omit
        // it. For example, "" adds nothing, while "abc" adds one more field after the two tags.
        if (!TextUtils.isEmpty(extra)) {
            report.put(StringFog.decrypt(""), extra);
        }
        return report;
    }

    // ==================== SEND ====================

    /**
     * Builds a report and sends it immediately.
     */
    public static void sendReport(AdRequestConfig config, AdState state, String eventType,
                                   long duration, String result) {
        // No content object is available, so the name is whatever nameOf gives for null, falling
        // back to the state's name.
        String name = resolveName(state, null);
        // This event carries result and channel but no reason field and no tag fields.
        PoolableTask report = EventFactory.getInstance()
                .createEvent(StringFog.decrypt(""))
                .put(StringFog.decrypt(""), config.getCategory())
                .put(StringFog.decrypt(""), config.getGroupId())
                .put(StringFog.decrypt(""), config.getSlotId())
                .put(StringFog.decrypt(""), config.getSourceId())
                .put(StringFog.decrypt(""), config.getTargetId())
                .put(StringFog.decrypt(""), eventType)
                .put(StringFog.decrypt(""), name)
                .put(StringFog.decrypt(""), state.getCode())
                .put(StringFog.decrypt(""), result)
                .put(StringFog.decrypt(""), config.getChannel());
        if (duration > 0) {
            report.put(StringFog.decrypt(""), duration);
        }
        // The event is released here instead of returned, so callers never get hold of it. Any
        // field it needs must be put before this line.
        report.release();
    }

    // ==================== FURTHER BUILDERS ====================

    /**
     * Basic report without content tracking.
     */
    public static PoolableTask buildBasicReport(AdRequestConfig config, AdState state, String eventType) {
        // Uses the state's name directly, skipping resolveName and its fallback check.
        String name = state.getName();
        // Only the config dimensions, event type, name and state code are put, and the caller may
        // add further fields to the returned event.
        return EventFactory.getInstance()
                .createEvent(StringFog.decrypt(""))
                .put(StringFog.decrypt(""), config.getCategory())
                .put(StringFog.decrypt(""), config.getGroupId())
                .put(StringFog.decrypt(""), config.getSlotId())
                .put(StringFog.decrypt(""), config.getSourceId())
                .put(StringFog.decrypt(""), config.getTargetId())
                .put(StringFog.decrypt(""), eventType)
                .put(StringFog.decrypt(""), name)
                .put(StringFog.decrypt(""), state.getCode());
    }

    /**
     * Report that always carries the duration.
     */
    public static PoolableTask buildTimedReport(AdRequestConfig config, String eventType,
                                                 AdState state, long duration) {
        // Duration is always put, even when it is zero or negative, and comes before the name. The
        // name is state.getName() with no fallback check.
        return EventFactory.getInstance()
                .createEvent(StringFog.decrypt(""))
                .put(StringFog.decrypt(""), config.getCategory())
                .put(StringFog.decrypt(""), config.getGroupId())
                .put(StringFog.decrypt(""), config.getSlotId())
                .put(StringFog.decrypt(""), config.getSourceId())
                .put(StringFog.decrypt(""), config.getTargetId())
                .put(StringFog.decrypt(""), eventType)
                .put(StringFog.decrypt(""), duration)
                .put(StringFog.decrypt(""), state.getName())
                .put(StringFog.decrypt(""), state.getCode());
    }

    /**
     * Simple report with result; the duration is added only when positive.
     */
    public static PoolableTask buildSimpleTimedReport(AdRequestConfig config, AdState state,
                                                       String eventType, long duration, String result) {
        // The name is resolved from null content as in sendReport. The event carries a result but
        // no reason, channel or tags.
        String name = resolveName(state, null);
        PoolableTask report = EventFactory.getInstance()
                .createEvent(StringFog.decrypt(""))
                .put(StringFog.decrypt(""), config.getCategory())
                .put(StringFog.decrypt(""), config.getGroupId())
                .put(StringFog.decrypt(""), config.getSlotId())
                .put(StringFog.decrypt(""), config.getSourceId())
                .put(StringFog.decrypt(""), config.getTargetId())
                .put(StringFog.decrypt(""), eventType)
                .put(StringFog.decrypt(""), name)
                .put(StringFog.decrypt(""), state.getCode())
                .put(StringFog.decrypt(""), result);
        // Duration is added only when positive, so a caller passing 0 gets an event without the
        // field.
        if (duration > 0) {
            report.put(StringFog.decrypt(""), duration);
        }
        return report;
    }

    /**
     * Report passed to the tracker before it is built; carries the channel field.
     */
    public static PoolableTask buildTrackedTimedReport(AdRequestConfig config, AdState state, String eventType,
                                                       long duration, String reason, String result, String extraParams, String requestTag) {
        // The weekly tracker entry is recorded first, before the event exists. This builder takes
        // no content object, so the chain uses state.getName() without resolveName.
        ConfigLoader.getInstance().getTracker().recordWeeklyEvent(state, config);
        PoolableTask report = EventFactory.getInstance()
                .createEvent(StringFog.decrypt(""))
                .put(StringFog.decrypt(""), config.getCategory())
                .put(StringFog.decrypt(""), config.getGroupId())
                .put(StringFog.decrypt(""), config.getSlotId())
                .put(StringFog.decrypt(""), config.getSourceId())
                .put(StringFog.decrypt(""), config.getTargetId())
                .put(StringFog.decrypt(""), eventType)
                .put(StringFog.decrypt(""), state.getName())
                .put(StringFog.decrypt(""), state.getCode())
                .put(StringFog.decrypt(""), reason)
                .put(StringFog.decrypt(""), result)
                .put(StringFog.decrypt(""), config.getChannel());
        // Same positive-only duration rule as the other conditional builders.
        if (duration > 0) {
            report.put(StringFog.decrypt(""), duration);
        }
        // The tags come after the channel and the optional duration, matching buildReport's
        // ordering.
        addFields(report, extraParams, requestTag);
        return report;
    }

    /**
     * Report using the resolved content name and two tags.
     */
    public static PoolableTask buildKeyedReport(AdRequestConfig config, AdState state, String eventType,
                                                Object contentOrName, long duration,
                                                String sourceTag, String loaderType) {
        // The name goes through the usual fallback, so an empty or fallback-matching content name
        // is replaced by the state's own name.
        String name = resolveName(state, contentOrName);
        // sourceTag and loaderType are put right after the state code. Unlike extra in
        // buildExtendedReport, neither one is checked for null or emptiness.
        PoolableTask report = EventFactory.getInstance()
                .createEvent(StringFog.decrypt(""))
                .put(StringFog.decrypt(""), config.getCategory())
                .put(StringFog.decrypt(""), config.getGroupId())
                .put(StringFog.decrypt(""), config.getSlotId())
                .put(StringFog.decrypt(""), config.getSourceId())
                .put(StringFog.decrypt(""), config.getTargetId())
                .put(StringFog.decrypt(""), eventType)
                .put(StringFog.decrypt(""), name)
                .put(StringFog.decrypt(""), state.getCode())
                .put(StringFog.decrypt(""), sourceTag)
                .put(StringFog.decrypt(""), loaderType);
        // A positive duration is appended last; for instance, 300 is put after loaderType, while 0
        // leaves the event without it.
        if (duration > 0) {
            report.put(StringFog.decrypt(""), duration);
        }
        return report;
    }

}
