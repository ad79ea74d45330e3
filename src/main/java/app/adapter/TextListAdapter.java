/*
 * Shows a list of strings, one per row, and reports taps on a row's text to an optional listener
 * by position. Clicks read the listener field when they happen, so setListener can swap it at any
 * time.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.ArrayList;

public class TextListAdapter extends RecyclerView.Adapter {

    public Activity context;
    public ArrayList<String> items;

    public OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public TextListAdapter(Activity context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ItemTextHolder holder1 = (ItemTextHolder) holder;
        holder1.textView.setText(items.get(position));
        // Each bind replaces the click listener with one that captures this bind's position. With
        // no listener set, the click does nothing.
        holder1.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_little_text, parent, false);
        return new ItemTextHolder(view);
    }

    public class ItemTextHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ItemTextHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * Receives the position the tapped row was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
