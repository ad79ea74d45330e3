/*
 * Feeds a RecyclerView with one padded TextView per string in majors, built by the nested TextRows
 * helper, which UniversityAdapter also uses. Taps go to the optional listener as a position. The
 * list belongs to the caller and is read live on every bind.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The names of similar majors, one row each; a tap reports the row's position.
 */
public class SimilarMajorAdapter extends RecyclerView.Adapter<SimilarMajorAdapter.Holder> {
    public final Context context;
    public final List<String> majors;
    /**
     * Public and may be null; taps are ignored until one is set.
     */
    public OnItemClickListener listener;

    public SimilarMajorAdapter(Context context, List<String> majors) {
        this.context = context;
        this.majors = majors;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(TextRows.row(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(majors.get(position));
        // A new click listener is set on each bind, so a reused holder never keeps the listener of
        // its old row.
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition is read at tap time rather than captured from position, so
                // the index follows moves and removals since the bind; it can be
                // RecyclerView.NO_POSITION (-1) while the adapter is updating.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return majors == null ? 0 : majors.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Plain one-line text rows for the name lists of the major pages. */
    static final class TextRows {
        static TextView row(Context context) {
            TextView text = new TextView(context);
            // 15 dp in pixels: at density 3.0 the padding is 45 px. The text size is also given in
            // dp, so it does not follow the user's font scale.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
            text.setPadding(pad, pad, pad, pad);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            // RecyclerView.LayoutParams make the row span the full width of the list it sits in.
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return text;
        }
    }
}
