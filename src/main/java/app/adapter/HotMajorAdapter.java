/*
 * Shows each HotMajor in the list as a single text row in a RecyclerView and reports taps back to
 * the host through OnItemClickListener. The adapter keeps a reference to the host's list and reads
 * it on every count and bind. Changes to that list only appear after the host notifies the
 * adapter.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.HotMajor;

import java.util.ArrayList;

/**
 * 热门专业adapter
 */
public class HotMajorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read each time a count or bind is needed. A null list gives an empty view instead of an
     * error.
     */
    public ArrayList<HotMajor> items;
    public Activity context;
    public OnItemClickListener itemClickListener;

    public HotMajorAdapter(Activity context, ArrayList<HotMajor> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be set before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only ever creates HotMajorViewHolder.
        HotMajorViewHolder viewHolder = (HotMajorViewHolder) holder;
        viewHolder.nameView.setText(items.get(position).getMajorName());
        // A new listener is set on each bind so a recycled row reports its current position. With
        // no listener set, a tap does nothing.
        viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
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
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_hot_major, parent, false);
        return new HotMajorViewHolder(view);
    }

    public class HotMajorViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public HotMajorViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.name_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
