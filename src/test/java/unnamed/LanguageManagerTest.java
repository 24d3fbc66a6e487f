/*
 * Checks that a language chosen through LanguageManager outlives a restart of its singleton, and
 * that choosing the system default clears the saved choice. Each restart is done by clearing the
 * singleton by reflection. The application's locale is then put back to English, so any French
 * seen afterwards has to come from the saved choice. The live language is read from the first
 * locale of the application's configuration.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clearing the static field named instance makes the next getInstance build a new manager, as
     * a process restart would, so nothing held in memory by the old one can carry over.
     */
    private static void restart() throws Exception {
        Field instance = LanguageManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private String appLanguage() {
        return app.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    private void resetAppLocale() {
        Resources res = app.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(Locale.ENGLISH);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Test
    public void keepsChosenLanguageAcrossRestartAndSystemDefaultClearsIt() throws Exception {
        // The application context is placed in the holder before the first manager is built.
        AppContextHolder.getInstance().context = app;
        restart();
        LanguageManager.getInstance().setLocale(app, "fr");
        assertEquals("fr", appLanguage());

        restart();
        // The live locale is reset to English only after the restart, so the French asserted just
        // below must be put back by the manager built here.
        resetAppLocale();
        LanguageManager manager = LanguageManager.getInstance();
        assertEquals("fr", manager.getSavedLocale().getCode());
        assertEquals("fr", appLanguage());

        manager.setLocale(app, AppLanguage.SYSTEM_DEFAULT);
        restart();
        // A third manager is built after the system default was chosen; it must report the system
        // default rather than French.
        assertTrue(LanguageManager.getInstance().getSavedLocale().isSystemDefault());
    }
}
