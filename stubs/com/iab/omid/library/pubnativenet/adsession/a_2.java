// Stand-in for Open Measurement's (OMID) ad session (renamed a_2): the ad's view and the publisher of its state.
package com.iab.omid.library.pubnativenet.adsession;

import android.view.View;

public class a_2 {

    private final View adView;
    private final StatePublisher publisher = new StatePublisher();

    public a_2(View adView) {
        this.adView = adView;
    }

    public StatePublisher getAdSessionStatePublisher() {
        return publisher;
    }

    /** Whether the session is under way: its ad view is on screen. */
    public boolean f() {
        return adView != null && adView.isAttachedToWindow();
    }

    /** The ad view. */
    public View c() {
        return adView;
    }

    public static class StatePublisher {
        private boolean windowFocus;

        /** Publishes whether the app's window has the focus. */
        public void a(boolean hasWindowFocus) {
            windowFocus = hasWindowFocus;
        }
    }
}
