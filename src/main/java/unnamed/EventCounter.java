/*
 * Persists integer ad-event counters in a KeyValueStore, where each key is a category prefix plus
 * an AdState key or a priority number, and reads default to 0. Each record method increments a
 * per-state counter and a paired per-priority counter taken from the config: daily with slot,
 * lifetime with cycle, weekly with session. The two totals sum daily counts over fixed-length
 * prefixes of AdState arrays.
 */
package unnamed;

import android.content.Context;

import com.mbridge.msdk.foundation.download.StringFog;

public class EventCounter
{
  public static EventCounter instance;
  
  /**
   * Lazily creates the single instance under the class lock; only the first caller's context
   * reaches the store.
   */
  public static synchronized EventCounter getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new EventCounter(context);
      return instance;
    }
    return instance;
  }
  
  private static final String dailyCountPrefix = StringFog.decrypt("");
  private static final String lifetimeCountPrefix = StringFog.decrypt("");
  private static final String weeklyCountPrefix = StringFog.decrypt("");
  private static final String slotCountPrefix = StringFog.decrypt("");
  private static final String cycleCountPrefix = StringFog.decrypt("");
  private static final String sessionCountPrefix = StringFog.decrypt("");
  private KeyValueStore store;
  
  private EventCounter(Context context)
  {
    store = KeyValueStoreFactory.create(context, StringFog.decrypt(""));
  }
  
  /**
   * Sums the daily counts of the first 17 extended states, so that array needs at least 17
   * entries.
   */
  public int getTotalCount()
  {
    AdState[] states = AdState.extendedStates();
    int i = 0;
    for (int j = 0; j < 17; j++)
    {
      i += getDailyCount(states[j]);
    }
    return i;
  }
  
  public int getLifetimeCount(AdState state)
  {
    return store.getInt(lifetimeCountPrefix + state.getKey(), 0);
  }
  
  /**
   * Reads, adds one and writes back, returning the new value, so the first call on a fresh key
   * returns 1.
   */
  public int incrementSessionCount(int priority)
  {
    int count = getSessionCount(priority) + 1;
    store.putInt(sessionCountPrefix + priority, count);
    return count;
  }
  
  public int getSessionCount(int priority)
  {
    return store.getInt(sessionCountPrefix + priority, 0);
  }
  
  public int incrementCycleCount(int priority)
  {
    int count = getCycleCount(priority) + 1;
    store.putInt(cycleCountPrefix + priority, count);
    return count;
  }
  
  public int getCycleCount(int priority)
  {
    return store.getInt(cycleCountPrefix + priority, 0);
  }
  
  public int incrementSlotCount(int priority)
  {
    int count = getSlotCount(priority) + 1;
    store.putInt(slotCountPrefix + priority, count);
    return count;
  }
  
  public int getSlotCount(int priority)
  {
    return store.getInt(slotCountPrefix + priority, 0);
  }
  
  public int getWeeklyCount(AdState state)
  {
    return store.getInt(weeklyCountPrefix + state.getKey(), 0);
  }
  
  /**
   * Also bumps the slot counter for the config's priority, so the daily and slot counts move
   * together.
   */
  public void recordDailyEvent(AdState state, AdRequestConfig config)
  {
    int i = getDailyCount(state) + 1;
    store.putInt(dailyCountPrefix + state.getKey(), i);
    incrementSlotCount(config.getPriority());
  }
  
  public int getTotalDailyCount()
  {
    AdState[] states = AdState.basicStates();
    int i = 0;
    // Only the first 15 basic states are summed; any states beyond them are skipped.
    for (int j = 0; j < 15; j++)
    {
      i += getDailyCount(states[j]);
    }
    return i;
  }
  
  public void recordLifetimeEvent(AdState state, AdRequestConfig config)
  {
    int i = getLifetimeCount(state) + 1;
    store.putInt(lifetimeCountPrefix + state.getKey(), i);
    incrementCycleCount(config.getPriority());
  }
  
  public void recordWeeklyEvent(AdState state, AdRequestConfig config)
  {
    int i = getWeeklyCount(state) + 1;
    store.putInt(weeklyCountPrefix + state.getKey(), i);
    incrementSessionCount(config.getPriority());
  }
  
  public int getDailyCount(AdState state)
  {
    return store.getInt(dailyCountPrefix + state.getKey(), 0);
  }
  
}
