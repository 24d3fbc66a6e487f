// Stand-in for ironSource's error: a code and a message.
package com.ironsource.mediationsdk.logger;

/**
 * Lacks ironSource's getErrorCode; only toString shows the code.
 */
public class IronSourceError {
    public static final int LOAD_FAILED = 1;
    public static final int SHOW_FAILED = 2;

    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
