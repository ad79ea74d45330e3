/*
 * Implementers get the tapped item as a plain Object and the moved item only by its position.
 */
package com.talletia.bestwill.listener;

/**
 * A list that reports a tapped item, a moved item and a cleared selection (UniversityAdapter2).
 */
public interface ListItemListener {
    void onItemSelected(Object o);

    void onItemMoved(int position);

    void onClearSelection();
}
