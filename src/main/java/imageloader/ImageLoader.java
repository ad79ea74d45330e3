/*
 * Image-loading contract with three entry points of growing detail: source only, placeholder plus
 * cache strategy, or a full ImageConfig.
 */
package imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Loads a picture (URL, file, resource, ...) into a view; app.image.GlideImageLoader does it with Glide. */
public interface ImageLoader {
    void loadWithDrawable(ImageView imageView, Object source, Drawable placeholder, CacheStrategy strategy);

    void loadWithOptions(ImageView imageView, Object source, ImageConfig config);

    /**
     * Takes only the view and the source, with no placeholder, strategy or config.
     */
    void loadSimple(ImageView imageView, Object source);
}
