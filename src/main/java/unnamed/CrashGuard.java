/*
 * Marks objects as crashed once a throwable is handled for them, so callers can check isDisabled
 * and skip them afterwards.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashGuard {

    private static final String TAG = "CrashGuard";
    /**
     * Weak keys let a marked owner still be garbage collected; the synchronized wrapper lets
     * threads add and check at once.
     */
    private static final Set<Object> crashed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private CrashGuard() {
    }

    public static boolean isDisabled(Object owner) {
        return crashed.contains(owner);
    }

    public static void handleThrowable(Throwable e, Object owner) {
        crashed.add(owner);
        Logger2.error(TAG, owner.getClass().getName() + ": " + e);
    }
}
