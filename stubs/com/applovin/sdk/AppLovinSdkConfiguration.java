// Stand-in for the configuration AppLovin's SDK reports on start: the key and settings it started with.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    private final AppLovinSdk sdk;

    AppLovinSdkConfiguration(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{sdkKey=" + sdk.sdkKey + ", mediationProvider=" + sdk.mediationProvider
                + ", userIdentifier=" + sdk.userIdentifier + ", verbose=" + sdk.verboseLogging + "}";
    }
}
