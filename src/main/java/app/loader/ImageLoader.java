/*
 * A single eager instance starts Glide requests bound to the fragment's lifecycle, with a listener
 * that relays success or failure to an optional ImageLoadCallback and then lets Glide go on with
 * its default handling. stop acts on that fragment's requests; clear acts on Glide's shared memory
 * cache.
 */
package app.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.callback.ImageLoadCallback;

/**
 * The picture loader of the image preview (PreviewFragment), done with Glide: shows a picture or
 * a GIF in a view of the fragment, tells the callback, and stops or clears Glide's work.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get() {
        return INSTANCE;
    }

    public void displayImage(Fragment fragment, String url, ImageView view, ImageLoadCallback callback) {
        Glide.with(fragment).load(url).listener(listener(callback)).into(view);
    }

    public void displayGif(Fragment fragment, String url, ImageView view, ImageLoadCallback callback) {
        // asGif forces GIF decoding, so a URL that is not a GIF ends in onLoadFailed rather than
        // showing as a still picture.
        Glide.with(fragment).asGif().load(url).listener(listener(callback)).into(view);
    }

    /** Pauses the requests of the fragment (its onStop). */
    public void stop(Fragment fragment) {
        Glide.with(fragment).onStop();
    }

    /** Frees the memory cache (when the preview goes away). */
    public void clear(Context context) {
        if (context != null) {
            // Glide requires clearMemory on the main thread; a null context skips the call.
            Glide.get(context).clearMemory();
        }
    }

    /**
     * Generic so the same relay serves both Drawable and GifDrawable requests; a null callback is
     * allowed.
     */
    private static <T> RequestListener<T> listener(final ImageLoadCallback callback) {
        return new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onLoadFailed();
                }
                // Returning false leaves the event unconsumed, so Glide still applies its own
                // error handling here and sets the picture on success.
                return false;
            }

            @Override
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onResourceReady();
                }
                return false;
            }
        };
    }
}
