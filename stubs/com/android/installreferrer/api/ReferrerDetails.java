package com.android.installreferrer.api;

/** Stands for the Install Referrer answer: the referrer and its times. */
public final class ReferrerDetails {
    private final String installReferrer;
    private final long seconds;

    ReferrerDetails(String installReferrer, long seconds) {
        this.installReferrer = installReferrer;
        this.seconds = seconds;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return seconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return seconds;
    }

    public boolean getGooglePlayInstantParam() {
        return false;
    }
}
