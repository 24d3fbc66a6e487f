/*
 * Reads and caches three integers from the shared preferences that PrefsProvider supplies, and
 * generates and stores a random percentage on first use. Each cached field starts at -1, meaning
 * not yet loaded.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.Random;

public class PercentageStore implements SettingsSource {
    PrefsProvider prefsProvider;
    int cachedSetting = -1;
    int cachedPercentage = -1;
    int cachedValue = -1;

    public PercentageStore(PrefsProvider prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public int getPercentage() {
        // The valid range is 1 to 100; anything else, the initial -1 included, forces a reload
        // from preferences.
        if (cachedPercentage <= 100 && cachedPercentage > 0) {
            return cachedPercentage;
        }
        cachedPercentage = prefsProvider.getPreferences().getInt(StringFog.decrypt(""), -1);
        if (cachedPercentage <= 100 && cachedPercentage > 0) {
            return cachedPercentage;
        }
        // nextInt(100) gives 0 to 99, so adding 1 yields 1 to 100; commit writes it synchronously,
        // so the next read returns the same value.
        int randomPercentage = new Random().nextInt(100) + 1;
        cachedPercentage = randomPercentage;
        prefsProvider.getPreferences()
                .edit()
                .putInt(StringFog.decrypt(""), randomPercentage)
                .commit();
        return cachedPercentage;
    }

    @Override
    public int getSetting() {
        if (cachedSetting > 0) {
            return cachedSetting;
        }
        cachedSetting = prefsProvider.getPreferences().getInt(StringFog.decrypt(""), cachedSetting);
        return prefsProvider.getPreferences().getInt(StringFog.decrypt(""), -1);
    }

    @Override
    public int getValue() {
        if (cachedValue > 0) {
            return cachedValue;
        }
        cachedValue = prefsProvider.getPreferences().getInt(StringFog.decrypt(""), cachedValue);
        return prefsProvider.getPreferences().getInt(StringFog.decrypt(""), -1);
    }

    @Override
    public void setSetting(int setting) {
        int previousSetting = getSetting();
        prefsProvider.getPreferences().edit().putInt(StringFog.decrypt(""), setting).apply();
        cachedSetting = setting;
        UpdateScheduler scheduler = prefsProvider.getUpdateScheduler();
        // The scheduler is told to start only when the value really changes and a scheduler
        // exists; the new value itself is written with apply, asynchronously.
        if (previousSetting != setting && scheduler != null) {
            scheduler.notifyStart();
        }
    }
}
