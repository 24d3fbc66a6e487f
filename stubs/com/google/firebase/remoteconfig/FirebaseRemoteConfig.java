package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stands for Firebase Remote Config: answers from the values it holds, 0 for a key it lacks. */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    public final Map<String, Double> values = new ConcurrentHashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public double getDouble(String key) {
        Double value = values.get(key);
        return value == null ? 0 : value;
    }
}
