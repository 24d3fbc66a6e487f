// Stand-in for ironSource's log channels: each channel writes to android.util.Log under its own name.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API;

    public void error(String message) {
        Log.e(name(), message);
    }
}
