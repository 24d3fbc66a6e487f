/*
 * Singleton that returns Firebase Remote Config's default instance on each call. Firebase must be
 * initialized before getRemoteConfig is used.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigProvider {
    private static final RemoteConfigProvider instance = new RemoteConfigProvider();

    private RemoteConfigProvider() {
    }

    public static RemoteConfigProvider getInstance() {
        return instance;
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }
}
