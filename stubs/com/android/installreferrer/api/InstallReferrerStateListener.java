package com.android.installreferrer.api;

/** Stands for the Install Referrer connection callback. */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
