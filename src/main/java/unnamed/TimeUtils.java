package unnamed;

final class TimeUtils {
    // an ad's lifetime is kept in milliseconds; a negative one counts as none
    static long clampDuration(long duration) {
        return Math.max(duration, 0);
    }
}
