package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class CallbackDispatcher {

  private DispatchLogger logger;

  private List<AdDisplayOptions> activeChildren = new ArrayList<>();
  private List<AdDisplayOptions> pendingChildren = new ArrayList<>();

  CallbackDispatcher(DispatchLogger dispatchLogger) {
    this.logger = dispatchLogger;
  }

  public final void addChild(AdDisplayOptions adCallback) {

    if (adCallback != null) {
      logger.log(StringFog.decrypt("") + adCallback.toString());
      pendingChildren.remove(adCallback);
      if (!activeChildren.contains(adCallback)) {
        activeChildren.add(adCallback);
      }
    }

  }

  // 只清空 pendingChildren，activeChildren 保持不变
  final void clearAll() {
    logger.log(StringFog.decrypt(""));
    pendingChildren.clear();
  }

  public final void clearPending() {
    pendingChildren.clear();
  }

  final void postPrepare(AdTimerSession adTimerSession) {
    BackgroundExecutor.execute(() -> dispatchPrepare(adTimerSession));
  }

  private void dispatchPrepare(AdTimerSession adTimerSession) {
    if (AdState.isNullOrUnknown(adTimerSession.getAdState())) {
      if (logger.getConfig().settings.reportError) {
        AdError adError = new AdError();
        this.postAttach(adTimerSession, adError);
      }
    }

    Object[] objects = activeChildren.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdLoaded(adTimerSession);
    }
    objects = pendingChildren.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdLoaded(adTimerSession);
    }
    pendingChildren.clear();

  }

  final void postAttach(AdTimerSession adTimerSession, AdError error) {
    BackgroundExecutor.execute(() -> dispatchAttach(adTimerSession, error));
  }

  private void dispatchAttach(AdTimerSession adTimerSession, AdError adError) {

    Object[] objects = activeChildren.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onUserRewarded(adTimerSession, adError);
    }
    objects = pendingChildren.toArray();
    for (Object o : objects) {
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onUserRewarded(adTimerSession, adError);
      logger.log(StringFog.decrypt("") + o.toString());

    }
  }

  final void postEvent(ResultCode adError) {
    BackgroundExecutor.execute(() -> dispatchEvent(adError));
  }

  private void dispatchEvent(ResultCode adError) {

    Object[] objects = activeChildren.toArray();

    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdFailed(adError);
    }

    objects = pendingChildren.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdFailed(adError);
    }
    pendingChildren.clear();

  }

  final void postEventTo(AdTimerSession adTimerSession, ResultCode adError) {
    BackgroundExecutor.execute(() -> dispatchEventTo(adTimerSession, adError));
  }

  private void dispatchEventTo(AdTimerSession adTimerSession, ResultCode adError) {

    Object[] objects = activeChildren.toArray();

    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdDisplayFailed(adTimerSession, adError);
    }

    objects = pendingChildren.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdDisplayFailed(adTimerSession, adError);
    }
    pendingChildren.clear();

  }

  public final void postResume(AdTimerSession adTimerSession) {
    BackgroundExecutor.execute(() -> dispatchResume(adTimerSession));
  }

  private void dispatchResume(AdTimerSession adTimerSession) {
    Object[] objects = activeChildren.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdShown(adTimerSession);
    }
    objects = pendingChildren.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdShown(adTimerSession);
    }
  }

  final void postStop(AdTimerSession adTimerSession) {
    BackgroundExecutor.execute(() -> dispatchStop(adTimerSession));
  }

  private void dispatchStop(AdTimerSession adTimerSession) {
    Object[] objects = activeChildren.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdClicked(adTimerSession);
    }
    objects = pendingChildren.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdClicked(adTimerSession);
    }
  }

  final void postRecycle(AdTimerSession adTimerSession) {
    BackgroundExecutor.execute(() -> dispatchRecycle(adTimerSession));
  }

  private void dispatchRecycle(AdTimerSession adTimerSession) {

    Object[] objects = activeChildren.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdClosed(adTimerSession);
    }

    objects = pendingChildren.toArray();
    for (Object o : objects) {
      logger.log(StringFog.decrypt("") + o.toString());
      AdDisplayOptions displayOptions = (AdDisplayOptions) o;
      displayOptions.onAdClosed(adTimerSession);
    }

  }
}
