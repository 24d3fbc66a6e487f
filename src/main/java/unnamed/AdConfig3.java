/*
 * Static access point for the app context, the Unity player's current activity and network ids.
 * Each id getter builds a fresh AdRequestConfig from ConfigLoader with the app context and reads
 * one value. As a result, the ids of several networks share the same readAppId or readToken
 * result.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

public final class AdConfig3 {

    public static Context getAppContext() {
        return SdkManager.getContext();
    }

    public static Application getApplication() {
        // The cast needs SdkManager to hold the Application itself; any other Context throws
        // ClassCastException.
        return (Application) getAppContext();
    }

    public static Activity getActivity() {
        return UnityPlayer.currentActivity;
    }

    private static AdRequestConfig ids() {
        // Built anew on every call, so each getter reads the loader's current values.
        return new AdRequestConfig(ConfigLoader.getInstance()).setContext(getAppContext());
    }

    public static String getAppLovinSdkKey() {
        return ids().readSdkKey();
    }

    public static String getChannel() {
        return ids().readName();
    }

    public static String getBigoAppId() {
        return ids().readAppId();
    }

    public static String getAppId() {
        return ids().readAppId();
    }

    public static String getAppKey() {
        return ids().readToken();
    }

    public static String getChartboostAppId() {
        return ids().readAppId();
    }

    public static String getChartboostAppSignature() {
        return ids().readToken();
    }

    public static String getVungleAppId() {
        return ids().readAppId();
    }

    public static String getUnityGameId() {
        return ids().readAppId();
    }
}
