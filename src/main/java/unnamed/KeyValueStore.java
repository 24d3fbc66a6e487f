/*
 * Thin wrapper over one SharedPreferences file for string and int entries. Writes go through
 * apply, so reads see them at once while the disk write happens in the background.
 */
package unnamed;

import android.content.SharedPreferences;

public class KeyValueStore {

    private final SharedPreferences prefs;

    /**
     * Package-private constructor, so instances are built within the package, as
     * KeyValueStoreFactory does.
     */
    KeyValueStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        // defValue covers only absent keys. A key stored as a string makes getInt throw
        // ClassCastException.
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
