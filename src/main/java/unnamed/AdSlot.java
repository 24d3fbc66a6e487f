/*
 * One ad placement, by id. It loads ads through a waterfall, keeps loaded ads in an event queue,
 * shows them through AdShowController, and forwards each lifecycle event to registered listeners
 * through CallbackDispatcher. The slot is its own loader, host and listener, so load and show
 * events arrive in the AdDisplayOptions methods at the bottom, which update the showing flag and
 * fan the event out. load only starts while the slot is enabled, no waterfall is running and the
 * queue is empty. The handler's refresh leads back to loadAndShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Map;

public class AdSlot extends BasePlacement implements QueueOwner, DispatchLogger, AdDisplayOptions, AdHost {
    private final int id;
    private final AdConfig2 settings;
    private final Tag requestTag = new Tag();
    private final Handler handler;
    private final EventQueue queue;
    private final CallbackDispatcher dispatcher;
    private final AdShowController controller;
    private Context context;
    private Activity activity;
    private WaterfallAdLoader waterfall;
    private AdTimerSession current;
    private boolean showing;
    private boolean showWhenLoaded;

    AdSlot(int id) {
        // Settings come from ItemRegistry. A missing item falls back to a config built from null,
        // so the slot can still be constructed.
        AdConfig2 item = ItemRegistry.getInstance().getItem(id);
        this.id = id;
        this.settings = item != null ? item : new AdConfig2(null);
        // Every message sent to this main-looper handler, whatever its content, runs refresh,
        // which calls loadAndShow.
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            refresh();
            return true;
        });
        this.config = new Config(id, settings, new LoadController(handler));
        requestTag.primaryFilter.typeId = id;
        requestTag.primaryFilter.includedTypes = settings.includedTypes;
        requestTag.primaryFilter.excludedTypes = settings.excludedTypes;
        // The secondary filter uses minTimeout when it is positive and otherwise the slot id; for
        // example, minTimeout 0 with id 5 gives 5.
        requestTag.secondaryFilter.typeId = settings.minTimeout > 0 ? settings.minTimeout : id;
        this.queue = new EventQueue(this);
        this.dispatcher = new CallbackDispatcher(this);
        this.controller = new AdShowController(this);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public AdSlot getLoader() {
        return this;
    }

    public AdSlot getCallback() {
        return this;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        // When init has not run, the first activity supplies the context, and init keeps its
        // application context rather than the activity.
        if (context == null && activity != null) {
            init(activity);
        }
    }

    public void setListener(AdDisplayOptions listener) {
        dispatcher.addListener(listener);
    }

    public void setContainer(ViewGroup container, int layout) {
        controller.container = container;
        controller.mode = layout;
    }

    public synchronized void load() {
        // Returns without doing anything when the slot is disabled, a waterfall is still running,
        // or an ad is already queued, so repeated calls don't stack loads.
        if (!isActive() || (waterfall != null && waterfall.isRunning()) || isReady()) {
            return;
        }
        waterfall = new AdRequestConfig(ConfigLoader.getInstance())
                .setActivity(activity)
                .setUnitId(settings.label)
                .setInterval(id)
                .setRetryCount(id)
                .setCallback(settings.valuesByType)
                .setLoader(this)
                .build();
        waterfall.start();
    }

    public boolean show(Map params) {
        // params is ignored. The result is whatever tryShowNext reports.
        return controller.tryShowNext();
    }

    public void loadAndShow(Map params) {
        // The flag is set before trying and cleared only if show succeeds. If nothing was ready it
        // stays set, and onAdLoaded then shows the next loaded ad.
        showWhenLoaded = true;
        if (show(params)) {
            showWhenLoaded = false;
        }
    }

    public void display() {
        show(null);
    }

    public boolean isReady() {
        // Readiness is checked by peek alone: any entry in the queue counts.
        return queue.peek() != null;
    }

    public boolean isShowing() {
        return showing;
    }

    public void onPageShow(Map params) {
        loadAndShow(params);
    }

    public void onPageClick(Map params) {
        // A page click is reported against the session last given to setCurrent, which is null
        // until one is set.
        onAdClicked(current);
    }

    public void onFailure(ResultCode error) {
        dispatcher.postFailed(error);
    }

    // AdShowController's host
    public int getUnitId() {
        return id;
    }

    public boolean isActive() {
        return settings.isEnabled();
    }

    public boolean isShowAllowed() {
        // Only one ad is shown at a time: showing is set in onAdShown and cleared on close or on
        // display failure.
        return !showing;
    }

    public boolean isAttached() {
        return activity != null;
    }

    public Config getOptions() {
        return config;
    }

    public EventQueue getQueue() {
        return queue;
    }

    public void loadNext() {
        load();
    }

    public void trace(String message) {
        Logger2.log(SdkManager.TAG, message);
    }

    public void setCurrent(AdTimerSession session) {
        current = session;
    }

    public AdDisplayOptions getListener() {
        return this;
    }

    public void onFinished() {
    }

    // seconds a cached ad is kept before the watchdog reloads it
    public int getRefreshLimit() {
        return settings.bidTimeout;
    }

    @Override
    void scheduleRefresh() {
        // The timer is reset to the configured interval each time before it starts.
        config.refreshTimer.setInterval(config.refreshInterval);
        config.refreshTimer.start();
    }

    // QueueOwner, DispatchLogger, AdHost
    @Override
    public Tag getRequestTag() {
        return requestTag;
    }

    @Override
    public void log(String message) {
        trace(message);
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public Config getAdConfig() {
        return config;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void refresh() {
        loadAndShow(null);
    }

    // the events of this slot's ads, from the waterfall and the shown ad's task
    @Override
    public void onAdLoaded(AdTimerSession session) {
        // A loaded session is registered in the SDK's shared session pool before listeners hear
        // about it.
        SdkManager.getInstance().getSessionPool().register(session);
        dispatcher.postLoaded(session);
        if (showWhenLoaded) {
            // The flag is cleared before show is tried, so a pending show request is used once,
            // even if show fails.
            showWhenLoaded = false;
            show(null);
        }
    }

    @Override
    public void onAdShown(AdTimerSession session) {
        showing = true;
        dispatcher.postShown(session);
    }

    @Override
    public void onAdClicked(AdTimerSession session) {
        dispatcher.postClicked(session);
    }

    @Override
    public void onAdClosed(AdTimerSession session) {
        showing = false;
        dispatcher.postClosed(session);
    }

    @Override
    public void onAdFailed(ResultCode error) {
        dispatcher.postFailed(error);
    }

    @Override
    public void onAdDisplayFailed(AdTimerSession session, ResultCode error) {
        // A failed display also clears showing, so isShowAllowed is true again for the next
        // attempt.
        showing = false;
        dispatcher.postDisplayFailed(session, error);
    }

    @Override
    public void onUserRewarded(AdTimerSession session, AdError reward) {
        dispatcher.postRewarded(session, reward);
    }
}
