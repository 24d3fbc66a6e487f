/*
 * Holds the app configuration that Gson fills from JSON, with each field bound to the key in its
 * SerializedName. A key missing from the JSON leaves its field null, or 0 for ints. Nested types
 * group related settings: widget id lists for each ad format, feature settings for each ad type,
 * and app link settings. Per-widget style data is kept as raw JSON and only parsed when one of the
 * lookup methods asks for a given wid.
 */
package com.fenreria.sdk;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * 应用配置
 */
public class AppConfig {

    @SerializedName("styleWids")
    private AdWidConfig styleWids;

    @SerializedName("apiHost")
    private String apiHost;

    @SerializedName("publisherName")
    private String publisherName;

    /**
     * Kept as a raw JsonElement, so the value can be any JSON type and callers must check its
     * shape themselves.
     */
    @SerializedName("publisher_flag")
    private JsonElement publisherFlag;

    @SerializedName("easyLogInfo")
    private AppLinkConfig easyLogInfo;

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("interstitial_skip_time")
    private int interstitialSkipTime;

    @SerializedName("feature_config")
    private FeatureConfig featureConfig;

    @SerializedName("uid")
    private String uid;

    public FeatureConfig getFeatureConfig() {
        return featureConfig;
    }

    public int getInterstitialSkipTime() {
        return interstitialSkipTime;
    }

    public String getUid() {
        return uid;
    }

    public JsonElement getPublisherFlag() {
        return publisherFlag;
    }

