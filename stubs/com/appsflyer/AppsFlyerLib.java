package com.appsflyer;

import android.content.Context;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stands for the AppsFlyer SDK: keeps each event logged, by name with its values; sends nothing. */
public final class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public final List<Map.Entry<String, Map<String, Object>>> events = new CopyOnWriteArrayList<>();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        events.add(new AbstractMap.SimpleEntry<>(name, values));
    }
}
