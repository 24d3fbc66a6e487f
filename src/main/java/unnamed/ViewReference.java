package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/** A view held without keeping it alive. */
public class ViewReference extends WeakReference<View> {
    public ViewReference(View view) {
        super(view);
    }
}
