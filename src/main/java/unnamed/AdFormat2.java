package unnamed;

import android.text.TextUtils;

import com.adcolony.sdk.AdColonyAdSize;
import com.applovin.sdk.AppLovinAdSize;
import com.facebook.ads.AdSize;
import com.ironsource.mediationsdk.ISBannerSize;
import com.mbridge.msdk.foundation.download.StringFog;
import com.vungle.warren.AdConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class AdFormat2 {



    public static final ArrayList<AdFormat2> ALL = new ArrayList<>();
    public static final AdFormat2 NONE = new AdFormat2(Kind.FIRST, StringFog.decrypt(""));
    public static final AdFormat2 BANNER = new AdFormat2(AdFormat2.Kind.FIRST, StringFog.decrypt(""));
    public static final AdFormat2 NATIVE = new AdFormat2(AdFormat2.Kind.FIRST, StringFog.decrypt(""));
    public static final AdFormat2 MREC = new AdFormat2(AdFormat2.Kind.FIRST, StringFog.decrypt(""));
    public static final AdFormat2 INTERSTITIAL = new AdFormat2(AdFormat2.Kind.FIRST, StringFog.decrypt(""));
    public static final AdFormat2 REWARDED = new AdFormat2(AdFormat2.Kind.SECOND, StringFog.decrypt(""));
    public static final AdFormat2 APP_OPEN = new AdFormat2(AdFormat2.Kind.SECOND, StringFog.decrypt(""));
    public static final AdFormat2 OFFERWALL = new AdFormat2(AdFormat2.Kind.SECOND, StringFog.decrypt(""));
    public static final AdFormat2 VIDEO = new AdFormat2(AdFormat2.Kind.SECOND, StringFog.decrypt(""));
    public static final AdFormat2 SPLASH = new AdFormat2(AdFormat2.Kind.THIRD, StringFog.decrypt(""));
    public static final AdFormat2 NATIVE_BANNER = new AdFormat2(AdFormat2.Kind.THIRD, StringFog.decrypt(""));
    public static final AdFormat2 CROSS_PROMO = new AdFormat2(AdFormat2.Kind.THIRD, StringFog.decrypt(""));
    public static final AdFormat2 REWARDED_INTERSTITIAL = new AdFormat2(AdFormat2.Kind.THIRD, StringFog.decrypt(""));

    public static final AdFormat2 OPEN_BIDDING = new AdFormat2(Kind.FIFTH, StringFog.decrypt(""));
    public static final AdFormat2 BIDDING = new AdFormat2(Kind.FIFTH, StringFog.decrypt(""));
    public static final AdFormat2 PRELOAD = new AdFormat2(Kind.FIFTH, StringFog.decrypt(""));

    public static final AdFormat2 ADAPTIVE = new AdFormat2(Kind.SIXTH, StringFog.decrypt(""));
    public static final AdFormat2 BANNER_SMALL = new AdFormat2(Kind.SEVENTH, StringFog.decrypt(""));

    static {
        // registered in ALL only, without a field of its own
        new AdFormat2(Kind.SEVENTH, StringFog.decrypt(""));
    }

    public static final AdFormat2 PRIMARY = new AdFormat2(Kind.SEVENTH, StringFog.decrypt(""));
    public static final AdFormat2 SECONDARY = new AdFormat2(Kind.SEVENTH, StringFog.decrypt(""));

    public static final AdFormat2 HEADER = new AdFormat2(Kind.EIGHTH, StringFog.decrypt(""));
    private static AdFormat2 HEADER_ALT = new AdFormat2(Kind.EIGHTH, StringFog.decrypt(""));
    private static AdFormat2 FOOTER = new AdFormat2(Kind.EIGHTH, StringFog.decrypt(""));
    private static AdFormat2 SQUARE = new AdFormat2(Kind.EIGHTH, StringFog.decrypt(""));
    public static final AdFormat2 TABLET = new AdFormat2(Kind.EIGHTH, StringFog.decrypt(""));
    public static final AdFormat2 WIDE = new AdFormat2(Kind.EIGHTH, StringFog.decrypt(""));
    private static AdFormat2 TINY = new AdFormat2(Kind.EIGHTH, StringFog.decrypt(""));
    private static AdFormat2 MEDIUM = new AdFormat2(Kind.NINTH, StringFog.decrypt(""));
    public static final AdFormat2 LARGE = new AdFormat2(Kind.NINTH, StringFog.decrypt(""));
    public static final AdFormat2 XLARGE = new AdFormat2(Kind.NINTH, StringFog.decrypt(""));
    private static AdFormat2 CUSTOM = new AdFormat2(Kind.NINTH, StringFog.decrypt(""));

    private static AdFormat2 BLOCKED = new AdFormat2(Kind.FOURTEENTH, StringFog.decrypt(""));
    private static AdFormat2 OVERLAY = new AdFormat2(Kind.FOURTEENTH, StringFog.decrypt(""));
    private static AdFormat2 OVERLAY_ALT = new AdFormat2(Kind.FOURTEENTH, StringFog.decrypt(""));
    private static AdFormat2 CAROUSEL = new AdFormat2(Kind.FIFTEENTH, StringFog.decrypt(""));
    private static AdFormat2 GRID = new AdFormat2(Kind.FIFTEENTH, StringFog.decrypt(""));
    private static AdFormat2 LIST = new AdFormat2(Kind.FIFTEENTH, StringFog.decrypt(""));
    private static AdFormat2 TILE = new AdFormat2(Kind.SEVENTEENTH, StringFog.decrypt(""));
    private static AdFormat2 SLIDER = new AdFormat2(Kind.SEVENTEENTH, StringFog.decrypt(""));
    private static AdFormat2 FEED = new AdFormat2(Kind.SEVENTEENTH, StringFog.decrypt(""));

    public static final AdFormat2 STORY = new AdFormat2(Kind.EIGHTEENTH, StringFog.decrypt(""));

    private static AdFormat2 POPUP = new AdFormat2(Kind.EIGHTEENTH, StringFog.decrypt(""));
    private static AdFormat2 DRAWER = new AdFormat2(Kind.EIGHTEENTH, StringFog.decrypt(""));

    public static final AdFormat2 PANEL = new AdFormat2(Kind.TWENTY_FIRST, StringFog.decrypt(""));
    public static final AdFormat2 OVERLAY_SMALL = new AdFormat2(Kind.TWENTY_FIRST, StringFog.decrypt(""));
    public static final AdFormat2 TOAST = new AdFormat2(Kind.TWENTY_FIFTH, StringFog.decrypt(""));
    public static final AdFormat2 BANNER_TOP = new AdFormat2(Kind.TWENTY_FIFTH, StringFog.decrypt(""));
    private static AdFormat2 BANNER_BOTTOM = new AdFormat2(Kind.TWENTY_FOURTH, StringFog.decrypt(""));
    private static AdFormat2 DEFAULT = new AdFormat2(Kind.TWENTY_FOURTH, StringFog.decrypt(""));



    public static final AdFormat2 UNKNOWN = new AdFormat2(null, StringFog.decrypt(""));
    private Kind kind;
    private String name;

    private AdFormat2(Kind kind, String name) {
        super();
        this.kind = kind;
        this.name = name;
        ALL.add(this);
    }



    public static AdFormat2[] getSupportedFormats() {
        return new AdFormat2[]{
                OFFERWALL,
                BANNER, CROSS_PROMO, PRIMARY,
                TABLET, WIDE,
                PRELOAD, XLARGE,
                OVERLAY, GRID,
                SQUARE, POPUP,
                PANEL, TOAST,
                BANNER_BOTTOM, SLIDER,
                FEED
        };
    }


    private boolean isVideo() {
        return this == VIDEO;
    }



    public static Set<AdFormat2> getHeaderFormats() {
        Set<AdFormat2> formats = new HashSet<>();
        formats.add(HEADER);
        formats.add(FOOTER);
        formats.add(SQUARE);
        formats.add(TABLET);
        formats.add(WIDE);
        formats.add(TINY);
        return formats;
    }



    private boolean isOfferwall() {
        return this == OFFERWALL;
    }


    public static Set<AdFormat2> getBiddingFormats() {
        Set<AdFormat2> formats = new HashSet<>();
        formats.add(OPEN_BIDDING);
        formats.add(BIDDING);
        formats.add(PRELOAD);

        return formats;
    }

    private boolean isRewarded() {
        return this == REWARDED;
    }



    private boolean isCrossPromo() {
        return this == CROSS_PROMO;
    }

    public static Set<AdFormat2> getBasicFormats() {
        Set<AdFormat2> formats = new HashSet<>();
        formats.add(NONE);
        formats.add(NATIVE);
        formats.add(BANNER);
        formats.add(MREC);
        formats.add(INTERSTITIAL);
        return formats;
    }

    public static Set<AdFormat2> getBannerFormats() {
        Set<AdFormat2> formats = new HashSet<>();
        formats.add(BANNER_SMALL);
        formats.add(PRIMARY);
        formats.add(SECONDARY);
        return formats;
    }

    private boolean isSplash() {
        return this == SPLASH;
    }

    private boolean isRewardedInterstitial() {
        return this == REWARDED_INTERSTITIAL;
    }

    public static Set<AdFormat2> getRewardFormats() {
        Set<AdFormat2> formats = new HashSet<>();
        formats.add(REWARDED);
        formats.add(APP_OPEN);
        formats.add(OFFERWALL);
        formats.add(VIDEO);
        return formats;
    }

    private boolean isAdaptive() {
        return this == ADAPTIVE;
    }



    private boolean isFooter() {
        return this == FOOTER;
    }

    public static AdFormat2[] getDisplayFormats() {
        return new AdFormat2[]{
                INTERSTITIAL, VIDEO, REWARDED_INTERSTITIAL, OPEN_BIDDING,ADAPTIVE, SECONDARY, CUSTOM, OVERLAY_ALT, LIST,TINY, TILE, DRAWER, OVERLAY_SMALL, BANNER_TOP, DEFAULT};
    }

    public static AdFormat2 fromName(String name) {
        if (name == null)
            return UNKNOWN;
        if (name.equalsIgnoreCase(StringFog.decrypt("")) || name.startsWith(StringFog.decrypt("")))
            return NONE;
        if (name.equalsIgnoreCase(StringFog.decrypt("")) || name.startsWith(StringFog.decrypt("")))
            return REWARDED;
        if (name.equalsIgnoreCase(StringFog.decrypt("")) || name.startsWith(StringFog.decrypt("")))
            return SPLASH;
        if (name.equalsIgnoreCase(StringFog.decrypt("")) || name.startsWith(StringFog.decrypt("")))
            return BANNER_SMALL;
        if (name.equalsIgnoreCase(StringFog.decrypt("")) || name.startsWith(StringFog.decrypt("")))
            return MEDIUM;
        if (name.equalsIgnoreCase(StringFog.decrypt("")) || name.startsWith(StringFog.decrypt("")))
            return BLOCKED;
        if (name.equalsIgnoreCase(StringFog.decrypt("")) || name.startsWith(StringFog.decrypt("")))
            return CAROUSEL;
        if (name.equalsIgnoreCase(StringFog.decrypt("")) || name.startsWith(StringFog.decrypt("")))
            return FOOTER;

        // otherwise match the exact registered name
        for (AdFormat2 format : ALL) {
            if (format.getName().equalsIgnoreCase(name))
                return format;
        }
        return UNKNOWN;
    }

    public final boolean isPanel() {
        return this == PANEL;
    }

    public final boolean isNativeBanner() {
        return this == NATIVE_BANNER;
    }

    public final boolean isFeed() {
        return this == FEED;
    }

    public final boolean isOverlay() {
        return this == OVERLAY;
    }

    public final boolean isFullScreen() {
        return isNone() || isRewarded() || isSplash() || isBannerSmall() || isMedium() || isBlocked() || isCarousel() || isFooter() || isStory();
    }

    public final boolean isBanner() {
        return this == BANNER;
    }

    public final boolean isTile() {
        return this == TILE;
    }

    public final boolean isCustom() {
        return this == CUSTOM;
    }

    public final boolean isMrec() {
        return this == MREC;
    }

    public final boolean isCommon() {
        return isInterstitial() || isVideo() || isRewardedInterstitial() || isBidding() || isAdaptive() || isSecondary() || isCustom() || isOverlayAlt() || isList() || isTiny() || isTile() || isDrawer() || isOverlaySmall() || isBannerTop() || isDefault();
    }

    public final boolean isBidding() {
        return this == OPEN_BIDDING || this == BIDDING;
    }




    public final boolean isXlarge() {
        return this == XLARGE;
    }


    public final boolean isOverlayAlt() {
        return this == OVERLAY_ALT;
    }

    public final String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public final boolean isStory() {
        return this == STORY;
    }

    public final boolean isNone() {
        return this == NONE;
    }

    public final boolean isTiny() {
        return this == TINY;
    }



    public static final class Kind {
        private short code;

        private Kind(String n, short c) {
            this.code = c;
        }
        public static final Kind FIFTEENTH = new Kind(StringFog.decrypt(""), (short) 15);
        public static final Kind SIXTH = new Kind(StringFog.decrypt(""), (short) 6);
        public static final Kind TWENTY_FIFTH = new Kind(StringFog.decrypt(""), (short) 25);
        public static final Kind THIRD = new Kind(StringFog.decrypt(""), (short) 3);
        public static final Kind NINTH = new Kind(StringFog.decrypt(""), (short) 9);
        public static final Kind TWENTY_FIRST = new Kind(StringFog.decrypt(""), (short) 21);
        public static final Kind EIGHTEENTH = new Kind(StringFog.decrypt(""), (short) 18);
        public static final Kind TWENTY_FOURTH = new Kind(StringFog.decrypt(""), (short) 24);
        public static final Kind EIGHTH = new Kind(StringFog.decrypt(""), (short) 8);
        public static final Kind SEVENTH = new Kind(StringFog.decrypt(""), (short) 7);
        public static final Kind FOURTEENTH = new Kind(StringFog.decrypt(""), (short) 14);
        public static final Kind FIFTH = new Kind(StringFog.decrypt(""), (short) 5);
        public static final Kind FIRST = new Kind(StringFog.decrypt(""), (short) 1);
        public static final Kind SECOND = new Kind(StringFog.decrypt(""), (short) 2);
        public static final Kind SEVENTEENTH = new Kind(StringFog.decrypt(""), (short) 17);

        static {
            new Kind(StringFog.decrypt(""), (short) 29);
        }
    }



    public final boolean isMedium() {
        return this == MEDIUM;
    }



    public final boolean isBannerTop() {
        return this == BANNER_TOP;
    }

    public final boolean isSpecial() {
        return isStory() || isPopup() || isDrawer();
    }

    public final short getCode() {
        return kind != null ? kind.code : 0;
    }



    public final boolean isGrid() {
        return this == GRID;
    }

    public final boolean isSlider() {
        return this == SLIDER;
    }

    public final boolean isPopup() {
        return this == POPUP;
    }



    public final boolean isPrimary() {
        return this == PRIMARY;
    }



    public final boolean isPreload() {
        return this == PRELOAD;
    }

    public final boolean isToast() {
        return this == TOAST;
    }


    public final boolean isBannerBottom() {
        return this == BANNER_BOTTOM;
    }

    public final boolean isInterstitial() {
        return this == INTERSTITIAL;
    }


    public final boolean isAppOpen() {
        return this == APP_OPEN;
    }

    public final boolean isDefault() {
        return this == DEFAULT;
    }

    public final boolean isSecondary() {
        return this == SECONDARY;
    }

    public final boolean isBannerLike() {
        return isHeader() || isTablet() || isWide() || isFooter() || isSquare() || isTiny();
    }

    public final boolean isList() {
        return this == LIST;
    }

    public final boolean isSquare() {
        return this == SQUARE;
    }



    public final boolean isNative() {
        return this == NATIVE;
    }



    public final boolean isHeader() {
        return this == HEADER || this == HEADER_ALT;
    }

    public final boolean isBannerSmall() {
        return this == BANNER_SMALL;
    }

    public final boolean isCarousel() {
        return this == CAROUSEL;
    }

    public final boolean isBlocked() {
        return this == BLOCKED;
    }

    @Override
    public final String toString() {
        return getName();
    }

    public final boolean isWide() {
        return this == WIDE;
    }

    public final boolean isOverlaySmall() {
        return this == OVERLAY_SMALL;
    }

    public final boolean isTablet() {
        return this == TABLET;
    }


    public final boolean isDrawer() {
        return this == DRAWER;
    }

    public static String fromSize(Object object) {
        if (object == null)
            return null;
        if (object instanceof AdSize) {
            AdSize size = (AdSize) object;
            if (size == AdSize.BANNER_320_50)
                return StringFog.decrypt("");



            if (size == AdSize.BANNER_HEIGHT_50)
                return StringFog.decrypt("");


            if (size == AdSize.BANNER_HEIGHT_90)
                return StringFog.decrypt("");

            if (size == AdSize.RECTANGLE_HEIGHT_250)
                return StringFog.decrypt("");

            if (size == AdSize.INTERSTITIAL)
                return StringFog.decrypt("");


            return StringFog.decrypt("");
        }
        if (object instanceof AppLovinAdSize) {
            AppLovinAdSize size = (AppLovinAdSize) object;

            if (size == AppLovinAdSize.BANNER)
                return StringFog.decrypt("");

            if (size == AppLovinAdSize.INTERSTITIAL)
                return StringFog.decrypt("");


            if (size == AppLovinAdSize.MREC)
                return StringFog.decrypt("");

            if (size == AppLovinAdSize.LEADER)
                return StringFog.decrypt("");

            return StringFog.decrypt("");
        }
        if (object instanceof AdConfig.AdSize) {
            AdConfig.AdSize size = (AdConfig.AdSize) object;

            if (size == AdConfig.AdSize.VUNGLE_MREC)
                return StringFog.decrypt("");

            if (size == AdConfig.AdSize.VUNGLE_DEFAULT)
                return StringFog.decrypt("");
            if (size == AdConfig.AdSize.BANNER)
                return StringFog.decrypt("");



            if (size == AdConfig.AdSize.BANNER_SHORT)
                return StringFog.decrypt("");

            if (size == AdConfig.AdSize.BANNER_LEADERBOARD)
                return StringFog.decrypt("");

            return StringFog.decrypt("");
        }
        if (object instanceof ISBannerSize) {
            ISBannerSize size = (ISBannerSize) object;



            if (size == ISBannerSize.BANNER)

                return StringFog.decrypt("");



            if (size == ISBannerSize.LARGE)

                return StringFog.decrypt("");



            if (size == ISBannerSize.RECTANGLE)

                return StringFog.decrypt("");



            if (size == ISBannerSize.SMART)

                return StringFog.decrypt("");



            return StringFog.decrypt("");

        }



        if (object instanceof AdColonyAdSize) {
            AdColonyAdSize size = (AdColonyAdSize) object;

            if (size == AdColonyAdSize.BANNER)

                return StringFog.decrypt("");



            if (size == AdColonyAdSize.MEDIUM_RECTANGLE)

                return StringFog.decrypt("");



            if (size == AdColonyAdSize.LEADERBOARD)

                return StringFog.decrypt("");



            if (size == AdColonyAdSize.SKYSCRAPER)

                return StringFog.decrypt("");



            return StringFog.decrypt("");
        }

        if (object instanceof Integer) {
            return StringFog.decrypt("");
        }

        return StringFog.decrypt("");
    }



    public final boolean isBasic() {
        return isOfferwall() || isBanner() || isCrossPromo() || isPrimary() || isTablet() || isWide() || isPreload() || isXlarge() || isOverlay() || isGrid() || isPopup() || isPanel() || isToast() || isSquare() || isFeed() || isSlider() || isBannerBottom();
    }

    public static boolean isNullOrUnknown(AdFormat2 format2) {
        return format2 == null || format2 == UNKNOWN;
    }


}
