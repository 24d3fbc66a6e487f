/*
 * Keeps at most one alert dialog on screen. The dialog is titled with the app's label and has an
 * OK button that only dismisses it. show does nothing for a null activity or while the previous
 * dialog is still showing. The last dialog stays referenced after it closes. As with any Android
 * dialog, show must run on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

final class PromptManager {
    private static final PromptManager instance = new PromptManager();
    private AlertDialog dialog;

    static PromptManager getInstance() {
        return instance;
    }

    boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    void show(Activity activity) {
        if (activity == null || isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
