package unnamed;

import android.text.TextUtils;

import java.util.Locale;

/** A language chosen for the app by its code (e.g. "fr", "pt-BR"); the empty code is the system default. */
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
        return isSystemDefault() ? null : Locale.forLanguageTag(code.replace('_', '-'));
    }
}
