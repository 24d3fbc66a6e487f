package unnamed;

import com.google.firebase.remoteconfig.s2;

public final class RemoteConfigProvider {
    private static final RemoteConfigProvider instance = new RemoteConfigProvider();

    private RemoteConfigProvider() {
    }

    public static RemoteConfigProvider getInstance() {
        return instance;
    }

    public s2 getRemoteConfig() {
        return s2.getInstance();
    }
}
