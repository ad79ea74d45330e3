/*
 * Initialises the shared Universal Image Loader instance, at most once.
 */
package com.talletia.bestwill.h;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader (Universal Image Loader) the older screens display pictures with.
 */
public class ImageLoaderUtil {

    public static void init(ImageLoaderConfiguration configuration) {
        // Only the first configuration takes effect; later calls with another configuration are
        // skipped because the loader is already set up.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(configuration);
        }
    }
}
