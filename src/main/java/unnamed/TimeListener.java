/*
 * A callback that receives a total elapsed time in milliseconds.
 */
package unnamed;

public interface TimeListener {
    void onTimeElapsed(long totalMillis);
}
