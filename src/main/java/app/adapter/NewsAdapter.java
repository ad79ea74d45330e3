/*
 * Binds each NewsHot to a row showing its title, description, date and a cover image loaded by
 * Glide, and reports taps by position. Each time the final row is bound, it also calls
 * OnLastBindListener, signalling that the end of the list has been reached. Both listeners are
 * optional and are skipped when null.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.NewsHot;

import java.util.ArrayList;

/**
 * 热点新闻适配器
 */
public class NewsAdapter extends RecyclerView.Adapter {

    public ArrayList<NewsHot> items;
    public Activity context;

    public OnItemClickListener itemClickListener;
    /**
     * Called every time the last position is bound, not just once. Scrolling back to that row or
     * refreshing the data fires it again, so the receiver must handle repeated calls.
     */
    public OnLastBindListener lastBindListener;

    public NewsAdapter(Activity context, ArrayList<NewsHot> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLastBindListener(OnLastBindListener lastBindListener) {
        this.lastBindListener = lastBindListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        NewsHot newsHot = items.get(position);
        newsViewHolder.titleView.setText(newsHot.getTitle());
        newsViewHolder.descriptionView.setText(newsHot.getDescripe());
        newsViewHolder.dateView.setText(newsHot.getDate());

        // Glide ties the request to the Activity's lifecycle and replaces any earlier load into
        // the same ImageView. A recycled cover therefore does not receive its old image.
        Glide.with(context).load(newsHot.getPicUrl()).into(newsViewHolder.coverView);

        // Rebound each time so the captured position matches the row's current item. With no
        // listener set, taps do nothing.
        newsViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position);
            }
        });

        // For example, with 20 items, binding position 19 fires onLastBind.
        if (position == items.size() - 1) {
            if (lastBindListener != null)
                lastBindListener.onLastBind();
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.item_news_hot, parent, false);
        return new NewsViewHolder(view);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;
        public ImageView coverView;
        public TextView titleView, descriptionView, dateView;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.news_item_layout);
            coverView = itemView.findViewById(R.id.cover_view);
            titleView = itemView.findViewById(R.id.title_view);
            descriptionView = itemView.findViewById(R.id.description_view);
            dateView = itemView.findViewById(R.id.date_view);
        }
    }

    public interface OnLastBindListener {
        void onLastBind();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
