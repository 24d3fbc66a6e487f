/*
 * Null-tolerant Gson field readers. Each one looks up a key and treats a missing field, a JSON
 * null and a null object alike. When the value is absent or of the wrong type, it returns the
 * caller's default or null.
 */
package com.fenreria.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class JsonHelper {

    private static JsonElement get(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        // Folding JSON null into plain null lets each getter test one condition.
        return element == null || element.isJsonNull() ? null : element;
    }

    public static String getString(JsonObject object, String key, String def) {
        JsonElement element = get(object, key);
        // Any primitive passes, so a number or boolean comes back as its text; for example, 12
        // gives 12.
        return element != null && element.isJsonPrimitive() ? element.getAsString() : def;
    }

    public static int getInt(JsonObject object, String key, int def) {
        JsonElement element = get(object, key);
        try {
            // A string primitive such as abc or 1.5, or a boolean, goes through Integer.parseInt
            // and throws NumberFormatException, which maps to def.
            return element != null && element.isJsonPrimitive() ? element.getAsInt() : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean getBoolean(JsonObject object, String key, boolean def) {
        JsonElement element = get(object, key);
        // Only a real JSON boolean counts; the string true returns def.
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isBoolean()
                ? element.getAsBoolean() : def;
    }

    public static JsonObject getObject(JsonObject object, String key) {
        JsonElement element = get(object, key);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    public static String[] getStringArray(JsonObject object, String key) {
        JsonElement element = get(object, key);
        if (element == null || !element.isJsonArray()) {
            return null;
        }
        JsonArray array = element.getAsJsonArray();
        String[] result = new String[array.size()];
        for (int i = 0; i < result.length; i++) {
            // JSON nulls stay null in the array, while a nested object makes getAsString throw.
            result[i] = array.get(i).isJsonNull() ? null : array.get(i).getAsString();
        }
        return result;
    }
}
