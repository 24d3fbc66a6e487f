/*
 * Base for activity lifecycle trackers that share an EventFactory and a DelayedHandler. When the
 * handler runs its delayed action, execute emits a session_end event. The created and save-state
 * callbacks and onSessionStart do nothing here.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

abstract class ActivityTrackerBase implements Application.ActivityLifecycleCallbacks, DelayedHandler.Action {
    protected final EventFactory hub;
    protected final DelayedHandler handler;
    private ActivityFilter filter;

    ActivityTrackerBase(EventFactory hub, DelayedHandler handler) {
        this.hub = hub;
        this.handler = handler;
    }

    boolean isTrackedActivity(Activity activity) {
        if (filter == null) {
            // Built lazily from the storage context on the first check, so the filter is created
            // only once an activity is tested.
            filter = new ActivityFilter(hub.getStorage().getContext());
        }
        return !filter.isIgnoredActivity(activity);
    }

    public void onSessionStart() {
    }

    // Runs when the app has stayed away past the handler's delay: the session ends.
    @Override
    public void execute() {
        hub.createEvent("session_end").release();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
