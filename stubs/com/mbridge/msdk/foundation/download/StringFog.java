// Stand-in for the string hider the first commit calls: it decodes nothing and gives back its argument unchanged.
package com.mbridge.msdk.foundation.download;

public final class StringFog {
    public static String decrypt(String value) {
        return value;
    }
}
