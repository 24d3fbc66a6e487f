/*
 * What a placement's refresh logic needs from its owner: its config, a handler and a refresh
 * action.
 */
package unnamed;

import android.os.Handler;

public interface AdHost {
    BasePlacement.Config getAdConfig();

    Handler getHandler();

    void refresh();
}
