package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a View, so holding it does not keep the View from being collected.
 */
public class ViewReference extends WeakReference<View> {
    public ViewReference(View view) {
        super(view);
    }
}
