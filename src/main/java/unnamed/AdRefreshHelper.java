/*
 * Drives ad refresh for an AdHost, using a LoadController built on the host's handler for periodic
 * reloads and direct host.refresh() calls for one-off refreshes. The isHidden and isMuted flags
 * come from the config captured once in the constructor. refreshInterval is reread from
 * host.getAdConfig() on each restart or ad shown, so a changed interval takes effect there.
 */
package unnamed;

public final class AdRefreshHelper {
    private AdHost host;
    private LoadController timer;
    private AdConfig2 config;

    AdRefreshHelper(AdHost host) {
        this.host = host;
        this.config = host.getAdConfig().config;
        this.timer = new LoadController(host.getHandler());
    }

    private void refreshAd() {
        this.host.refresh();
    }

    final void scheduleRefresh() {
        // Refreshes only when the captured config's isHidden flag is set, and then after a 1000 ms
        // delay on the background executor rather than on the caller's thread.
        if (this.config.isHidden()) {
            BackgroundExecutor.schedule(() -> {
                refreshAd();
            }, 1000L);
        }

    }

    final void refreshIfVisible() {
        // Unlike scheduleRefresh, this refreshes at once, and only when isMuted is true.
        if (this.config.isMuted()) {
            this.host.refresh();
        }

    }

    final void stopTimer() {
        this.timer.stop();
    }

    final boolean isTimerRunning() {
        return this.timer.isRunning();
    }

    final void restartTimer() {
        this.timer.reset();
        this.timer.setInterval(this.host.getAdConfig().refreshInterval);
        this.timer.resume();
    }

    final void startTimer() {
        this.timer.start();
    }

    final void onAdShown(AdTimerSession adTimerSession) {
        this.timer.setInterval(this.host.getAdConfig().refreshInterval);
        this.timer.pauseFor(adTimerSession);
    }
}
