/*
 * Single close callback for a drawer whose choice is reported by another path.
 */
package listener;

/**
 * Set on a right-hand filter drawer that reports its choice elsewhere: it only asks its activity
 * to close the drawer.
 */
public interface OnRighterCloseListener {

    void close();
}