    public AdWidConfig getStyleWids() {
        return styleWids;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public AppLinkConfig getEasyLogInfo() {
        return easyLogInfo;
    }

    public String getApiHost() {
        return apiHost;
    }

    // ========================================
    // Ad wid config
    public static class AdWidConfig {
        @SerializedName("rewardedVideoWids")
        private String[] rewardedVideoWids;
        @SerializedName("splashWids")
        private String[] splashWids;
        @SerializedName("interstitialWids")
        private String[] interstitialWids;
        @SerializedName("nativeWids")
        private String[] nativeWids;
        @SerializedName("bannerWids")
        private String[] bannerWids;
        @SerializedName("floatIconWids")
        private String[] floatIconWids;
        @SerializedName("popupBannerWids")
        private String[] popupBannerWids;
        @SerializedName("landingPageWids")
        private String[] landingPageWids;

        /**
         * A null array gives false. TextUtils.equals treats two nulls as equal, so a null wid
         * matches a null entry. For example, wids ["101","102"] with wid "102" returns true after
         * two comparisons.
         */
        private static boolean containsWid(String[] wids, String wid) {
            if (wids == null) return false;
            for (String wd : wids) {
                if (TextUtils.equals(wd, wid)) return true;
            }
            return false;
        }

        public String[] getNativeWids() {
            return nativeWids;
        }

        public String[] getPopupBannerWids() {
            return popupBannerWids;
        }

        /**
         * Each isXxxWid method below is a membership test on its own array through containsWid.
         */
        public boolean isNativeWid(String wid) {
            return containsWid(nativeWids, wid);
        }

        public boolean isFloatIconWid(String wid) {
            return containsWid(floatIconWids, wid);
        }

        public String[] getFloatIconWids() {
            return floatIconWids;
        }

        public String[] getRewardedVideoWids() {
            return rewardedVideoWids;
        }

        public boolean isRewardedVideoWid(String wid) {
            return containsWid(rewardedVideoWids, wid);
        }

        public String[] getInterstitialWids() {
            return interstitialWids;
        }

        public boolean isInterstitialWid(String wid) {
            return containsWid(interstitialWids, wid);
        }

        public String[] getBannerWids() {
            return bannerWids;
        }

        public boolean isBannerWid(String wid) {
            return containsWid(bannerWids, wid);
        }

        public String[] getLandingPageWids() {
            return landingPageWids;
        }

        public String[] getSplashWids() {
            return splashWids;
        }
    }

    public static class FeatureConfig {
        @SerializedName("interstitial")
        private AdTypeConfig interstitial;

        @SerializedName("reward_video")
        private AdTypeConfig rewardVideo;

        @SerializedName("splash_ad")
        private SplashConfig splashAd;

        public AdTypeConfig getRewardVideo() {
            return rewardVideo;
        }

        public AdTypeConfig getInterstitial() {
            return interstitial;
        }

        public static class AdTypeConfig {
            @SerializedName("general")
            private GeneralConfig general;

            /**
             * Maps a wid string to that widget's style object, for example
             * {"123":{"click_areas":[...],"close_icon_show_time":3}}, and the getters below read
             * it on each call.
             */
            @SerializedName("styles")
            private JsonObject styles;

            public GeneralConfig getGeneral() {
                return general;
            }

            public JsonObject getStyles() {
                return styles;
            }

            /**
             * With the example styles above, getClickAreas("123") returns the click_areas array. A
             * null styles, an unknown wid, or a value that is not an object all return null.
             */
            public String[] getClickAreas(String wid) {
                if (styles == null) {
                    return null;
                }
                JsonElement element = styles.get(wid);
                if ((element != null) && element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    return JsonHelper.getStringArray(object, "click_areas");
                }
                return null;
            }

            /**
             * Returns -1 when styles is null, when the wid entry is missing or not an object, or
             * when close_icon_show_time is absent; -1 is JsonHelper's fallback value here.
             */
            public int getCloseIconShowTime(String wid) {
                if (styles == null) {
                    return -1;
                }
                JsonElement element = styles.get(wid);
                if ((element != null) && element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    return JsonHelper.getInt(object, "close_icon_show_time", -1);
                }
                return -1;
            }

            /**
             * Defaults to true at every missing level. Only an explicit value under
             * last_overlay_ad changes the result:
             * {"last_overlay_ad":{"play_area_clickable":false}} gives false.
             */
            public boolean isPlayAreaClickable(String wid) {
                if (styles == null) {
                    return true;
                }
                JsonElement element = styles.get(wid);
                if ((element != null) && element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    JsonObject overlayAd =
                            JsonHelper.getObject(object, "last_overlay_ad");
                    if (overlayAd != null) {
                        return JsonHelper.getBoolean(overlayAd, "play_area_clickable", true);
                    }
                    return true;
                }
                return true;
            }

            /**
             * 最后贴片显示位置
             */
            public String getLastOverlayPosition(String wid) {
                // Walks the same path as isPlayAreaClickable, styles then wid then
                // last_overlay_ad, and returns null wherever a level is missing.
                if (styles == null) {
                    return null;
                }
                JsonElement element = styles.get(wid);
                if ((element != null) && element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    JsonObject overlayAd =
                            JsonHelper.getObject(object, "last_overlay_ad");
                    if (overlayAd != null) {
                        return JsonHelper.getString(overlayAd, "position", null);
                    }
                    return null;
                }
                return null;
            }

            public static class GeneralConfig {
                @SerializedName("neg_feedback")
                private NegFeedbackConfig negFeedback;

                public NegFeedbackConfig getNegFeedback() {
                    return negFeedback;
                }

                /**
                 * Both counts stay 0 when the server leaves them out.
                 */
                public static class NegFeedbackConfig {
                    @SerializedName("total_show_times")
                    private int totalShowTimes;

                    @SerializedName("close_times_threshold")
                    private int closeTimesThreshold;

                    public int getTotalShowTimes() {
                        return totalShowTimes;
                    }

                    public int getCloseTimesThreshold() {
                        return closeTimesThreshold;
                    }
                }
            }
        }

        public static class SplashConfig {
            @SerializedName("skip_ad_interval")
            private int skipAdInterval;
        }
    }

    /**
     * Plain holder of the five link strings, each null when its key is absent.
     */
    public static class AppLinkConfig {
        @SerializedName("key")
        private String key;
        @SerializedName("secret")
        private String secret;
        @SerializedName("scheme")
        private String scheme;
        @SerializedName("host")
        private String host;
        @SerializedName("path")
        private String path;

        public String getScheme() {
            return scheme;
        }

        public String getSecret() {
            return secret;
        }

        public String getKey() {
            return key;
        }

        public String getPath() {
            return path;
        }

        public String getHost() {
            return host;
        }
    }
}
