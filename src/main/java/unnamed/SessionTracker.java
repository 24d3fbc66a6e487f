/*
 * Tracks when the app moves between foreground and background by counting started activities, and
 * records sessions in daily counter 511. A stop that brings the count to zero records a stop and
 * schedules action 213 on the handler. The next resume of a tracked activity records a new
 * session, cancels that pending action and checks the date. The counter is reset whenever the day
 * of month, taken in a fixed time zone, differs from the day saved in preferences.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@TargetApi(14)
class SessionTracker extends ActivityTrackerBase {

	/**
	 * Restored from preferences in the constructor, so a restart on the same day keeps the
	 * counter's values.
	 */
	private int lastDayOfMonth;
	private int startedActivityCount;
	/**
	 * Set when an activity stops for a configuration change. That stop skipped the decrement, so
	 * the following start skips the increment and the count stays balanced.
	 */
	private boolean ignoreNextStop;
	private boolean pendingResume;
	private boolean inForeground;

	SessionTracker(EventFactory eventFactory, DelayedHandler handler) {
		super(eventFactory, handler);
		startedActivityCount = 0;
		ignoreNextStop = false;
		pendingResume = false;
		inForeground = false;
		lastDayOfMonth = hub.getStorage().getPreferences().getInt(StringFog.decrypt(""), 0);
	}

	/**
	 * Finds counter 511 or creates it on first use.
	 */
	private DailyCounter getDailyCounter() {
		DailyCounter dailyCounter = hub.findCounter(511, StringFog.decrypt(""));
		if (dailyCounter == null) {
			dailyCounter = hub.createCounter(511, StringFog.decrypt(""));
		}
		return dailyCounter;
	}

	private void checkDayChanged() {
		String fixedTimeZone = StringFog.decrypt("");
		Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(fixedTimeZone));
		calendar.setTimeInMillis(System.currentTimeMillis());
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		if (dayOfMonth != lastDayOfMonth) {
			hub.obtainCounter(511, StringFog.decrypt("")).reset();
			lastDayOfMonth = dayOfMonth;
			// commit writes synchronously, so the saved day is on disk before the method returns.
			hub.getStorage().getPreferences().edit().putInt(StringFog.decrypt(""), dayOfMonth).commit();
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (pendingResume && isTrackedActivity(activity)) {
			inForeground = true;
			getDailyCounter().recordSession();
			handler.cancelPending(213);
			checkDayChanged();
		}
		// While the app is not in the foreground, pendingResume stays set after an untracked
		// activity resumes, so a later tracked resume still starts a session.
		if (inForeground) {
			pendingResume = false;
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
		if (startedActivityCount == 0 || !inForeground) {
			pendingResume = true;
		}
		if (ignoreNextStop) {
			ignoreNextStop = false;
			return;
		}
		// Clamps a count driven below zero by extra stops before this start is counted.
		if (startedActivityCount < 0) {
			startedActivityCount = 0;
		}
		startedActivityCount++;
	}

	@Override
	public void onActivityStopped(Activity activity) {
		if (activity.isChangingConfigurations()) {
			ignoreNextStop = true;
			return;
		}
		startedActivityCount--;
		if (startedActivityCount == 0) {
			inForeground = false;
			getDailyCounter().recordStop();
			handler.scheduleAction(213, this);
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		hub.getActivityTracker().trackDestroyed(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		hub.getActivityTracker().trackPaused(activity);
	}

	@Override
	public void onSessionStart() {
	}
}
