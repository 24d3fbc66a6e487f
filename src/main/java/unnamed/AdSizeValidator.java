package unnamed;

import android.content.Context;
import android.content.res.Configuration;

final class AdSizeValidator {
    // a standard banner (320 x 50 dp) fits on the screen
    static boolean isValid(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.screenWidthDp >= 320 && configuration.screenHeightDp >= 50;
    }
}
