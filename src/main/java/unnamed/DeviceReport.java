/*
 * Builds a plain-text diagnostic report and passes it to Logger2.log in one run of collectReport,
 * the only public method. The first section covers framework, ad and client configuration JSON
 * from ConfigJsonLoader, plus the app's manifest meta-data. The second section lists device and
 * runtime values fetched through lookupValue. collectReport creates a single StringBuilder and
 * threads it through private helpers that only append to it. Apart from the log name set at class
 * load, nothing is kept between calls; appendSection, appendBlock and appendLine write header,
 * sub-heading and indented entry lines respectively.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeviceReport {
    /**
     * Passed as the first argument to Logger2.log; assigned once in the static initializer when
     * the class loads and not reassigned anywhere here.
     */
    private static String outputFileName;

    static {
        outputFileName = StringFog.decrypt("");
    }

    /**
     * Writes one indented line per object in an array nested inside the ad config. Array elements
     * that are not objects give null from optJSONObject and produce no line. Missing string keys
     * read as "" through optString, except placement, which has its own explicit fallback.
     */
    private static void appendArrayEntries(Context context, StringBuilder buffer) {
        JSONObject configJson = ConfigJsonLoader.getAdConfig(context);
        JSONObject parsedConfig = configJson.optJSONObject(StringFog.decrypt(""));
        // A missing nested object and a missing array both leave adSources null, so both cases,
        // like an empty array, end in the single placeholder line of the else branch.
        JSONArray adSources = parsedConfig == null ? null : parsedConfig.optJSONArray(StringFog.decrypt(""));
        if (adSources != null && adSources.length() > 0) {
            int i = 0;
            while (i < adSources.length()) {
                JSONObject item = adSources.optJSONObject(i);
                if (item != null) {
                    String id = item.optString(StringFog.decrypt(""));
                    String placement = item.optString(StringFog.decrypt(""), StringFog.decrypt(""));
                    String adUnitId = item.optString(StringFog.decrypt(""));
                    String src = item.optString(StringFog.decrypt(""));
                    // Output order differs from read order: unit id and source come first, the id
                    // is wrapped between two labels into one token, and the placement carries a
                    // suffix, giving six space-separated parts per entry.
                    appendLine(buffer, StringFog.decrypt(""), adUnitId, StringFog.decrypt(""), src,
                            StringFog.decrypt("") + id + StringFog.decrypt(""),
                            placement + StringFog.decrypt(""));
                }
                // The increment sits outside the null check so skipped elements still advance the
                // index; moving it inside would loop forever on the first non-object element.
                i++;
            }
        } else {
            appendLine(buffer, StringFog.decrypt(""));
        }
    }

    /**
     * Dumps every top-level entry of the nested ad config except one key, as key, separator, value
     * lines, then expands one further object inside it the same way.
     */
    private static void appendConfigEntries(Context context, StringBuilder buffer) {
        String appValue;
        JSONObject configJson = ConfigJsonLoader.getAdConfig(context);
        JSONObject parsedConfig = configJson.optJSONObject(StringFog.decrypt(""));
        // Without the nested object, one placeholder line is written and the second loop is
        // skipped too.
        if (parsedConfig == null) {
            appendLine(buffer, StringFog.decrypt(""));
            return;
        }
        Iterator<String> adSources = parsedConfig.keys();
        if (adSources != null) {
            while (adSources.hasNext()) {
                String safeKey = adSources.next();
                // The exclusion ignores case, so a key differing only in letter case is also
                // dropped. Values that are objects or arrays come out of optString as their JSON
                // text on a single line.
                if (!safeKey.equalsIgnoreCase(StringFog.decrypt(""))) {
                    appValue = parsedConfig.optString(safeKey);
                    appendLine(buffer, safeKey, StringFog.decrypt(""), appValue);
                }
            }
        }
        JSONObject nestedConfig = parsedConfig.optJSONObject(StringFog.decrypt(""));
        if (nestedConfig != null) {
            Iterator<String> nestedKeys = nestedConfig.keys();
            if (nestedKeys != null) {
                while (nestedKeys.hasNext()) {
                    String rawKey = nestedKeys.next();
                    String src = nestedConfig.optString(rawKey);
                    // The value is read with the raw key before the key is rewritten, because the
                    // rewritten key may not exist in the object. replace swaps every occurrence of
                    // the substring, not just the first.
                    String key = rawKey.replace(StringFog.decrypt(""), StringFog.decrypt(""));
                    appendLine(buffer, key, StringFog.decrypt(""), src);
                }
            }
        }
    }

    /**
     * Unlike the ad config, the client config is checked for null; a null result gives one
     * placeholder line instead of entries.
     */
    private static void appendJsonEntries(Context context, StringBuilder buffer) {
        JSONObject configJson = ConfigJsonLoader.getClientConfig(context);
        if (configJson == null) {
            appendLine(buffer, StringFog.decrypt(""));
        } else {
            for (Iterator<String> keys = configJson.keys(); keys.hasNext(); ) {
                String safeKey = keys.next();
                String safeValue = configJson.optString(safeKey);
                appendLine(buffer, safeKey, StringFog.decrypt(""), safeValue);
            }
        }
    }

    /**
     * Assembles the full report in a fixed order and sends it to the log in a single call. Three
     * line breaks lead the text and three more separate the two sections further down.
     */
    public static void collectReport(Context context) {
        String src;
        StringBuilder configText = new StringBuilder();
        configText.append("\n");
        configText.append("\n");
        configText.append("\n");
        appendSection(configText, StringFog.decrypt(""));
        appendBlock(configText, StringFog.decrypt(""));
        // getFrameworkConfig is called again before each block instead of being reused. Its result
        // and the nested objects read from it are dereferenced without null checks, so they must
        // be present for the report to complete.
        JSONObject configJson = ConfigJsonLoader.getFrameworkConfig(context);
        src = configJson.optString(StringFog.decrypt(""));
        appendLine(configText, StringFog.decrypt(""), src);
        appendLine(configText, StringFog.decrypt(""), context.getPackageName());
        appendBlock(configText, StringFog.decrypt(""));
        configJson = ConfigJsonLoader.getFrameworkConfig(context);
        JSONObject parsedConfig = configJson.optJSONObject(StringFog.decrypt(""));
        String versionValue = parsedConfig.optString(StringFog.decrypt(""));
        String firstDetail = parsedConfig.optString(StringFog.decrypt(""));
        String secondDetail = parsedConfig.optString(StringFog.decrypt(""));
        String thirdDetail = parsedConfig.optString(StringFog.decrypt(""));
        String fourthDetail = parsedConfig.optString(StringFog.decrypt(""));
        // TextUtils.isEmpty is true for both null and "", so absent version details are left out
        // entirely rather than printed with a blank value.
        if (!TextUtils.isEmpty(versionValue)) {
            appendLine(configText, StringFog.decrypt(""), versionValue);
        }
        if (!TextUtils.isEmpty(firstDetail)) {
            appendLine(configText, StringFog.decrypt(""), firstDetail);
        }
        if (!TextUtils.isEmpty(secondDetail)) {
            appendLine(configText, StringFog.decrypt(""), secondDetail);
        }
        if (!TextUtils.isEmpty(thirdDetail)) {
            appendLine(configText, StringFog.decrypt(""), thirdDetail);
        }
        if (!TextUtils.isEmpty(fourthDetail)) {
            appendLine(configText, StringFog.decrypt(""), fourthDetail);
        }
        appendBlock(configText, StringFog.decrypt(""));
        configJson = ConfigJsonLoader.getFrameworkConfig(context);
        parsedConfig = configJson.optJSONObject(StringFog.decrypt(""));
        String firstEntry = parsedConfig.optString(StringFog.decrypt(""));
        String secondEntry = parsedConfig.optString(StringFog.decrypt(""));
        // These two lines are always written; a missing key prints the label followed only by the
        // trailing space.
        appendLine(configText, StringFog.decrypt(""), firstEntry);
        appendLine(configText, StringFog.decrypt(""), secondEntry);
        appendBlock(configText, StringFog.decrypt(""));
        configJson = ConfigJsonLoader.getFrameworkConfig(context);
        parsedConfig = configJson.optJSONObject(StringFog.decrypt(""));
        String prefix = parsedConfig.optString(StringFog.decrypt(""));
        String firstSuffix = parsedConfig.optString(StringFog.decrypt(""));
        String secondSuffix = parsedConfig.optString(StringFog.decrypt(""));
        // Plain concatenation: prefix "a" with suffixes "b" and "c" gives "ab" and "ac". An absent
        // part contributes "".
        appendLine(configText, StringFog.decrypt(""), prefix + firstSuffix);
        appendLine(configText, StringFog.decrypt(""), prefix + secondSuffix);
        configJson = ConfigJsonLoader.getAdConfig(context);
        parsedConfig = configJson.optJSONObject(StringFog.decrypt(""));
        // Here the nested ad object is null-guarded, and "" is used when it is missing.
        String adValue = parsedConfig == null ? "" : parsedConfig.optString(StringFog.decrypt(""));
        appendLine(configText, StringFog.decrypt(""), adValue);
        appendBlock(configText, StringFog.decrypt(""));
        appendLine(configText, StringFog.decrypt(""), AdInfoUtil.getInfoString(context));
        appendBlock(configText, StringFog.decrypt(""));
        appendConfigEntries(context, configText);
        appendBlock(configText, StringFog.decrypt(""));
        appendArrayEntries(context, configText);
        appendBlock(configText, StringFog.decrypt(""));
        appendJsonEntries(context, configText);
        appendBlock(configText, StringFog.decrypt(""));
        appendMetaData(context, configText);
        appendSection(configText, StringFog.decrypt(""));
        configText.append("\n");
        configText.append("\n");
        configText.append("\n");
        appendSection(configText, StringFog.decrypt(""));
        // Passing two values to appendBlock puts a looked-up value on the sub-heading line itself.
        appendBlock(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendBlock(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendBlock(configText, StringFog.decrypt(""));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendLine(configText, StringFog.decrypt(""), lookupValue(StringFog.decrypt("")));
        appendSection(configText, StringFog.decrypt(""));
        // Nothing reaches the log if any earlier step throws, because the text is only handed over
        // once it is fully built.
        Logger2.log(outputFileName, configText.toString());
    }

    /**
     * Writes a tab, then each value followed by one space, then CRLF. For example, appendLine(b,
     * "k", "=", "v") appends "\tk = v \r\n", trailing space included. StringBuilder.append(Object)
     * prints a null value as "null". A null buffer makes the call a no-op.
     */
    private static void appendLine(StringBuilder buffer, Object... values) {
        if (buffer == null) {
            return;
        }
        buffer.append("\t");
        for (Object v : values) {
            buffer.append(v);
            buffer.append(" ");
        }
        buffer.append("\r\n");
    }

    /**
     * Same layout as appendLine but led by a newline instead of a tab, so appendBlock(b, "T")
     * appends "\nT \r\n" and leaves a visual gap before each sub-heading.
     */
    private static void appendBlock(StringBuilder buffer, Object... values) {
        if (buffer == null) {
            return;
        }
        buffer.append("\n");
        for (Object v : values) {
            buffer.append(v);
            buffer.append(" ");
        }
        buffer.append("\r\n");
    }

    /**
     * Lists the app's own manifest meta-data as key, separator, value lines.
     */
    private static void appendMetaData(Context context, StringBuilder buffer) {
        try {
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA is required; without it ApplicationInfo.metaData is not filled in.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
            );
            Bundle bundle = applicationInfo.metaData;
            // metaData is null when the manifest declares no meta-data, and then no lines are
            // added.
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    Object value = bundle.get(key);
                    // Non-string values such as Integer or Boolean are printed through their
                    // toString.
                    appendLine(buffer, key, StringFog.decrypt(""), value.toString());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Each lookup key selects one value getter; unknown keys keep the default.
    private static String lookupValue(String field) {
        // Returned unchanged when field matches none of the keys below.
        String str = StringFog.decrypt("");
        // field must be non-null because equals is called on it. Keys are compared in order and
        // the first match wins.
        if (field.equals(StringFog.decrypt(""))) {
            try {
                str = AdSourceQueue.getSummary();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = RuntimeInfoReader.read();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getBoard();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getBootloader();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getBrand();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getDevice();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getDisplay();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getFingerprint();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getHardware();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getHost();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getId();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getManufacturer();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getModel();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                // This branch, and one further down, assigns a fixed string instead of calling a
                // getter.
                str = StringFog.decrypt("");
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getProduct();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = StringFog.decrypt("");
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getTags();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getType();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getUser();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        } else if (field.equals(StringFog.decrypt(""))) {
            try {
                str = DeviceInfoProvider.getVersionRelease();
            } catch (Throwable e) {
                str = StringFog.decrypt("");
            }
        }
        return str;
    }

    /**
     * Writes a section header: a space and two line breaks, then an opening label, the item, and a
     * closing label, followed by CRLF.
     */
    private static void appendSection(StringBuilder buffer, Object... items) {
        if (buffer == null) {
            return;
        }

        buffer.append(" \r\n");
        buffer.append("\r\n");
        buffer.append(StringFog.decrypt(""));
        buffer.append(" ");
        // The loop runs once, with i equal to 0, so only items[0] is written and any further items
        // are ignored. Calling with no items throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i <= 0; i++) {
            buffer.append(items[0]);
            buffer.append(" ");
        }
        buffer.append(StringFog.decrypt(""));
        buffer.append("\r\n");
    }

}
