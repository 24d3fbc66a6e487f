/*
 * Reads one string entry from a config JSON and, when the parser is built, starts a session with a
 * random UUID id.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.UUID;

import org.json.JSONObject;

public final class ConfigParser {
    private final Entry entry;
    private final Session session = new Session();

    ConfigParser(JSONObject config) {
        // A null config gives an entry with an empty value.
        entry = new Entry(config == null ? "" : config.optString(StringFog.decrypt("")));
    }

    public Entry getEntry() {
        return entry;
    }

    public Session getSession() {
        return session;
    }

    public static final class Entry {
        private final String value;

        Entry(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final class Session {
        /**
         * Fixed for the Session's life, so each ConfigParser carries its own random id and
         * creating a new parser starts a new session.
         */
        private final String id = UUID.randomUUID().toString();

        public String getId() {
            return id;
        }
    }
}
