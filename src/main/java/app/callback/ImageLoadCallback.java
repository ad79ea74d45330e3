/*
 * Empty default hooks, so a caller overrides only the outcome it needs.
 */
package app.callback;

/**
 * Told by app.loader.ImageLoader when a preview picture has been shown or could not be loaded.
 * Both do nothing unless overridden.
 */
public interface ImageLoadCallback {
    default void onResourceReady() {
    }

    default void onLoadFailed() {
    }
}
