package unnamed;

import android.app.Activity;
import android.graphics.Rect;

final class ScreenUtils {
    // the height the system bars take above the game's window, in pixels
    static int measure(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
