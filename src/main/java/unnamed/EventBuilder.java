/*
 * Builds an analytics event from a code, a name, a type, a value and typed params in a Bundle, and
 * turns them into a JSON payload. Instances can be reused: init clears everything and marks the
 * event in use, reset marks it finished, and a separate recycled flag is set from outside. The
 * self-referencing type parameter lets put return the subclass so calls chain.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventBuilder<T extends EventBuilder<T>> {
    private int code;
    private String name;
    private int type;
    private Object value;
    private final Bundle params = new Bundle();
    private boolean inUse;
    private boolean recycled;

    public EventBuilder(int code, String name) {
        init(code, name);
    }

    // Readies the event for a new use: its code and name, no params.
    final void init(int code, String name) {
        this.code = code;
        this.name = name;
        type = 0;
        value = null;
        params.clear();
        inUse = true;
        recycled = false;
    }

    @SuppressWarnings("unchecked")
    public T put(String key, Object value) {
        // Integers, longs and doubles keep their type; anything else, e.g. a Float or a Boolean,
        // is stored as its string, and null as a null string.
        if (value instanceof Integer) {
            params.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            params.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            params.putDouble(key, (Double) value);
        } else {
            params.putString(key, value == null ? null : String.valueOf(value));
        }
        return (T) this;
    }

    public void putAll(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            // Goes through put, so every value gets the same type mapping.
            put(entry.getKey(), entry.getValue());
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getEventName() {
        return name;
    }

    public Bundle getParams() {
        return params;
    }

    public JSONObject getPayload() {
        JSONObject payload = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so an event with no value has no
            // value field.
            payload.put("name", name).put("code", code).put("type", type).put("value", value);
            JSONObject values = new JSONObject();
            for (String key : params.keySet()) {
                // Each Bundle value goes in as stored, so numbers stay numbers in the payload.
                values.put(key, params.get(key));
            }
            payload.put("params", values);
        } catch (JSONException e) {
            // On a JSON error, e.g. a NaN double param, the payload built so far is still
            // returned.
            e.printStackTrace();
        }
        return payload;
    }

    public boolean isInUse() {
        return inUse;
    }

    // Marks the event finished: it is no longer in use and is not sent again.
    public void reset() {
        inUse = false;
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    boolean isRecycled() {
        return recycled;
    }
}
