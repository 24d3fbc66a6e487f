/*
 * Keeps named values in four concurrent maps split by type (string, number, boolean and date) and
 * writes them all to a JSONObject. Each put first removes the key from every map, so a key lives
 * in at most one map and a new value of another type replaces the old one. Empty keys and null
 * values are never stored. Gets and removals by type return null when the key is absent. toJson
 * walks the entries through forEachEntry with a visitor that skips null values.
 */
package unnamed;

import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TypedValueStore extends JsonStoreBase {
	private ConcurrentHashMap<String, String> stringValues = new ConcurrentHashMap();
	private ConcurrentHashMap<String, Number> numberValues = new ConcurrentHashMap();
	private ConcurrentHashMap<String, Boolean> booleanValues = new ConcurrentHashMap();
	private ConcurrentHashMap<String, Date> dateValues = new ConcurrentHashMap<>();

	public Number removeNumber(String key) {
		// An empty or null key returns null without touching the map.
		if(!TextUtils.isEmpty(key) && numberValues.containsKey(key)) {
			return numberValues.remove(key);
		} else {
			return null;
		}
	}

	public Date removeDate(String key) {
		if(!TextUtils.isEmpty(key) && dateValues.containsKey(key)) {
			return dateValues.remove(key);
		} else {
			return null;
		}
	}

	public Object removeAny(String key) {
		// Tries the maps in string, boolean, number, date order and stops at the first hit.
		// Because each put keeps a key in one map, at most one removal finds it.
		Object value = removeString(key);
		if(value != null) {
			return value;
		} else {
			value = removeBoolean(key);
			if(value != null) {
				return value;
			} else {
				value = removeNumber(key);
				if(value != null) {
					return value;
				} else {
					value = removeDate(key);
					return value != null?value:null;
				}
			}
		}
	}

	public boolean hasDate(String key) {
		return dateValues.containsKey(key);
	}

	public Number getNumber(String key) {
		return numberValues.get(key);
	}

	/**
	 * Checks the maps in string, number, boolean, date order and returns null when none holds the
	 * key. The key must not be null, since ConcurrentHashMap rejects null lookups.
	 */
	public Object getAny(String key) {
		ConcurrentHashMap values;
		if(stringValues.containsKey(key)) {
			values = stringValues;
		} else if(numberValues.containsKey(key)) {
			values = numberValues;
		} else if(booleanValues.containsKey(key)) {
			values = booleanValues;
		} else {
			if(!dateValues.containsKey(key)) {
				return null;
			}

			values = dateValues;
		}

		return values.get(key);
	}

	public String removeString(String key) {
		if(!TextUtils.isEmpty(key) && stringValues.containsKey(key)) {
			return stringValues.remove(key);
		} else {
			return null;
		}
	}

	public boolean hasNumber(String key) {
		return numberValues.containsKey(key);
	}

	public boolean hasString(String key) {
		return stringValues.containsKey(key);
	}

	public boolean hasBoolean(String key) {
		return booleanValues.containsKey(key);
	}

	public String getString(String key) {
		return stringValues.get(key);
	}

	public Boolean removeBoolean(String key) {
		if(!TextUtils.isEmpty(key) && booleanValues.containsKey(key)) {
			return booleanValues.remove(key);
		} else {
			return null;
		}
	}

	public Boolean getBoolean(String key) {
		return booleanValues.get(key);
	}

	public int getInt(String key, int defaultValue) {
		Number number = getNumber(key);
		// Only Integer values count: a stored Long 5 or Double 5.0 returns defaultValue.
		if(number != null && number instanceof Integer) {
			defaultValue = number.intValue();
		}

		return defaultValue;
	}

	public Date getDate(String key) {
		return dateValues.get(key);
	}

	public JSONObject toJson() {
		final JSONObject json = new JSONObject();
		// Each visitor method skips null values, which forEachEntry can pass when a key is removed
		// between listing the keys and reading its value.
		forEachEntry(new TypedValueStore.TypedEntryVisitor() {
			@Override
			public void visitBoolean(String key, Boolean value) {
				if(value != null) {
					putJson(json, key, value);
				}

			}

			@Override
			public void visitNumber(String key, Number number) {
				if(number != null) {
					putJson(json, key, number);
				}
			}

			@Override
			public void visitString(String key, String value) {
				if(value != null) {
					putJson(json, key, value);
				}
			}

			@Override
			public void visitDate(String key, Date date) {
				if(date != null) {
					putJson(json, key, date);
				}
			}
		});
		return json;
	}

	public TypedValueStore putBoolean(String option, Boolean value) {
		// Removing first drops any value of another type under this key, so a null value just
		// deletes the key.
		removeAny(option);
		if(!TextUtils.isEmpty(option) && value != null) {
			booleanValues.put(option, value);
		}

		return this;
	}

	public TypedValueStore putNumber(String option, Number value) {
		removeAny(option);
		if(!TextUtils.isEmpty(option) && value != null) {
			numberValues.put(option, value);
		}

		return this;
	}

	public TypedValueStore putString(String option, String value) {
		removeAny(option);
		if(!TextUtils.isEmpty(option) && value != null) {
			stringValues.put(option, value);
		}

		return this;
	}

	public TypedValueStore putDate(String option, Date value) {
		removeAny(option);
		if(!TextUtils.isEmpty(option) && value != null) {
			dateValues.put(option, value);
		}

		return this;
	}

	public void put(String key, Object value) {
		if(TextUtils.isEmpty(key)) {
			return;
		}

		// Null clears the key from all four maps. A value of any other type, such as a Character,
		// is ignored and leaves the old value in place.
		if(value == null) {
			removeString(key);
			removeBoolean(key);
			removeNumber(key);
			removeDate(key);
		} else {
			if(value instanceof String) {
				putString(key, (String)value);
			}

			if(value instanceof Number) {
				putNumber(key, (Number)value);
			}

			if(value instanceof Boolean) {
				putBoolean(key, (Boolean)value);
			}

			if(value instanceof Date) {
				putDate(key, (Date)value);
			}

		}
	}

	/**
	 * Visits strings, then booleans, numbers and dates. The key sets come from ConcurrentHashMap,
	 * so iteration does not throw on concurrent changes and may or may not see them.
	 */
	public void forEachEntry(TypedEntryVisitor visitor) {
		if(visitor == null) {
			return;
		}

		// keySet() is called through AbstractMap so it resolves to the plain Set-returning method
		for(String key : ((AbstractMap<String, String>) stringValues).keySet()) {
			visitor.visitString(key, stringValues.get(key));
		}

		for(String key : ((AbstractMap<String, Boolean>) booleanValues).keySet()) {
			visitor.visitBoolean(key, booleanValues.get(key));
		}

		for(String key : ((AbstractMap<String, Number>) numberValues).keySet()) {
			visitor.visitNumber(key, numberValues.get(key));
		}

		for(String key : ((AbstractMap<String, Date>) dateValues).keySet()) {
			visitor.visitDate(key, dateValues.get(key));
		}

	}

	public interface TypedEntryVisitor {
		void visitBoolean(String key, Boolean value);

		void visitNumber(String key, Number value);

		void visitString(String key, String value);

		void visitDate(String key, Date value);
	}
}
