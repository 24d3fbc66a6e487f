/*
 * A closed set of ad states built as static instances rather than an enum. Each constructor call
 * appends the new instance to ALL, so ALL follows the order of the static initializers, including
 * one state created in a static block with no field. Each state has a Kind, whose short code
 * getCode returns, and a name that fromName matches and getName returns. Static builders group
 * states into fixed families, isX predicates compare by identity, and nameOf maps the size objects
 * of several ad libraries to a name.
 */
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

public final class AdState {



    /**
     * ALL has to be declared before every state field. Static initializers run top to bottom, and
     * a state built while ALL is still null would throw in the constructor.
     */
    public static final ArrayList<AdState> ALL = new ArrayList<>();
    /**
     * Touching Kind here initializes that nested class first, so its constants are already set
     * when they are stored.
     */
    public static final AdState NONE = new AdState(Kind.FIRST, StringFog.decrypt(""));
    /**
     * Each field names a state and, by creating it, adds it to ALL. Reordering these fields
     * changes the order that fromName's exact-name scan follows.
     */
    public static final AdState BANNER = new AdState(AdState.Kind.FIRST, StringFog.decrypt(""));
    public static final AdState NATIVE = new AdState(AdState.Kind.FIRST, StringFog.decrypt(""));
    public static final AdState MREC = new AdState(AdState.Kind.FIRST, StringFog.decrypt(""));
    public static final AdState INTERSTITIAL = new AdState(AdState.Kind.FIRST, StringFog.decrypt(""));
    public static final AdState REWARDED = new AdState(AdState.Kind.SECOND, StringFog.decrypt(""));
    public static final AdState APP_OPEN = new AdState(AdState.Kind.SECOND, StringFog.decrypt(""));
    public static final AdState OFFERWALL = new AdState(AdState.Kind.SECOND, StringFog.decrypt(""));
    public static final AdState VIDEO = new AdState(AdState.Kind.SECOND, StringFog.decrypt(""));
    public static final AdState SPLASH = new AdState(AdState.Kind.THIRD, StringFog.decrypt(""));
    public static final AdState NATIVE_BANNER = new AdState(AdState.Kind.THIRD, StringFog.decrypt(""));
    public static final AdState CROSS_PROMO = new AdState(AdState.Kind.THIRD, StringFog.decrypt(""));
    public static final AdState REWARDED_INTERSTITIAL = new AdState(AdState.Kind.THIRD, StringFog.decrypt(""));

    public static final AdState OPEN_BIDDING = new AdState(Kind.FIFTH, StringFog.decrypt(""));
    public static final AdState BIDDING = new AdState(Kind.FIFTH, StringFog.decrypt(""));
    public static final AdState PRELOAD = new AdState(Kind.FIFTH, StringFog.decrypt(""));

    public static final AdState ADAPTIVE = new AdState(Kind.SIXTH, StringFog.decrypt(""));
    public static final AdState BANNER_SMALL = new AdState(Kind.SEVENTH, StringFog.decrypt(""));

    static {
        // registered in ALL only, without a field of its own
        new AdState(Kind.SEVENTH, StringFog.decrypt(""));
    }

    public static final AdState PRIMARY = new AdState(Kind.SEVENTH, StringFog.decrypt(""));
    public static final AdState SECONDARY = new AdState(Kind.SEVENTH, StringFog.decrypt(""));

    public static final AdState HEADER = new AdState(Kind.EIGHTH, StringFog.decrypt(""));
    /**
     * Private states cannot be named outside this class, but they are still in ALL, so fromName
     * and getAllTypes can return them.
     */
    private static AdState HEADER_ALT = new AdState(Kind.EIGHTH, StringFog.decrypt(""));
    private static AdState FOOTER = new AdState(Kind.EIGHTH, StringFog.decrypt(""));
    private static AdState SQUARE = new AdState(Kind.EIGHTH, StringFog.decrypt(""));
    public static final AdState TABLET = new AdState(Kind.EIGHTH, StringFog.decrypt(""));
    public static final AdState WIDE = new AdState(Kind.EIGHTH, StringFog.decrypt(""));
    private static AdState TINY = new AdState(Kind.EIGHTH, StringFog.decrypt(""));
    private static AdState MEDIUM = new AdState(Kind.NINTH, StringFog.decrypt(""));
    public static final AdState LARGE = new AdState(Kind.NINTH, StringFog.decrypt(""));
    public static final AdState XLARGE = new AdState(Kind.NINTH, StringFog.decrypt(""));
    private static AdState CUSTOM = new AdState(Kind.NINTH, StringFog.decrypt(""));

