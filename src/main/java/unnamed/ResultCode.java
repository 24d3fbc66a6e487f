/*
 * Result codes that pair an int with a message. Codes 0 to 7 are built when the class loads, and
 * six of them are kept in public static fields. fromMessage creates a result with code 8 and any
 * message.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

public class ResultCode {

    public static ResultCode NONE = new ResultCode(0, StringFog.decrypt(""));
    public static ResultCode NETWORK_ERROR;
    public static ResultCode TIMEOUT;
    public static ResultCode NO_FILL;
    public static ResultCode CANCELLED;
    public static ResultCode UNKNOWN;

    private int code;
    private String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static {
        new ResultCode(1, StringFog.decrypt(""));
        NETWORK_ERROR = new ResultCode(2, StringFog.decrypt(""));
        TIMEOUT = new ResultCode(3, StringFog.decrypt(""));
        NO_FILL = new ResultCode(4, StringFog.decrypt(""));
        CANCELLED = new ResultCode(5, StringFog.decrypt(""));
        new ResultCode(6, StringFog.decrypt(""));
        UNKNOWN = new ResultCode(7, StringFog.decrypt(""));
    }

    /**
     * Each call returns a new instance, so compare these results by getCode() rather than by
     * reference against the constants.
     */
    public static ResultCode fromMessage(String message) {
        return new ResultCode(8, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return StringFog.decrypt("") + code + StringFog.decrypt("") + message + StringFog.decrypt("");
    }
}
