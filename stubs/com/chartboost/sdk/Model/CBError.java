// Stand-in for Chartboost's errors: the impression errors its stand-in SDK reports.
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
        SESSION_NOT_STARTED, INVALID_LOCATION, NO_AD_FOUND
    }
}
