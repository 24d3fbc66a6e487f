/*
 * Forwards shown and dismissed events to the wrapped InterstitialListener, then runs AdData's own
 * dismissal handling; only dismissal checks the target for null.
 */
package unnamed;

public final class InterstitialRelay extends AdData<InterstitialListener> {

    public InterstitialRelay(InterstitialListener l) {
        super(l);
    }

    @Override
    public final void onShown() {
        this.target.onShown();
    }

    @Override
    public final void onDismissed() {
        if (this.target != null) this.target.onDismissed();
        super.onDismissed();
    }
}
