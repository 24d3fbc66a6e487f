/*
 * Keeps the app's chosen language in private SharedPreferences and applies it to the resource
 * configuration of Contexts. getInstance builds a singleton from the application context held by
 * AppContextHolder. initialize opens the preferences, reconciles the saved language with the
 * request's language, stores the result, and applies it through wrapContext. setLocale later saves
 * a new choice and reapplies it. A system-default choice is stored by removing the key, so a
 * missing key means the device locale is followed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.Locale;

public class LanguageManager {
    public static final String LOG_TAG = StringFog.decrypt("");

    private static final String PREFS_NAME = StringFog.decrypt("");

    private static final String LANGUAGE_KEY = StringFog.decrypt("");

    private SharedPreferences prefs;
    private static LanguageManager instance;
    private boolean initialized;

    private LanguageManager() {
    }

    /**
     * Reads the language from the context's current configuration; a null context or an exception
     * falls back to the device default locale.
     */
    public static String getLanguage(final Context context) {
        try {
            if (context != null) {
                return context.getResources().getConfiguration().locale.getLanguage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return getLocale().getLanguage();
    }

    /**
     * On API 24 and above this is the first entry of the user's locale list; before that it is the
     * JVM default.
     */
    public static Locale getLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final LocaleList locales = LocaleList.getDefault();
            return locales.get(0);
        } else {
            //noinspection deprecation
            return Locale.getDefault();
        }
    }

    /**
     * The initialized guard means a given instance runs this setup once.
     */
    private void initialize(final Context context, final AppLanguage localeFromRequest) {
        if (initialized) {
            return;
        }

        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Set before getSavedLocale is called, because getSavedLocale returns SYSTEM_DEFAULT
        // without reading prefs while this flag is false.
        initialized = true;

        final AppLanguage savedLocale = getSavedLocale();

        log(StringFog.decrypt("") + (savedLocale == null ? StringFog.decrypt("") : savedLocale.getCode()) +
                StringFog.decrypt("") + (localeFromRequest == null ? StringFog.decrypt("") : localeFromRequest.getCode()));

        // With nothing saved, or system default saved, the request's language is stored; with no
        // request language, SYSTEM_DEFAULT is stored, which clears the key.
        if (savedLocale == null || savedLocale.isSystemDefault()) {
            // saved language was not found. Check what was passed in request.
            log(StringFog.decrypt(""));
            final AppLanguage localeToUse;
            if (localeFromRequest == null) {
                localeToUse = AppLanguage.SYSTEM_DEFAULT;
                log(StringFog.decrypt(""));
            } else {
                localeToUse = localeFromRequest;
            }

            saveLocale(localeToUse);
        } else {
            log(StringFog.decrypt("") + savedLocale.getCode());
            saveLocale(savedLocale);
        }

        // at this point we need to apply correct locale to context.
        wrapContext(context);
    }

    /**
     * On API 24 and above, a new configuration context is returned and the original resources are
     * also updated. Older versions update the resources in place and return the same context. A
     * null locale changes nothing.
     */
    private Context applyLocale(final Context context, final Locale locale) {
        if (locale == null) {
            return context;
        }
        final Resources res = context.getResources();
        final Configuration config = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            final Context localizedContext = context.createConfigurationContext(config);
            res.updateConfiguration(config, res.getDisplayMetrics());
            return localizedContext;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            //noinspection deprecation
            config.locale = locale;
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
            // initFromRequest, through createInstance, assigns instance a fresh object that has
            // run initialize, and that object is the one returned.
            initFromRequest(new LocaleRequest(AppContextHolder.getInstance().getContext()));
        }
        return instance;
    }

    private static void initFromRequest(final LocaleRequest request) {
        createInstance(request.context, request.locale);
    }

    private static void createInstance(final Context context, final AppLanguage localeFromRequest) {
        instance = new LanguageManager();
        instance.initialize(context, localeFromRequest);
    }

    public AppLanguage getSavedLocale() {
        if (!initialized) {
            log(StringFog.decrypt(""));
            return AppLanguage.SYSTEM_DEFAULT;
        }

        // A missing or empty value maps to SYSTEM_DEFAULT. A stored code such as "de" becomes new
        // AppLanguage("de").
        final String language = prefs.getString(LANGUAGE_KEY, null);
        final AppLanguage result = TextUtils.isEmpty(language) ? AppLanguage.SYSTEM_DEFAULT : new AppLanguage(language);
        final AppLanguage locale = result == null ? AppLanguage.SYSTEM_DEFAULT : result;

        log(StringFog.decrypt("") + language + StringFog.decrypt("") + (locale == null ? StringFog.decrypt("") : locale.getCode()));

        return locale;
    }

    /**
     * A null language writes nothing and only logs. SharedPreferences.apply updates memory at
     * once, so a following getSavedLocale sees the new value.
     */
    private void saveLocale(final AppLanguage language) {
        final String msg;
        if (language == null) {
            msg = StringFog.decrypt("");
        } else if (language.isSystemDefault()) {
            // Clear data.
            prefs.edit().remove(LANGUAGE_KEY).apply();
            msg = StringFog.decrypt("");
        } else if (!language.isSystemDefault()) {
            prefs.edit().putString(LANGUAGE_KEY, language.getCode()).apply();
            msg = StringFog.decrypt("") + language.getCode() + StringFog.decrypt("");
        } else {
            msg = StringFog.decrypt("") + language.getCode() + StringFog.decrypt("");
        }
        log(StringFog.decrypt("") + msg);
    }

    /**
     * Returns a context localized to the saved language, or the given context unchanged for system
     * default or before initialization.
     */
    public Context wrapContext(final Context context) {
        if (!initialized) {
            log(StringFog.decrypt(""));
            return context;
        }

        final AppLanguage result = getSavedLocale();
        if (!result.isSystemDefault()) {
            log(StringFog.decrypt("") + result.getCode());
            final Context newContext = applyLocale(context, result.toLocale());
            // the application context gets the locale as well
            if (context.getApplicationContext() != null) {
                log(StringFog.decrypt("") + result.getCode());
                // The context this returns is discarded; only the in-place update of the
                // application context's resources is wanted here.
                applyLocale(context.getApplicationContext(), result.toLocale());
            }
            return newContext;
        } else {
            return context;
        }
    }

    public void setLocale(final Context context, final AppLanguage lang) {
        if (!initialized) {
            log(StringFog.decrypt(""));
            return;
        }

        // Saving first lets wrapContext read the new value. If wrapping throws, the error is
        // printed and the saved choice stays.
        saveLocale(lang);
        if (context != null) {
            try {
                wrapContext(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLocale(final Context context, final String lang) {
        if (!initialized) {
            log(StringFog.decrypt(""));
            return;
        }

        // Null or empty strings are ignored, so this overload cannot switch back to the system
        // default; the AppLanguage overload with SYSTEM_DEFAULT does that.
        if (TextUtils.isEmpty(lang)) {
            return;
        }

        setLocale(context, new AppLanguage(lang));
    }

    private void log(final String msg) {
        // Callers build the message string before this check, so only the output is skipped when
        // logging is off.
        if (Logger2.isEnabled()) {
            Logger2.log(LOG_TAG, msg);
        }
    }

    public static class LocaleRequest {
        private AppLanguage locale;
        private final Context context;

        public LocaleRequest(final Context context) {
            // Keeps the application-wide context rather than the one passed in; a null context
            // throws here.
            this.context = context.getApplicationContext();
        }
    }
}
