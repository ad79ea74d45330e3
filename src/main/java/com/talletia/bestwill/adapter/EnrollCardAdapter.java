package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.bean.EnrollHistoryCard;

import java.util.List;

/**
 * The card view of EnrollActivity: one card a year with its batch line, lowest and average score,
 * lowest rank and number admitted.
 */
public class EnrollCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<EnrollHistoryCard> cards;

    public EnrollCardAdapter(Context context, List<EnrollHistoryCard> cards) {
        this.context = context;
        this.cards = cards;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView card = new TextView(context);
        card.setPadding(30, 24, 30, 24);
        card.setTextSize(14);
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EnrollHistoryCard card = cards.get(position);
        ((TextView) holder.itemView).setText(card.getYear() + "年  批次线" + card.getEnrollLine() + "  最低分" + card.getEnrollScore()
                + "  平均分" + card.getAverageScore() + "  最低位次" + card.getMinRanking() + "  录取" + card.getEnrollCount() + "人");
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }
}
