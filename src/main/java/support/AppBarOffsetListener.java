/*
 * Subclasses implement only onStateChanged. onOffsetChanged is final, so subclasses cannot change
 * how offsets map to states.
 */
package support;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the offsets of an AppBarLayout into its state: fully expanded, fully collapsed or in
 * between. onStateChanged runs only when the state changes.
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a bar whose first offset is in the middle triggers no callback, while one
     * first at 0 reports EXPANDED.
     */
    private AppBarState currentState = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        AppBarState state;
        if (verticalOffset == 0) {
            state = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = AppBarState.COLLAPSED;
        } else {
            state = AppBarState.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
}
