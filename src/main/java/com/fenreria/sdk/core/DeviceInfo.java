package com.fenreria.sdk.core;

/**
 * Process-wide singleton holding a public device id, which SdkContext.init fills.
 */
public class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public String deviceId;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }
}
