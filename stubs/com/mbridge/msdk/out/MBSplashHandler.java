// Stand-in for Mintegral's splash handler: showing the splash puts a plain view for it into the container given.
package com.mbridge.msdk.out;

import android.view.View;
import android.view.ViewGroup;

public class MBSplashHandler {
    public void show(ViewGroup container) {
        container.addView(new View(container.getContext()));
    }
}
