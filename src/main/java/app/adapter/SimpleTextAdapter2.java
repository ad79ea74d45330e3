/*
 * Shows a list of strings, one per row, with no click handling or paging. A null or empty list
 * gives zero rows.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.List;

public class SimpleTextAdapter2 extends RecyclerView.Adapter {

    public Activity context;
    public List<String> items;

    public SimpleTextAdapter2(Activity context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SimpleTextHolder.
        SimpleTextHolder holder_ = (SimpleTextHolder) holder;
        holder_.textView.setText(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_simple_text2, parent, false);
        return new SimpleTextHolder(view);
    }

    /**
     * Keeps the single TextView of a row, found once when the holder is created.
     */
    public class SimpleTextHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public SimpleTextHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }
    }
}
