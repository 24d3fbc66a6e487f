package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stands for Firebase Remote Config (renamed s2; yA is its getDouble): answers from the values it holds, 0 for a key it lacks. */
public final class s2 {
    private static final s2 instance = new s2();
    public final Map<String, Double> values = new ConcurrentHashMap<>();

    private s2() {
    }

    public static s2 getInstance() {
        return instance;
    }

    public double yA(String key) {
        Double value = values.get(key);
        return value == null ? 0 : value;
    }
}
