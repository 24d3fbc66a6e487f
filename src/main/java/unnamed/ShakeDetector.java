/*
 * Sensor listener that calls an OnShakeListener when a reading's total acceleration goes above
 * about 2.3 times standard gravity. Each callback first asks CrashGuard whether this instance is
 * disabled and returns if so. Any Throwable is passed to CrashGuard instead of reaching the sensor
 * framework.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class ShakeDetector implements SensorEventListener {

    private OnShakeListener listener;

    public interface OnShakeListener {
        void onShake();
    }

    public void setListener(OnShakeListener listener) {
        // While CrashGuard has this instance disabled, the listener is not replaced.
        if (CrashGuard.isDisabled(ShakeDetector.this)) {
            return;
        }
        try {
            this.listener = listener;
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, ShakeDetector.this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (CrashGuard.isDisabled(ShakeDetector.this)) {
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (CrashGuard.isDisabled(ShakeDetector.this)) {
            return;
        }
        try {
            // Readings are ignored when no listener is set. Values 0 to 2 are taken as x, y and z
            // acceleration.
            if (listener != null) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Acceleration in units of standard gravity
                double gx = x / SensorManager.GRAVITY_EARTH;
                double gy = y / SensorManager.GRAVITY_EARTH;
                double gz = z / SensorManager.GRAVITY_EARTH;
                // This is the length of the gravity-scaled vector. A device at rest reads about 1,
                // while x=0, y=0 and z=2.5 times gravity give 2.5, which fires.
                double gForce = Math.sqrt((gx * gx) + (gy * gy) + (gz * gz));
                // Each reading above about 2.3 calls onShake again, so one long shake can fire it
                // several times.
                if (gForce > 2.299999952316284d) {
                    listener.onShake();
                }
            }
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, ShakeDetector.this);
        }
    }
}
