/*
 * Two callbacks that tell the caller whether a picture load succeeded or failed.
 */
package imageloader;

/** Hears whether a load ended with the picture shown or failed. */
public interface ImageLoadListener {
    void onLoadComplete();

    void onLoadFailed();
}
