package unnamed;

import java.util.Date;

public final class ElapsedTimer {
    final int id;
    long lastTime;
    int count;
    int index = -1;

    public ElapsedTimer(int id) {
        this.id = id;
    }

    public long getLastTime() {
        return lastTime;
    }

    // The last run's time as text, or null before the first run.
    public String getTag() {
        return lastTime > 0 ? new Date(lastTime).toString() : null;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }
}
