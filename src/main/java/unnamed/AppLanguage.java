/*
 * Wraps a language code, where null and empty both mean the system default, and turns it into a
 * Locale.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public final class AppLanguage {

    public static final AppLanguage SYSTEM_DEFAULT = new AppLanguage("");

    private final String code;

    public AppLanguage(String code) {
        this.code = code == null ? "" : code;
    }

    public String getCode() {
        return code;
    }

    public boolean isSystemDefault() {
        return TextUtils.isEmpty(code);
    }

    public Locale toLocale() {
        // Underscores become hyphens so a code like en_US parses as the tag en-US; the system
        // default yields null rather than a Locale.
        return isSystemDefault() ? null : Locale.forLanguageTag(code.replace('_', '-'));
    }
}
