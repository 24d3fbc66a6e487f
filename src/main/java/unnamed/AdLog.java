/*
 * Writes debug and error messages under one shared tag, and decides whether an ad task may join an
 * existing chain of tasks. isCompatible first logs the chain, then accepts a null or empty chain.
 * It rejects a UnityAdsAdapter, ExtraAdapter, OtherAdapter or ChartboostAdapter when the chain
 * already holds one of its own kind or any AdSdkAdapter. It rejects an AdSdkAdapter when the chain
 * holds any of those five types, and accepts every other adapter type.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;

import java.util.List;

public final class AdLog {

    private static String TAG = StringFog.decrypt("");

    public static void logDebug(String... strings) {
        Logger2.debug(TAG, joinStrings(strings));
    }

    public static void logError(String... strings) {
        Logger2.error(TAG, joinStrings(strings));
    }

    public static boolean isCompatible(AbstractAdTask adapter, List<AbstractAdTask> chain) {

        // logChain runs before the null check, and it handles a null chain on its own.
        logChain(chain, StringFog.decrypt(""));

        // A null or empty chain has nothing to clash with, so any adapter passes.
        if (chain == null || chain.size() <= 0) {
            return true;
        }

        if (adapter instanceof UnityAdsAdapter) {
            logDebug(StringFog.decrypt(""));
            // The loop returns on the first clashing entry; a UnityAdsAdapter checked against
            // [ChartboostAdapter, AdSdkAdapter] fails when the loop reaches the second entry.
            for (AbstractAdTask other : chain) {
                if (other instanceof AdSdkAdapter || other instanceof UnityAdsAdapter) {
                    logError(StringFog.decrypt(""));
                    return false;
                }
            }
        } else if (adapter instanceof ExtraAdapter) {
            logDebug(StringFog.decrypt(""));
            for (AbstractAdTask other : chain) {
                if (other instanceof AdSdkAdapter || other instanceof ExtraAdapter) {
                    logError(StringFog.decrypt(""));
                    return false;
                }
            }
        } else if (adapter instanceof OtherAdapter) {
            logDebug(StringFog.decrypt(""));
            for (AbstractAdTask other : chain) {
                if (other instanceof AdSdkAdapter || other instanceof OtherAdapter) {
                    logError(StringFog.decrypt(""));
                    return false;
                }
            }
        } else if (adapter instanceof ChartboostAdapter) {
            logDebug(StringFog.decrypt(""));
            for (AbstractAdTask other : chain) {
                if (other instanceof AdSdkAdapter || other instanceof ChartboostAdapter) {
                    logError(StringFog.decrypt(""));
                    return false;
                }
            }
        } else if (adapter instanceof AdSdkAdapter) {
            // This is the widest rule: it clashes with all five listed types, matching the way
            // each other branch rejects an AdSdkAdapter.
            logDebug(StringFog.decrypt(""));
            for (AbstractAdTask other : chain) {
                if (other instanceof AdSdkAdapter || other instanceof UnityAdsAdapter ||
                        other instanceof ExtraAdapter || other instanceof OtherAdapter ||
                        other instanceof ChartboostAdapter) {
                    logError(StringFog.decrypt(""));
                    return false;
                }
            }
        } else {
            // Adapter types outside the five listed are accepted whatever the chain holds.
            logDebug(StringFog.decrypt("") + adapter.getAdType().getName() +
                    StringFog.decrypt(""));
            return true;
        }

        return true;
    }

    public static void logChain(List<AbstractAdTask> chain, String... strings) {
        StringBuilder stringBuilder = new StringBuilder(StringFog.decrypt(""));
        if (chain != null) {
            for (AbstractAdTask adapter : chain) {
                // If reading one entry's type name throws, the error is swallowed so the rest of
                // the chain is still listed.
                try {
                    stringBuilder.append(adapter.getAdType().getName() + StringFog.decrypt(""));
                } catch (Exception e) {
                }
            }
        }
        stringBuilder.append(StringFog.decrypt(""));
        // The joined argument strings come first, then the built chain listing.
        Logger2.debug(TAG, joinStrings(strings) + stringBuilder);
    }


    /**
     * Concatenates the arguments in order with no separator; with no arguments it yields an empty
     * string.
     */
    private static String joinStrings(String... strings) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : strings) {
            stringBuilder.append(string);
        }
        return stringBuilder.toString();
    }
}
