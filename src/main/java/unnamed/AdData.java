/*
 * Holds one loaded ad together with its target object, ids, type, duration and timer session. The
 * final show and dispose methods route to the onShown and onDismissed hooks, so subclasses change
 * behaviour only through those hooks.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class AdData<T> {
    public final T target;
    public Object content;
    public Object sessionData;
    public String adId;
    public String placementId;
    public AdState adType;
    public long duration;
    public AdTimerSession timerSession;

    protected AdData(T target) {
        this.target = target;
        // content starts out as the target itself, so a newly built ad is valid exactly when its
        // target is non-null.
        this.content = target;
    }

    public boolean isValid() {
        return content != null;
    }

    // a full-screen ad shows itself; a view ad overrides this to go into the container
    public void render(ViewGroup container, int layout) {
    }

    public final void show() {
        onShown();
    }

    public final void dispose() {
        onDismissed();
    }

    public abstract void onShown();

    public void onDismissed() {
        // Clearing content is what makes isValid return false after dispose, so an override of
        // this method needs to keep it.
        content = null;
    }
}
