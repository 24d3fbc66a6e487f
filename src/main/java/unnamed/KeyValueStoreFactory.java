/*
 * Creates KeyValueStore wrappers over private SharedPreferences files by name. create is the same
 * as getStore, and each call makes a new wrapper over the preferences Android returns for that
 * name.
 */
package unnamed;

import android.content.Context;

public final class KeyValueStoreFactory {

    private KeyValueStoreFactory() {
    }

    public static KeyValueStore getStore(Context context, String name) {
        return new KeyValueStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public static KeyValueStore create(Context context, String name) {
        return getStore(context, name);
    }

    /** The store under Android's default preferences name. */
    public static KeyValueStore getDefaultStore(Context context) {
        // For package com.example.app this opens "com.example.app_preferences".
        return getStore(context, context.getPackageName() + "_preferences");
    }
}
