/*
 * Adapts a Drawable to Glide's Resource interface so it can pass through Glide's loading pipeline;
 * wrap turns a null drawable into a null resource.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

final class DrawableResourceWrapper implements Resource<Drawable> {
    private final Drawable drawable;

    private DrawableResourceWrapper(Drawable drawable) {
        this.drawable = drawable;
    }

    @Nullable
    static Resource<Drawable> wrap(@Nullable Drawable drawable) {
        return drawable != null ? new DrawableResourceWrapper(drawable) : null;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Class<Drawable> getResourceClass() {
        // Returns the runtime class, e.g. BitmapDrawable, rather than Drawable.class.
        return (Class<Drawable>) drawable.getClass();
    }

    @NonNull
    @Override
    public Drawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        // Estimates four bytes per pixel, e.g. 100 by 50 gives 20000; when a dimension is zero or
        // negative, Math.max keeps the size at least 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
