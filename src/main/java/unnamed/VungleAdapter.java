/*
 * Base adapter for Vungle ad tasks. canLoad checks that a required class can be loaded, and
 * runAsync starts the Vungle SDK on first use, then runs the task from its success callback. When
 * the SDK is already initialized, the task goes through the normal AbstractAdTask path.
 */
package unnamed;

import com.mbridge.msdk.foundation.download.StringFog;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public abstract class VungleAdapter extends AbstractAdTask {

    /**
     * Returns false and logs the error text when the class lookup throws, so no load is tried
     * without the SDK classes.
     */
    @Override protected final boolean canLoad() {
        try {
            Class.forName(StringFog.decrypt(""));
        } catch (Throwable ex) {
            log(StringFog.decrypt("") + ex.getMessage());
            return false;
        }
        return true;
    }

    @Override protected final void prepare() {}

    @Override
    protected final void runAsync(Runnable task) {
        // The init branch needs AdConfig3.getActivity() to be non-null, since it reads the
        // application context from it.
        if(Vungle.isInitialized()) super.runAsync(task);
        else Vungle.init(AdConfig3.getVungleAppId(), AdConfig3.getActivity().getApplicationContext(), new InitCallback() {
            // After a successful init the task runs directly from this callback, not through
            // super.runAsync.
            @Override public final void onSuccess() { task.run(); }
            // Auto-cache notices are ignored; loading is driven only by the task.
            @Override public final void onAutoCacheAdAvailable(String placementId) {}
            @Override public final void onError(VungleException ex) {
                // The failure text has the exception code and localized message, or a fixed text
                // when no exception object is passed.
                String msg = StringFog.decrypt("") +
                             (ex != null ?
                             ex.getExceptionCode() +
                             StringFog.decrypt("")
                             + ex.getLocalizedMessage() :
                             StringFog.decrypt(""));
                onFailure(msg);
            }
        });
    }
}
