/*
 * Two callbacks from a filtered list: open the drawer with the current values, or go back.
 */
package listener;

/**
 * The screen behind a list with a filter drawer: the list asks it to open the drawer with the
 * current three filter values, or to go back.
 */
public interface FillCenterListener {
    void onFilterClick(String first, String second, String third);

    void onBack();
}
