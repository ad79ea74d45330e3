/*
 * Lists questions as single text rows, each led by an ask icon, with no answers or author details.
 * Binding the final row fires an optional OnLastBindListener. Tapping a row's text reports its
 * position to an optional OnItemClickListener. items is read on each bind, so the host must notify
 * the adapter after changing the list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.QuestionInfo;

import java.util.ArrayList;

/**
 * 仅含有问题的问题列表adapter
 */
public class QuestionTextAdapter extends RecyclerView.Adapter {

    public Activity context;
    public ArrayList<QuestionInfo> items;
    public OnItemClickListener itemClickListener;
    public OnLastBindListener lastBindListener;

    public QuestionTextAdapter(Activity context, ArrayList<QuestionInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setLastBindListener(OnLastBindListener lastBindListener) {
        this.lastBindListener = lastBindListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        QuestionTextViewHolder questionViewHolder = (QuestionTextViewHolder) holder;
        QuestionInfo questionInfo = items.get(position);

        // The first of the three spaces becomes the icon through the span over range 0 to 1, and
        // the other two pad the icon from the question. A null question shows as the text null.
        SpannableString spannableString = new SpannableString("   " + questionInfo.getQuestion());
        ImageSpan span = new ImageSpan(context, R.mipmap.ask, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        questionViewHolder.questionView.setText(spannableString);

        // For example, with 10 items, binding position 9 fires the callback. Every later rebind of
        // that row fires it again.
        if (position == items.size() - 1) {
            if (lastBindListener != null) {
                lastBindListener.onLastBind();
            }
        }

        // The listener sits on the text view itself, so only taps on the text register. Without a
        // listener, nothing happens.
        questionViewHolder.questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_question_text_list, parent, false);
        return new QuestionTextViewHolder(view);
    }

    public class QuestionTextViewHolder extends RecyclerView.ViewHolder {

        public TextView questionView;

        public QuestionTextViewHolder(@NonNull View itemView) {
            super(itemView);

            questionView = itemView.findViewById(R.id.question_text_view);
        }
    }

    public interface OnLastBindListener {
        void onLastBind();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
