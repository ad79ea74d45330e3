/*
 * Subclasses reuse all of this logic and only pass their own list, so a change here changes every
 * screen that uses them.
 */
package app.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Reorders the rows of a list: the chosen majors of a slot (RecommendMajorActivity) and, through
 * its subclasses, of a university and a group form's universities. Rows move up and down only; a
 * drag is started by the screen
 * (ItemTouchHelper.startDrag from a row's handle), not by a long press, and a move swaps the two
 * items in the list itself, so the new order is what the screen later saves.
 */
public class MajorDragCallback extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter<?> adapter;
    private final List<?> items;

    public MajorDragCallback(RecyclerView.Adapter<?> adapter, List<?> majors) {
        this.adapter = adapter;
        this.items = majors;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so onSwiped is never called.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // getAdapterPosition gives -1 for a holder without a current position, and a list shorter
        // than the adapter would be indexed past its end; either case refuses the move.
        if (items == null || from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return false;
        }
        // The list changes before the adapter is told; e.g. with [a, b, c], dragging a down past b
        // then c calls onMove(0, 1) then onMove(1, 2), giving [b, a, c] and then [b, c, a].
        Collections.swap(items, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
