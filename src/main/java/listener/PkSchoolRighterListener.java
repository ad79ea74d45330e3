/*
 * Two callbacks of a school filter drawer: close it, or confirm with area, type and level in that
 * order.
 */
package listener;

/**
 * The screen behind a school filter drawer: the drawer closes itself through close, or hands
 * over the three chosen values (area, type, level) through onFilterConfirm.
 */
public interface PkSchoolRighterListener {
    void close();

    void onFilterConfirm(String first, String second, String third);
}
