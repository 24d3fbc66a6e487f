/*
 * Counts steps from accelerometer readings. The listener from getSensorListener turns each reading
 * into a g-force magnitude. It counts a step each time that magnitude rises above the threshold,
 * at most once per quarter second, and passes the new total to the registered listener. The caller
 * must register that listener with a SensorManager itself, and setStepCount seeds the starting
 * count.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class StepCounterHelper {

    /** Acceleration, in units of standard gravity, that a step's peak goes above. */
    private static final double STEP_THRESHOLD = 1.2d;
    /** Shortest time between two steps, in nanoseconds. */
    private static final long MIN_STEP_INTERVAL_NS = 250_000_000L;

    private int stepCount;
    /**
     * True while the current peak stays above the threshold, so one peak counts only once.
     */
    private boolean aboveThreshold;
    private long lastStepTimestamp;
    private OnStepChangeListener listener;

    public interface OnStepChangeListener {
        void onStepChange(int stepCount);
    }

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // A null sensor is let through and treated as accelerometer data.
            if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
                return;
            }
            double gx = event.values[0] / SensorManager.GRAVITY_EARTH;
            double gy = event.values[1] / SensorManager.GRAVITY_EARTH;
            double gz = event.values[2] / SensorManager.GRAVITY_EARTH;
            // Example: a device at rest reads about 9.81 on one axis, which gives 1.0 g, below the
            // 1.2 threshold.
            double gForce = Math.sqrt((gx * gx) + (gy * gy) + (gz * gz));
            if (gForce <= STEP_THRESHOLD) {
                // Dropping back below the threshold arms detection for the next peak.
                aboveThreshold = false;
                return;
            }
            // Example: a step at t=1.0 s counts, and a rise at t=1.2 s is ignored. A rejected rise
            // leaves aboveThreshold false, so a later reading in the same peak can still count
            // once 250 ms have passed.
            if (aboveThreshold || event.timestamp - lastStepTimestamp < MIN_STEP_INTERVAL_NS) {
                return;
            }
            aboveThreshold = true;
            lastStepTimestamp = event.timestamp;
            stepCount++;
            if (listener != null) {
                listener.onStepChange(stepCount);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public SensorEventListener getSensorListener() {
        return sensorListener;
    }

    public void setOnStepChangeListener(OnStepChangeListener listener) {
        this.listener = listener;
    }
}
