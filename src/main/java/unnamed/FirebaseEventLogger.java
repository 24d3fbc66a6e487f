/*
 * Sends events to Firebase Analytics by name only, with no parameters; deferred and immediate
 * logging take the same path. The analytics instance is created on first use, after checking that
 * a class can be loaded. Exceptions are printed and swallowed, so a logging failure does not reach
 * the caller.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbridge.msdk.foundation.download.utils.StringFog;

public class FirebaseEventLogger implements EventLogger {
    private Context context;
    private FirebaseAnalytics firebaseAnalytics;
    private static final String analyticsClassName = StringFog.decrypt("");

    FirebaseEventLogger(Context context) {
        this.context = context;
    }

    @Override
    public void logEventDeferred(PoolableTask event) {
        logEventInternal(event);
    }

    @Override
    public void logEvent(PoolableTask event) {
        logEventInternal(event);
    }

    private void logEventInternal(PoolableTask event) {
        try {
            // If the class lookup or getInstance fails, the field stays null, and the next call
            // tries again.
            if (firebaseAnalytics == null) {
                Class.forName(analyticsClassName);
                firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            }
            firebaseAnalytics.logEvent(event.getEventName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
