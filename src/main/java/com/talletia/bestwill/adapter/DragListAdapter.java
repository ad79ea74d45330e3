package com.talletia.bestwill.adapter;

import android.os.Handler;

/**
 * An adapter whose rows DragListView can drag: it is told where a drag starts (and sends message 0
 * to the handler once the row is ready to be lifted), which row to hide while it floats, and which
 * rows to swap as it passes them.
 */
public interface DragListAdapter {
    void startDrag(int position, Handler handler);

    void setHidePosition(int position);

    void swapItems(int from, int to);
}
