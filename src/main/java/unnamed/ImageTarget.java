/*
 * Contract for the destination of a Glide load of resource type R: it reports its size through a
 * SizeCallback, receives start, ready and failure notifications with placeholder or error
 * drawables, holds its current Request and, as a LifecycleListener, gets lifecycle events.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;

public interface ImageTarget<R> extends LifecycleListener {

  void getSize(@NonNull SizeCallback view);

  void onResourceReady(@NonNull R resource,
      @Nullable ResourceTransition<? super R> transition);

  void onLoadFailed(@Nullable Drawable errorDrawable);

  void onLoadStarted(@Nullable Drawable placeholderDrawable);

  @Nullable
  Request getRequest();

  void setPlaceholder(@Nullable Drawable placeholder);

  void removeSize(@NonNull SizeCallback view);

  void setRequest(@Nullable Request request);
}
