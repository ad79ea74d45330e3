/*
 * Uses the same rows and tap handling as SimilarMajorAdapter, built by its TextRows helper, but
 * over university names and with a listener method named onClick.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The names of the universities that teach a major, one row each; a tap reports the row's
 * position. The list is the caller's: notifyDataSetChanged shows rows added to it.
 */
public class UniversityAdapter extends RecyclerView.Adapter<UniversityAdapter.Holder> {
    public final Context context;
    public final List<String> universities;
    /**
     * Public and optional; with none set, taps do nothing.
     */
    public OnItemClickListener listener;

    public UniversityAdapter(Context context, List<String> universities) {
        this.context = context;
        this.universities = universities;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(SimilarMajorAdapter.TextRows.row(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(universities.get(position));
        // Set again on each bind, so a reused holder's click always belongs to its current row.
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it follows later list changes; it is
                // RecyclerView.NO_POSITION (-1) while the row is being updated, and a listener
                // that indexes universities has to allow for that.
                listener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return universities == null ? 0 : universities.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
