/*
 * Mutable set of ad loading settings: retries, timeouts, limits, ttl, included and excluded ad
 * states and per-type values. Its single method only sets typeKey.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

public final class AdConfig4 {
    public int retryCount;
    public int maxTimeout;
    public int minTimeout;
    public int limit;
    public int maxRetries;
    public int priority;
    public int timeout;
    public int sequence;
    public int ttl;
    public int typeKey;
    public boolean preload;
    public boolean verbose;
    public String label;
    public Set<AdState> includedTypes;
    public Set<AdState> excludedTypes;
    public AdCallback valuesByType;
    public Object cacheKey;
    public Context context;

    // Sets the key of the ad type the policy applies to.
    public void apply(int key) {
        typeKey = key;
    }
}