    private static AdState BLOCKED = new AdState(Kind.FOURTEENTH, StringFog.decrypt(""));
    private static AdState OVERLAY = new AdState(Kind.FOURTEENTH, StringFog.decrypt(""));
    private static AdState OVERLAY_ALT = new AdState(Kind.FOURTEENTH, StringFog.decrypt(""));
    private static AdState CAROUSEL = new AdState(Kind.FIFTEENTH, StringFog.decrypt(""));
    private static AdState GRID = new AdState(Kind.FIFTEENTH, StringFog.decrypt(""));
    private static AdState LIST = new AdState(Kind.FIFTEENTH, StringFog.decrypt(""));
    private static AdState TILE = new AdState(Kind.SEVENTEENTH, StringFog.decrypt(""));
    private static AdState SLIDER = new AdState(Kind.SEVENTEENTH, StringFog.decrypt(""));
    private static AdState FEED = new AdState(Kind.SEVENTEENTH, StringFog.decrypt(""));

    public static final AdState STORY = new AdState(Kind.EIGHTEENTH, StringFog.decrypt(""));

    private static AdState POPUP = new AdState(Kind.EIGHTEENTH, StringFog.decrypt(""));
    private static AdState DRAWER = new AdState(Kind.EIGHTEENTH, StringFog.decrypt(""));

    public static final AdState PANEL = new AdState(Kind.TWENTY_FIRST, StringFog.decrypt(""));
    public static final AdState OVERLAY_SMALL = new AdState(Kind.TWENTY_FIRST, StringFog.decrypt(""));
    public static final AdState TOAST = new AdState(Kind.TWENTY_FIFTH, StringFog.decrypt(""));
    public static final AdState BANNER_TOP = new AdState(Kind.TWENTY_FIFTH, StringFog.decrypt(""));
    private static AdState BANNER_BOTTOM = new AdState(Kind.TWENTY_FOURTH, StringFog.decrypt(""));
    /**
     * fallback is neither final nor private, so code in this package can reassign it. isDefault
     * then compares against the new value, while ALL keeps the first instance.
     */
    static AdState fallback = new AdState(Kind.TWENTY_FOURTH, StringFog.decrypt(""));



    /**
     * UNDEFINED has a null Kind, so getCode returns 0 for it.
     */
    public static final AdState UNDEFINED = new AdState(null, StringFog.decrypt(""));
    /**
     * Built after the five states it collects; placed above them, it would put null into the set.
     */
    public static final Set<AdState> DEFAULT_TYPES = getBasicFormats();
    private Kind kind;
    private String name;

    /**
     * The constructor is private, so only this class's initializers add states. Every instance is
     * appended to ALL, even one that is not kept in a field.
     */
    private AdState(Kind kind, String name) {
        super();
        this.kind = kind;
        this.name = name;
        ALL.add(this);
    }



