/*
 * Checks that Gson maps a full config JSON onto AppConfig and that the getters answer from it,
 * including snake_case keys such as publisher_flag and feature_config. The JSON gives one wid to
 * each ad style. It also holds interstitial features with a general negative-feedback block and
 * per-wid styles: wid 4 is fully set, wid 8 is an empty object and wid 9 is absent. The nested
 * values are reached through getStyleWids and getFeatureConfig().getInterstitial().
 */
package com.fenreria.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /**
     * publisher_flag is read back through getAsInt, so that getter yields a JSON element rather
     * than an int. feature_config has no reward video entry, which the last assertion relies on.
     */
    private static final String JSON = "{\"apiHost\":\"https://h\",\"publisherName\":\"P\",\"publisher_flag\":3,"
            + "\"interstitial_skip_time\":5,\"uid\":\"u1\",\"easyLogInfo\":{\"key\":\"k\",\"secret\":\"s\",\"scheme\":\"sc\"},"
            + "\"styleWids\":{\"nativeWids\":[\"1\"],\"floatIconWids\":[\"2\"],\"rewardedVideoWids\":[\"3\"],"
            + "\"interstitialWids\":[\"4\"],\"bannerWids\":[\"5\"]},"
            + "\"feature_config\":{\"interstitial\":{\"general\":{\"neg_feedback\":{\"total_show_times\":9,\"close_times_threshold\":2}},"
            + "\"styles\":{\"4\":{\"click_areas\":[\"cta\",\"icon\"],\"close_icon_show_time\":6,"
            + "\"last_overlay_ad\":{\"play_area_clickable\":false,\"position\":\"top\"}},\"8\":{}}}}}";

    @Test
    public void configJsonAnswersItsGetters() {
        AppConfig config = new Gson().fromJson(JSON, AppConfig.class);
        assertEquals("https://h", config.getApiHost());
        assertEquals("P", config.getPublisherName());
        assertEquals(3, config.getPublisherFlag().getAsInt());
        assertEquals(5, config.getInterstitialSkipTime());
        assertEquals("u1", config.getUid());
        assertEquals("s", config.getEasyLogInfo().getSecret());

        AppConfig.AdWidConfig wids = config.getStyleWids();
        assertTrue(wids.isNativeWid("1") && wids.isFloatIconWid("2") && wids.isRewardedVideoWid("3")
                && wids.isInterstitialWid("4") && wids.isBannerWid("5"));
        // Each wid matches only its own style's list: 2 is not native, 4 is not banner and 9 is in
        // no list.
        assertFalse(wids.isNativeWid("2") || wids.isBannerWid("4") || wids.isInterstitialWid("9"));

        AppConfig.FeatureConfig.AdTypeConfig inter = config.getFeatureConfig().getInterstitial();
        assertEquals(9, inter.getGeneral().getNegFeedback().getTotalShowTimes());
        assertEquals(2, inter.getGeneral().getNegFeedback().getCloseTimesThreshold());
        // Per-wid values come from styles keyed by the wid string. Wid 4 gives click areas cta and
        // icon, close icon time 6, a play area that is not clickable and overlay position top.
        assertArrayEquals(new String[] {"cta", "icon"}, inter.getClickAreas("4"));
        assertEquals(6, inter.getCloseIconShowTime("4"));
        assertFalse(inter.isPlayAreaClickable("4"));
        assertEquals("top", inter.getLastOverlayPosition("4"));
        // A wid with an empty style, and one with none, take the defaults.
        for (String wid : new String[] {"8", "9"}) {
            assertNull(inter.getClickAreas(wid));
            assertEquals(-1, inter.getCloseIconShowTime(wid));
            assertTrue(inter.isPlayAreaClickable(wid));
            assertNull(inter.getLastOverlayPosition(wid));
        }
        // An ad type missing from feature_config comes back as null, so a caller must check it
        // before reading its styles.
        assertNull(config.getFeatureConfig().getRewardVideo());
    }
}
