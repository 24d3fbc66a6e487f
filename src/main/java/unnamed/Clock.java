package unnamed;

/** A simple utility class for fetching the time. */
public final class Clock {

  /**
   * Get the current time in nanoseconds.
   *
   * @return The current time in nanos.
   */
  public static long nanoTime() {
    return System.nanoTime();
  }
}
