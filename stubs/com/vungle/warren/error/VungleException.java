// Stand-in for Vungle's error: a code and a message.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int NO_APP_ID = 1;

    private final int code;

    public VungleException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
