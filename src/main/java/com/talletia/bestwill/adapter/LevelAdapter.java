/*
 * Shows each RecommendUniversity as a padded text row labelled with its enrollment type plus a
 * city suffix chosen from inOrOutCity. Taps are reported by adapter position through
 * LevelSelectListener. The listener is read at tap time, so it may be set before or after the rows
 * are bound.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.bean.RecommendUniversity;

import java.util.List;

/**
 * The batch (level) choices of EnrollActivity's level popup: "本科", "本科（市内）" or "本科（市外）"
 * by inOrOutCity; a tap reports the position.
 */
public class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<RecommendUniversity> levels;
    /**
     * Can be set directly or through setLevelSelectListener; while it is null, taps do nothing.
     */
    public LevelSelectListener listener;

    public LevelAdapter(Context context, List<RecommendUniversity> levels) {
        this.context = context;
        this.levels = levels;
    }

    public void setLevelSelectListener(LevelSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // Padding is in raw pixels and is not scaled by density.
        row.setPadding(40, 24, 40, 24);
        // An anonymous ViewHolder is enough because onBindViewHolder reaches the TextView through
        // itemView.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        RecommendUniversity level = levels.get(position);
        String text = level.getEnrollType();
        // For example, type "本科" with inOrOutCity 1 shows "本科（市内）", with 2 shows "本科（市外）", and
        // with any other value shows the type alone.
        if (level.getInOrOutCity() == 1) {
            text += "（市内）";
        } else if (level.getInOrOutCity() == 2) {
            text += "（市外）";
        }
        ((TextView) holder.itemView).setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than taken from the bind, so the
                    // reported index follows any moves. It can be NO_POSITION (-1) while a layout
                    // change is pending.
                    listener.onLevelSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return levels == null ? 0 : levels.size();
    }

    public interface LevelSelectListener {
        void onLevelSelected(int position);
    }
}
