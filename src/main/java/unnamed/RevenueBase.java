/*
 * Keeps a running revenue total and a pending amount in a private SharedPreferences file named
 * after this class. Both are loaded once, in the constructor, and subclasses write them back
 * through the protected helpers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mbridge.msdk.foundation.download.utils.StringFog;

public class RevenueBase {
    private static final String TOTAL_KEY = "total_revenue";

    private final SharedPreferences preferences;
    protected double totalRevenue;
    protected double pendingRevenue;

    public RevenueBase(Context context) {
        preferences = context.getSharedPreferences(RevenueBase.class.getSimpleName(), Context.MODE_PRIVATE);
        // The total is kept as a String so the whole double survives the round trip; a missing key
        // parses as 0.
        totalRevenue = Double.parseDouble(preferences.getString(TOTAL_KEY, "0"));
        // the pending amount is kept under the key its subclass writes
        pendingRevenue = preferences.getFloat(StringFog.decrypt(""), 0f);
    }

    protected void saveTotal(double total) {
        // apply writes in the background, so a read right after may see the old value.
        preferences.edit().putString(TOTAL_KEY, String.valueOf(total)).apply();
    }

    protected void putFloat(String key, float value) {
        // A float holds about seven significant digits, so larger pending sums lose precision
        // here.
        preferences.edit().putFloat(key, value).apply();
    }
}
