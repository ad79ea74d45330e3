/*
 * Shows a list of strings, one label per row, and reports a tapped row's position to the click
 * listener. Each time the last row is bound, it also tells the load-more listener, so the caller
 * can append more items and notify the adapter.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.List;

public class PagedStringAdapter extends RecyclerView.Adapter<PagedStringAdapter.ItemViewHolder> {
    public List<String> items;
    public Activity activity;
    public OnStringItemClickListener itemClickListener;
    public OnLoadMoreListener loadMoreListener;

    public PagedStringAdapter(Activity activity, List<String> items) {
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_paged_string, parent, false));
    }

    public void setItemClickListener(OnStringItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        holder.labelText.setText(items.get(position));
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setItemClickListener must be called before any
                // row can be tapped.
                itemClickListener.onItemClick(position);
            }
        });

        // This fires on every bind of the last position, including rebinds after scrolling or a
        // notify, so the listener can be called more than once for the same data. With 20 items it
        // fires when position 19 binds, and with one item it fires on the very first bind.
        if(position == items.size()-1) {
            if(loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }

    }

    @Override
    public int getItemCount() {
        // items must not be null, because its size is read directly.
        return items.size();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText;
        public LinearLayout itemLayout;

        public ItemViewHolder(View view) {
            super(view);

            labelText = view.findViewById(R.id.item_paged_string_text);
            itemLayout = view.findViewById(R.id.item_paged_string_layout);

        }
    }

    public interface OnStringItemClickListener{
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener{
        void onLoadMore();
    }
}
