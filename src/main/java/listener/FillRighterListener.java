/*
 * Two callbacks of a year and category drawer: close it, or confirm with the three chosen values,
 * where the third may be null.
 */
package listener;

/**
 * The screen behind a year/category filter drawer: the drawer closes itself through close, or
 * hands over the chosen year, category and third value (level or score, null when the drawer
 * has none) through onConfirm.
 */
public interface FillRighterListener {
    void close();

    void onConfirm(String year, String category, String third);
}
