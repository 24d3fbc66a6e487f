// Stand-in for the Bigo Ads start configuration: the app id and the debug switch.
package sg.bigo.ads.api;

public final class AdConfig {
    public final String appId;
    public final boolean debug;

    private AdConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
    }

    public static final class Builder {
        private String appId;
        private boolean debug;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
