/*
 * Fans ad lifecycle events out to two listener lists. Active listeners stay registered across
 * events; pending listeners are emptied after a load, load-failure or display-failure dispatch.
 * Each post method hands its work to BackgroundExecutor, and each dispatch method snapshots a list
 * with toArray before iterating, so a listener added or removed inside a callback does not disturb
 * the loop. Within each dispatch, active listeners are notified before pending ones.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class CallbackDispatcher {

  private DispatchLogger logger;

  /**
   * addListener never adds the same listener twice, and no method in this class removes one.
   */
  private List<AdDisplayOptions> activeListeners = new ArrayList<>();
  /**
   * Emptied by the load, load-failure and display-failure dispatches, and by clearAll and
   * clearPending.
   */
  private List<AdDisplayOptions> pendingListeners = new ArrayList<>();

  CallbackDispatcher(DispatchLogger dispatchLogger) {
    this.logger = dispatchLogger;
  }

  public final void addListener(AdDisplayOptions adCallback) {

    if (adCallback != null) {
      logger.log(StringFog.decrypt("") + adCallback.toString());
      // Taking the listener out of the pending list first keeps it from being notified twice for
      // one event.
      pendingListeners.remove(adCallback);
      // contains uses equals, so a listener equal to one already registered is not added again.
      if (!activeListeners.contains(adCallback)) {
        activeListeners.add(adCallback);
      }
    }

  }

  // 只清空 pendingListeners，activeListeners 保持不变
  final void clearAll() {
    // The only difference from clearPending is this log line.
    logger.log(StringFog.decrypt(""));
    pendingListeners.clear();
  }

  public final void clearPending() {
    pendingListeners.clear();
  }

  final void postLoaded(AdTimerSession adTimerSession) {
    // This only queues the work with BackgroundExecutor; listeners are called from dispatchLoaded.
    BackgroundExecutor.execute(() -> dispatchLoaded(adTimerSession));
  }

  private void dispatchLoaded(AdTimerSession adTimerSession) {
    // When the session's state is null or unknown and the config enables reportError, a reward
    // dispatch with a new AdError is queued through the executor. That dispatch runs separately
    // from the load callbacks below.
    if (AdState.isNullOrUnknown(adTimerSession.getAdState())) {
      if (logger.getConfig().settings.reportError) {
        AdError adError = new AdError();
        this.postRewarded(adTimerSession, adError);
      }
    }

    // Because this is a snapshot, a listener added during onAdLoaded is first notified on the next
    // event.
    Object[] objects = activeListeners.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdLoaded(adTimerSession);
    }
    objects = pendingListeners.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdLoaded(adTimerSession);
    }
    // After hearing the load result, pending listeners are dropped while active ones stay.
    pendingListeners.clear();

  }

  final void postRewarded(AdTimerSession adTimerSession, AdError reward) {
    BackgroundExecutor.execute(() -> dispatchRewarded(adTimerSession, reward));
  }

  private void dispatchRewarded(AdTimerSession adTimerSession, AdError reward) {

    Object[] objects = activeListeners.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onUserRewarded(adTimerSession, reward);
    }
    // Unlike the load and failure dispatches, this one does not clear the pending list.
    objects = pendingListeners.toArray();
    for (Object o : objects) {
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onUserRewarded(adTimerSession, reward);
      logger.log(StringFog.decrypt("") + o.toString());

    }
  }

  final void postFailed(ResultCode adError) {
    // Every listener in both lists receives the same ResultCode through onAdFailed.
    BackgroundExecutor.execute(() -> dispatchFailed(adError));
  }

  private void dispatchFailed(ResultCode adError) {

    Object[] objects = activeListeners.toArray();

    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdFailed(adError);
    }

    objects = pendingListeners.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdFailed(adError);
    }
    // A failed load ends the pending listeners' registration just as a successful one does.
    pendingListeners.clear();

  }

  final void postDisplayFailed(AdTimerSession adTimerSession, ResultCode adError) {
    BackgroundExecutor.execute(() -> dispatchDisplayFailed(adTimerSession, adError));
  }

  private void dispatchDisplayFailed(AdTimerSession adTimerSession, ResultCode adError) {

    Object[] objects = activeListeners.toArray();

    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdDisplayFailed(adTimerSession, adError);
    }

    objects = pendingListeners.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdDisplayFailed(adTimerSession, adError);
    }
    pendingListeners.clear();

  }

  public final void postShown(AdTimerSession adTimerSession) {
    BackgroundExecutor.execute(() -> dispatchShown(adTimerSession));
  }

  /**
   * The shown, clicked and closed dispatches leave both lists intact, so pending listeners keep
   * receiving these events until a load or failure dispatch clears them.
   */
  private void dispatchShown(AdTimerSession adTimerSession) {
    Object[] objects = activeListeners.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdShown(adTimerSession);
    }
    objects = pendingListeners.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdShown(adTimerSession);
    }
  }

  final void postClicked(AdTimerSession adTimerSession) {
    BackgroundExecutor.execute(() -> dispatchClicked(adTimerSession));
  }

  private void dispatchClicked(AdTimerSession adTimerSession) {
    Object[] objects = activeListeners.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdClicked(adTimerSession);
    }
    objects = pendingListeners.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdClicked(adTimerSession);
    }
  }

  final void postClosed(AdTimerSession adTimerSession) {
    BackgroundExecutor.execute(() -> dispatchClosed(adTimerSession));
  }

  private void dispatchClosed(AdTimerSession adTimerSession) {

    Object[] objects = activeListeners.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdClosed(adTimerSession);
    }

    objects = pendingListeners.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdClosed(adTimerSession);
    }

  }
}
