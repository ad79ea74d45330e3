/*
 * Implemented by screens; callers invoke onRefresh to make a screen reload its content.
 */
package refresh;

/**
 * A screen that loads its content again when asked to refresh.
 */
public interface RefreshListener {
    void onRefresh();
}
