/*
 * Shows special news titles, one row each, and reports clicks and the binding of the last row to
 * two listeners. Both listeners are null-checked, so either can be left unset.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.SpecialNews;

import java.util.ArrayList;

public class SpecialNewsAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList<SpecialNews> news;
    private OnItemClickListener listener;
    private OnLastItemListener lastItemListener;

    public SpecialNewsAdapter(Activity activity, ArrayList<SpecialNews> news) {
        this.activity = activity;
        this.news = news;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_special_news, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        NewsViewHolder viewHolder = (NewsViewHolder) holder;

        // news is non-null whenever binding runs, because getItemCount returns 0 for a null list.
        SpecialNews specialNews = news.get(position);
        viewHolder.titleView.setText(specialNews.getTitle());
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when the row was bound.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // Tell the listener when the last item is shown
        if (position == news.size() - 1 && lastItemListener != null) {
            // Runs on every bind of the last row, not only the first time it appears.
            lastItemListener.onLastItem();
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, which keeps onBindViewHolder from
        // reading a null list.
        if (news == null || news.size() == 0) {
            return 0;
        }
        return news.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setLastItemListener(OnLastItemListener lastItemListener) {
        this.lastItemListener = lastItemListener;
    }

    private class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout rootView;

        NewsViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.special_news_title);
            rootView = (LinearLayout) itemView.findViewById(R.id.special_news_item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLastItemListener {
        void onLastItem();
    }
}
