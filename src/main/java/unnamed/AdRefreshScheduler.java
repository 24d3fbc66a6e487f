/*
 * Counts ticks from a TickScheduler set to frame rate 1. Each time the count reaches the session's
 * refresh limit, it either keeps the session's ready ad or resets the session. start reads the
 * limit and registers this object with the timer once. Ticks do nothing while the limit is zero or
 * less.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdRefreshScheduler implements TickScheduler.Tickable {
	private int counter = 0;
	/**
	 * Stays -1 until start reads the limit, so any tick that arrives earlier returns at once.
	 */
	private int remainingCount = -1;
	/**
	 * Set by the first start with a positive limit, so later calls don't add this tickable to the
	 * timer a second time.
	 */
	private AtomicBoolean running = new AtomicBoolean(false);
	private AdSession session;
	private TickScheduler timer;

	public AdRefreshScheduler(AdSession session) {
		this.session = session;
		timer = new TickScheduler();
		timer.setFrameRate(1);
	}

    private void refreshCount() {
		this.remainingCount = session.controller.getRefreshLimit();
	}

	private void logDebug(String... parts) {
		Logger2.log(StringFog.decrypt(""), this.buildLogMessage(parts));
	}

	@Override
	public final void onTick() {
		if(this.remainingCount <= 0) {
			return;
		}

		++counter;
		if(counter % 10 == 0) {
			logDebug(StringFog.decrypt(""), counter + StringFog.decrypt("") + remainingCount + StringFog.decrypt(""));
		}

		// With a limit of 30, ticks 1 to 29 return here and tick 30 runs the check below.
		if(this.counter < this.remainingCount) {
			return;
		}

		// a ready ad is kept for up to two minutes unless the placement is primary
		if(session.isReady() && (session.getElapsedMillis() <= 120000L || session.controller.config.primary)) {
			if(Logger2.isDebug() && !session.controller.config.primary) {
				Logger2.debug(StringFog.decrypt(""), this.buildLogMessage(StringFog.decrypt("")));
			}

		} else {
			// Only this branch zeroes the counter. When the ad is kept, the counter stays at or
			// above the limit, so the check repeats on every later tick.
			counter = 0;
			this.logDebug(StringFog.decrypt(""));
			session.reset();
		}
		// Re-read after each check so that a changed limit applies from the next tick.
		this.refreshCount();
	}

	public final void start() {
		this.refreshCount();
		this.logDebug(StringFog.decrypt("") + this.remainingCount);
		if(this.remainingCount <= 0) {
			timer.stop();
		} else {
			if(this.running.compareAndSet(false, true)) {
				this.logDebug(StringFog.decrypt(""));
				timer.addTickable(this);
			}

			this.timer.start();
		}
	}

	private String buildLogMessage(String... parts) {
		StringBuilder builder = new StringBuilder();
		builder.append(StringFog.decrypt(""));
		builder.append(session.getSessionId());
		builder.append(StringFog.decrypt(""));
		builder.append(session.controller.config.id);
		builder.append(StringFog.decrypt(""));

		for(String part : parts) {
			builder.append(part);
		}

		return builder.toString();
	}

	@Override
	public final boolean isActive() {
		return true;
	}
}
