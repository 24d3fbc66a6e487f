/*
 * Base class for components that keep the application Context from init and report an attribution
 * event. reportAttribution gets an event from EventFactory and fills in the flags and values. It
 * then releases the event.
 */
package unnamed;

import android.content.Context;

public abstract class InitializableComponent {
    /**
     * Values pair with these keys by position. Values beyond the tenth are dropped, and if fewer
     * are given, the later keys are never written.
     */
    private static final String[] VALUE_KEYS = {"campaign", "network", "campaign_id", "campaign_name", "creative",
            "creative_name", "adgroup", "adgroup_name", "keyword", "click_label"};

    protected Context appContext;

    public void init(Context context) {
        // The application context is kept instead of the given one, so an Activity is not held.
        // init must run before appContext is used.
        appContext = context.getApplicationContext();
    }

    /** The eight flags tell the source's kind of network (the seventh: the install referrer); the values its campaign. */
    protected void reportAttribution(boolean flag0, boolean flag1, boolean flag2, boolean flag3, boolean flag4,
                                     boolean flag5, boolean flag6, boolean flag7, String... values) {
        PoolableTask event = EventFactory.getInstance().createEvent("attribution");
        boolean[] flags = {flag0, flag1, flag2, flag3, flag4, flag5, flag6, flag7};
        for (int i = 0; i < flags.length; i++) {
            // True is written as 1 and false as 2, so 0 never appears. For example, flag3=true
            // puts "flag3"=1.
            event.put("flag" + i, flags[i] ? 1 : 2);
        }
        for (int i = 0; i < values.length && i < VALUE_KEYS.length; i++) {
            event.put(VALUE_KEYS[i], values[i]);
        }
        event.release();
    }
}
