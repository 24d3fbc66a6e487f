// Stand-in for AdColony's ad sizes: the sizes the project names.
package com.adcolony.sdk;

public enum AdColonyAdSize {
    BANNER, MEDIUM_RECTANGLE, LEADERBOARD, SKYSCRAPER
}
