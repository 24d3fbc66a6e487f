// Stand-in for the string hider the first commit calls: it decodes nothing and gives back its argument unchanged.
package com.applovin.impl.sdk;

public final class W8AfRX5 {
    public static String W8AfRX5(String value) {
        return value;
    }
}
