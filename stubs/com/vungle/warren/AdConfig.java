// Stand-in for Vungle's ad configuration: only its ad sizes, which the project names.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        VUNGLE_MREC, VUNGLE_DEFAULT, BANNER, BANNER_SHORT, BANNER_LEADERBOARD
    }
}
