/*
 * Computes, once per process, a lowercase hex SHA-1 digest of the app's first signing certificate
 * and keeps it in a lazily created singleton. The digest is built in the constructor from the
 * package manager's signature list. Any failure there is logged and leaves the id as "", so getId
 * never returns null.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public final class Fingerprint {
    private static Fingerprint instance;
    private final String id;

    private Fingerprint(Context context) {
        String hex = "";
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                StringBuilder builder = new StringBuilder();
                // Only the first signature is used. Each digest byte becomes two hex digits, so
                // the 20-byte SHA-1 gives a 40-character id.
                for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                    builder.append(String.format("%02x", b));
                }
                hex = builder.toString();
            }
        } catch (Exception e) {
            Logger2.warn(EventFactory.TAG, String.valueOf(e));
        }
        id = hex;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The first caller's
     * Context decides which package is read, and later Contexts are ignored.
     */
    public static synchronized Fingerprint getInstance(Context context) {
        if (instance == null) {
            instance = new Fingerprint(context);
        }
        return instance;
    }

    public String getId() {
        return id;
    }
}
