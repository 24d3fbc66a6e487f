package unnamed;

import android.os.Handler;

/** A placement whose ads refresh on a timer (see AdRefreshHelper). */
public interface AdHost {
    BasePlacement.Config getAdConfig();

    Handler getHandler();

    void refresh();
}
