/*
 * Feeds a RecyclerView from the adapter's own University list, which callers fill through
 * getUniversities and then notify. Each bind shows the code and name and passes taps to the
 * listener as the University itself. moveItem swaps two rows, animates the move and reports the
 * new index to the listener.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.contract.UniversityContract;
import com.talletia.bestwill.datainterface.entity.University;
import com.talletia.bestwill.listener.ListItemListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The universities of the older will form (WillFormActivity), one "代码 名称" row each. A tap
 * reports the University to the listener; ItemTouchCallbackAdapter moves rows through moveItem.
 */
public class UniversityAdapter2 extends RecyclerView.Adapter<UniversityAdapter2.Holder> {
    private final Context context;
    private final ListItemListener listener;
    private final UniversityContract.UniversityPresenter presenter;
    /**
     * Owned by the adapter and handed out live by getUniversities; changes made there show only
     * after a notify call.
     */
    private final List<University> universities = new ArrayList<>();

    public UniversityAdapter2(Context context, ListItemListener listener, UniversityContract.UniversityPresenter presenter) {
        this.context = context;
        this.listener = listener;
        this.presenter = presenter;
    }

    public List<University> getUniversities() {
        return universities;
    }

    /** Moves the row at from to to and tells the listener where it went. */
    public void moveItem(int from, int to) {
        // Out-of-range indexes are dropped silently, and the listener hears of no move.
        if (from < 0 || to < 0 || from >= universities.size() || to >= universities.size()) {
            return;
        }
        // Swaps rather than removing and reinserting: moving 2 to 3 exchanges those rows, but a
        // jump from 0 to 3 exchanges only rows 0 and 3 and leaves 1 and 2 in place.
        Collections.swap(universities, from, to);
        notifyItemMoved(from, to);
        // Called after the list and the view have both changed, so the listener sees the new order
        // with the row at index to.
        listener.onItemMoved(to);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        University university = universities.get(position);
        ((TextView) holder.itemView).setText(university.getUniversityCode() + " " + university.getUniversityName());
        // Captures the University of this bind, not its position, so after notifyItemMoved the
        // holder's tap still reports the same object.
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(university));
    }

    @Override
    public int getItemCount() {
        return universities.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
