/*
 * Turns ad revenue into analytics events. report wraps the info in a RevenueEvent and passes it to
 * a lazily built AdRevenueReporter. Each static method sends one named event through EventFactory,
 * with "value" and "ad_unit" parameters.
 */
package unnamed;

public final class RevenueTracker {
    private static final RevenueTracker instance = new RevenueTracker();
    private AdRevenueReporter reporter;

    private RevenueTracker() {
    }

    public static RevenueTracker getInstance() {
        return instance;
    }

    public synchronized void report(AdRevenueInfo info) {
        // Built on the first report from ConfigLoader's context, so that context must be set by
        // then; synchronized keeps it to one reporter.
        if (reporter == null) {
            reporter = new AdRevenueReporter(ConfigLoader.getInstance().getContext());
        }
        reporter.reportRevenue(new RevenueEvent(info.revenue, info.adUnitId));
    }

    public static void track(RevenueEvent event) {
        send("ad_revenue", event.amount, event.adUnit);
    }

    public static void recordEvent(RevenueEvent event) {
        send("ad_impression_revenue", event.amount, event.adUnit);
    }

    /**
     * The caller chooses the event name, and the limit is sent as its value.
     */
    public static void trackThreshold(String name, double limit, String adUnit) {
        send(name, limit, adUnit);
    }

    public static void trackDaily(double amount, String adUnit) {
        send("ad_revenue_daily", amount, adUnit);
    }

    private static void send(String name, double value, String adUnit) {
        EventFactory.getInstance().createEvent(name).put("value", value).put("ad_unit", adUnit).release();
    }
}