    /**
     * Returns a new array on each call, so callers may change it. Its seventeen members are
     * exactly the states isBasic accepts.
     */
    public static AdState[] extendedStates() {
        return new AdState[]{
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


    /**
     * The private predicates are called only from the compound checks. isFooter is used by both
     * isFullScreen and isBannerLike, so FOOTER satisfies both.
     */
    private boolean isVideo() {
        return this == VIDEO;
    }



    /**
     * isBannerLike accepts these six states plus HEADER_ALT, which this set does not contain.
     */
    public static Set<AdState> getExtendedTypes() {
        Set<AdState> formats = new HashSet<>();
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


    /**
     * Exactly the three states built with Kind FIFTH.
     */
    public static Set<AdState> getMediumTypes() {
        Set<AdState> formats = new HashSet<>();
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

    /**
     * A copy of ALL as a set, including private states, the state with no field, and UNDEFINED.
     * Since equals is not overridden, states with the same name stay separate entries.
     */
    public static Set<AdState> getAllTypes() {
        return new HashSet<>(ALL);
    }

    /**
     * Exactly the five states built with Kind FIRST.
     */
    public static Set<AdState> getBasicFormats() {
        Set<AdState> formats = new HashSet<>();
        formats.add(NONE);
        formats.add(NATIVE);
        formats.add(BANNER);
        formats.add(MREC);
        formats.add(INTERSTITIAL);
        return formats;
    }

    /**
     * The SEVENTH-kind states that have fields; the state created in the static block is not
     * included.
     */
    public static Set<AdState> getLongTypes() {
        Set<AdState> formats = new HashSet<>();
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

    /**
     * Exactly the four states built with Kind SECOND.
     */
    public static Set<AdState> getShortTypes() {
        Set<AdState> formats = new HashSet<>();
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

    /**
     * Returns a new array on each call. isCommon accepts these fifteen states plus BIDDING,
     * because isBidding covers both bidding states. fallback is read when the method is called.
     */
    public static AdState[] basicStates() {
        return new AdState[]{
                INTERSTITIAL, VIDEO, REWARDED_INTERSTITIAL, OPEN_BIDDING,ADAPTIVE, SECONDARY, CUSTOM, OVERLAY_ALT, LIST,TINY, TILE, DRAWER, OVERLAY_SMALL, BANNER_TOP, fallback};
    }

    public static AdState fromName(String name) {
        // A null name gives UNDEFINED without any matching.
        if (name == null)
            return UNDEFINED;
        // Prefix rules are tried in this order, so a name that fits an earlier rule never reaches
        // a later rule or the scan below. The equality test ignores case, but startsWith is
        // case-sensitive.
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
        for (AdState format : ALL) {
            if (format.getName().equalsIgnoreCase(name))
                return format;
        }
        return UNDEFINED;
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
        // Covers nine states: the eight that fromName's prefix rules can return (NONE, REWARDED,
        // SPLASH, BANNER_SMALL, MEDIUM, BLOCKED, CAROUSEL, FOOTER) plus STORY.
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
        // Accepts the fifteen states listed by basicStates plus BIDDING, the second state
        // isBidding covers.
        return isInterstitial() || isVideo() || isRewardedInterstitial() || isBidding() || isAdaptive() || isSecondary() || isCustom() || isOverlayAlt() || isList() || isTiny() || isTile() || isDrawer() || isOverlaySmall() || isBannerTop() || isDefault();
    }

    public final boolean isBidding() {
        // Covers two of the three FIFTH-kind states; PRELOAD is not included.
        return this == OPEN_BIDDING || this == BIDDING;
    }




    public final boolean isXlarge() {
        return this == XLARGE;
    }


    public final boolean isOverlayAlt() {
        return this == OVERLAY_ALT;
    }

    public final String getName() {
        // Null and empty names both come back as an empty string, so callers never receive null.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public final String getKey() {
        return getName();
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
        /**
         * code is the only value a Kind keeps, and AdState.getCode reads this private field
         * directly from the enclosing class.
         */
        private short code;

        private Kind(String name, short code) {
            this.code = code;
        }
        /**
         * The constants are not listed in code order, and each code is given explicitly; for
         * example, FIFTEENTH is 15 though it comes first.
         */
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
        // Exactly the three states built with Kind EIGHTEENTH: STORY, POPUP and DRAWER.
        return isStory() || isPopup() || isDrawer();
    }

    public final short getCode() {
        // Only UNDEFINED has a null kind and gets 0. For example, REWARDED gives 2 and BANNER_TOP
        // gives 25.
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
        // Compares against the value the non-final fallback field holds at call time.
        return this == fallback;
    }

    public final boolean isSecondary() {
        return this == SECONDARY;
    }

    public final boolean isBannerLike() {
        // Accepts the six states of getExtendedTypes plus HEADER_ALT, through isHeader.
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
        // Two separate states count as a header: the public HEADER and the private HEADER_ALT.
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

    public static String nameOf(Object object) {
        // Picks a branch by the object's library type, then compares it by identity against that
        // library's size constants. A null object gives null. A size of a known type that matches
        // no constant gets that type's last return. Any other object gets the final return.
        if (object == null)
            return null;
        if (object instanceof AdSize) {
            AdSize size = (AdSize) object;
            // == matches only the shared constant instances, so a size object built separately
            // with the same dimensions falls through to its type's default.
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

        // An Integer is checked by type only; its value does not change the result.
        if (object instanceof Integer) {
            return StringFog.decrypt("");
        }

        return StringFog.decrypt("");
    }



    public final boolean isBasic() {
        // Accepts exactly the seventeen states that extendedStates lists.
        return isOfferwall() || isBanner() || isCrossPromo() || isPrimary() || isTablet() || isWide() || isPreload() || isXlarge() || isOverlay() || isGrid() || isPopup() || isPanel() || isToast() || isSquare() || isFeed() || isSlider() || isBannerBottom();
    }

    public static boolean isNullOrUnknown(AdState state) {
        // Treats null the same as UNDEFINED, which is what fromName returns for a null or
        // unmatched name.
        return state == null || state == UNDEFINED;
    }


}
