package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.N6t2;

public interface ImageTarget<R> extends N6t2 {

  void getSize(@NonNull SizeCallback view);

  void onResourceReady(@NonNull R resource,
      @Nullable ResourceTransition<? super R> transition);

  void onLoadFailed(@Nullable Drawable errorDrawable);

  void onLoadStarted(@Nullable Drawable placeholderDrawable);

  @Nullable
  com.bumptech.glide.request.sIJg getRequest();

  void setPlaceholder(@Nullable Drawable placeholder);

  void removeSize(@NonNull SizeCallback view);

  void setRequest(@Nullable com.bumptech.glide.request.sIJg request);
}
