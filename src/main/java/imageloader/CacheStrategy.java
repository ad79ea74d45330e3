/*
 * The five disk-cache choices passed along with a load.
 */
package imageloader;

/** How a loaded picture is kept on disk. */
public enum CacheStrategy {
    ALL, AUTOMATIC, DATA, NONE, RESOURCE
}
