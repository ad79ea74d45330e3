package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.bean.EnrollHistory;

import java.util.List;

/**
 * The rank rows of EnrollActivity: a row a year with the lowest and average admitted rank.
 */
public class EnrollRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<EnrollHistory> histories;

    public EnrollRankingAdapter(Context context, List<EnrollHistory> histories) {
        this.context = context;
        this.histories = histories;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setPadding(30, 12, 30, 12);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EnrollHistory history = histories.get(position);
        ((TextView) holder.itemView).setText(history.getYear() + "年  最低位次" + history.getMinRanking() + "  平均位次" + history.getAverageRanking());
    }

    @Override
    public int getItemCount() {
        return histories == null ? 0 : histories.size();
    }
}
