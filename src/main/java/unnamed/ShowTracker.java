/*
 * Reports an ad slot's show timing and failures. onShown traces the session state followed by the
 * milliseconds since startTime. onFailed sends the unit id and the error to ErrorReporter.
 */
package unnamed;

final class ShowTracker {
    private final AdSlot host;
    long startTime;
    AdContext event;

    ShowTracker(AdSlot host) {
        this.host = host;
    }

    void onShown(AdTimerSession session) {
        // startTime must be set beforehand, or the elapsed value is the whole epoch time.
        host.trace(session.getAdState() + String.valueOf(System.currentTimeMillis() - startTime));
    }

    void onFailed(ResultCode error) {
        ErrorReporter.report(String.valueOf(host.getUnitId()), String.valueOf(error.getCode()), error.getMessage());
    }
}
