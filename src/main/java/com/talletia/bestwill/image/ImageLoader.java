/*
 * A thin static wrapper over the library's singleton, so callers pass an options builder instead
 * of built options.
 */
package com.talletia.bestwill.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Shows a picture from a URL in an ImageView through Universal Image Loader (set up by
 * BestWillApplication), with the placeholder and error pictures the options name.
 */
public class ImageLoader {

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions.Builder options,
                                    ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        // The builder is built again on every call, so one builder can be reused and changed
        // between calls; a null builder passes null options on to the library.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView,
                options == null ? null : options.build(), listener, progressListener);
    }

    /**
     * Does the same as displayImage under a shorter name, forwarding every argument unchanged.
     */
    public static void display(String uri, ImageView imageView, DisplayImageOptions.Builder options,
                               ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        displayImage(uri, imageView, options, listener, progressListener);
    }
}
