/*
 * Drives an ItemTouchHelper for a vertical list. Rows can be dragged up or down, swiping is turned
 * off by passing no swipe flags, and each step of a drag is forwarded to the adapter straight
 * away.
 */
package com.talletia.bestwill.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag for the older will form's universities: a move goes to
 * UniversityAdapter2.moveItem. Rows are not swiped away.
 */
public class ItemTouchCallbackAdapter extends ItemTouchHelper.Callback {
    private final UniversityAdapter2 adapter;

    public ItemTouchCallbackAdapter(UniversityAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The first argument sets the drag directions and the second the swipe directions; 0 means
        // a swipe never starts, so onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Both positions are read as they stand at this moment. Returning true tells
        // ItemTouchHelper the move was applied, so the next onMove in the same drag starts from
        // the new position.
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
