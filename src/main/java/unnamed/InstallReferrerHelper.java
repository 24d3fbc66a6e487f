/*
 * A singleton that reads the Play install referrer once init has run. init connects an
 * InstallReferrerClient. On an OK result the setup callback parses the referrer; on
 * service-unavailable, disconnected or developer-error codes it ends the connection and schedules
 * a retry. parseReferrerParams splits the referrer into an ordered key/value map. When certain
 * keys are present, parseReferrer reports attribution with the provider, click tracker, ad id and
 * ad group id. Retries run on BackgroundExecutor five seconds apart.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.mbridge.msdk.foundation.download.utils.StringFog;

import java.util.LinkedHashMap;

public final class InstallReferrerHelper extends InitializableComponent {
    private static final InstallReferrerHelper INSTANCE = new InstallReferrerHelper();
    private InstallReferrerClient referrerClient;
    /**
     * Shared by the setup-failure and disconnect paths and never reset, so together they get at
     * most four retries over the object's life.
     */
    private short retryCount;

    private InstallReferrerHelper() {
    }

    public static InstallReferrerHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Called only from the OK branch of the setup callback, while the client is still connected.
     */
    private void parseReferrer() {
        try {
            ReferrerDetails response = referrerClient.getInstallReferrer();
            String referrer = response.getInstallReferrer();
            if (!TextUtils.isEmpty(referrer)) Logger2.warn(StringFog.decrypt(""), StringFog.decrypt("") + referrer);

            response.getReferrerClickTimestampSeconds();
            response.getInstallBeginTimestampSeconds();
            response.getGooglePlayInstantParam();

            // An empty or null referrer gives an empty map, so neither key check matches and
            // nothing is reported.
            LinkedHashMap<String, String> params = parseReferrerParams(referrer);
            if (params.containsKey(StringFog.decrypt("")) || params.containsKey(StringFog.decrypt(""))) {

                Logger2.warn(StringFog.decrypt(""), StringFog
                        .decrypt(""));

                String provider = params.get(StringFog.decrypt(""));
                String clickTracker = params.get(StringFog.decrypt(""));

                String adGroupId = params.get(StringFog.decrypt(""));
                String adId = params.get(StringFog.decrypt(""));


                // Missing ids become empty strings, so reportAttribution never receives null for
                // them.
                if (TextUtils.isEmpty(adGroupId)) {
                    adGroupId = "";
                }

                if (TextUtils.isEmpty(adId)) {
                    adId = "";
                }

                // Attribution is sent only when a provider value exists; the click tracker is
                // passed as found and may be null.
                if (!TextUtils.isEmpty(provider)) {
                    reportAttribution(false, false, false, false, false, false,
                            true, false, clickTracker, provider, "", "", adId, "", adGroupId, "", "", "");
                }

            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The counter is incremented before the check. Failures 1 to 4 each post a retry, and the
     * fifth and later failures post nothing.
     */
    private void scheduleRetry() {
        ++retryCount;
        if (retryCount < 5) {
            Logger2.warn(StringFog.decrypt(""), StringFog.decrypt(""));
            // retryConnection builds a brand-new client rather than reusing the ended one.
            BackgroundExecutor.postDelayed(this::retryConnection, 5000L);
        }
    }

    private void retryConnection() {
        connectReferrerClient();
    }

    /**
     * The entry delimiter is the first candidate the referrer contains. Both it and the key/value
     * separator go through String.split, which treats them as regular expressions. A duplicate key
     * overwrites the earlier value but keeps its original place in the LinkedHashMap.
     */
    static LinkedHashMap<String, String> parseReferrerParams(String referrer) {
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(referrer)) {
            String delimiter = referrer.contains(StringFog.decrypt("")) ? StringFog.decrypt("") :
                    (referrer.contains(StringFog.decrypt("")) ? StringFog.decrypt("") : StringFog.decrypt(
                            ""));
            String[] entries = referrer.split(delimiter);
            for (String entry : entries) {
                // The key/value separator is chosen from the whole referrer, not the single entry
                delimiter = referrer.contains(StringFog.decrypt("")) ? StringFog.decrypt("") :
                        (referrer.contains(StringFog.decrypt("")) ? StringFog.decrypt("") : StringFog.decrypt(
                                ""));

                String[] parts = entry.split(delimiter);
                // An entry with no separator maps to an empty value, and so does one that ends in
                // the separator, because String.split drops trailing empty pieces.
                if (parts.length == 1) {
                    result.put(parts[0], "");
                } else if (parts.length == 2) {
                    result.put(parts[0], parts[1]);
                } else if (parts.length > 2) {
                    final StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < parts.length; i++) {
                        if (i > 0) {
                            if (sb.length() > 0)
                                sb.append(delimiter);
                            sb.append(parts[i]);
                        }
                    }
                    result.put(parts[0], sb.toString());
                }
            }
        }

        return result;
    }

    /**
     * Each call replaces referrerClient with a new client built from appContext. Every setup
     * result then ends that connection.
     */
    private void connectReferrerClient() {
        Logger2.warn(StringFog.decrypt(""), StringFog.decrypt(""));
        referrerClient = InstallReferrerClient.newBuilder(appContext).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                String logMsg;
                boolean shouldRetry = false;
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {

                    logMsg = StringFog
                            .decrypt("");
                    // Parsing runs before endConnection below, because it reads from the
                    // still-connected client.
                    parseReferrer();
                } else if (responseCode ==
                        InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                    logMsg = StringFog.decrypt("");
                } else if (responseCode ==
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE) {
                    logMsg = StringFog
                            .decrypt("");
                    shouldRetry = true;
                } else if (responseCode ==
                        InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED) {
                    logMsg = StringFog.decrypt("");
                    shouldRetry = true;
                } else if (responseCode ==
                        InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR) {
                    logMsg = StringFog.decrypt("");
                    shouldRetry = true;
                } else {
                    // Unlisted response codes are logged with an empty message and not retried.
                    logMsg = "";
                }

                Logger2.warn(StringFog.decrypt(""), StringFog.decrypt("") + logMsg);
                referrerClient.endConnection();
                if (shouldRetry) scheduleRetry();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Logger2.warn(StringFog.decrypt(""), StringFog.decrypt(""));
                referrerClient.endConnection();
                scheduleRetry();
            }
        });
    }

    @Override
    public void init(Context appContext) {
        // super.init runs before connectReferrerClient, which reads appContext to build the
        // client.
        super.init(appContext);
        connectReferrerClient();
    }
}
