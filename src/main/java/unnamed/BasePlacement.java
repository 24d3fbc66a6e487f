/*
 * Abstract placement holding a Config: an id, its ad config, a refresh interval taken from the ad
 * config's poll interval, two Settings blocks and a refresh timer.
 */
package unnamed;

public abstract class BasePlacement {
    public Config config;

    abstract void scheduleRefresh();

    public static final class Config {
        public final int id;
        public final AdConfig2 config;
        public final int refreshInterval;
        public final Settings settings = new Settings();
        public final Settings display = new Settings();
        public final LoadController refreshTimer;
        public boolean primary;

        Config(int id, AdConfig2 config, LoadController refreshTimer) {
            this.id = id;
            this.config = config;
            this.refreshInterval = config.pollInterval;
            // The interval is copied once here, so later changes to pollInterval are not seen.
            this.refreshTimer = refreshTimer;
        }

        public int getFrequency() {
            // Frequency is read from the ad config's sortOrder field, not kept separately.
            return config.sortOrder;
        }
    }

    public static final class Settings {
        public boolean enabled = true;
        public boolean autoRefresh;
        public boolean reportError;
    }
}
