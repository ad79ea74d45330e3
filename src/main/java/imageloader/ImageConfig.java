/*
 * Mutable option holder that an ImageLoader reads. Its fields are public and can be set directly
 * or through the two builder methods; only a positive width and height count as a size.
 */
package imageloader;

import android.graphics.drawable.Drawable;

/**
 * The options of one load: target size (none by default), placeholder and error pictures, disk
 * cache strategy, scaling and timeout in milliseconds.
 */
public class ImageConfig {

    public enum ScaleType {
        NONE, CENTER_CROP, CENTER_INSIDE, FIT_CENTER, CIRCLE_CROP
    }

    public Drawable placeholder;
    public Drawable error;
    /**
     * Null unless withCacheStrategy is called.
     */
    public CacheStrategy cacheStrategy;
    public ScaleType scaleType = ScaleType.NONE;
    /**
     * The value is in milliseconds, so the default is 30 seconds.
     */
    public int timeout = 30000;
    private int width;
    private int height;

    /**
     * Starts a new config with only the placeholder set; chain withCacheStrategy to add the
     * strategy.
     */
    public static ImageConfig withPlaceholder(Drawable placeholder) {
        ImageConfig config = new ImageConfig();
        config.placeholder = placeholder;
        return config;
    }

    public ImageConfig withCacheStrategy(CacheStrategy strategy) {
        this.cacheStrategy = strategy;
        return this;
    }

    /**
     * Both sides must be above zero; for example, a width of 200 with a height of 0 gives false.
     */
    public boolean hasSize() {
        return width > 0 && height > 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
