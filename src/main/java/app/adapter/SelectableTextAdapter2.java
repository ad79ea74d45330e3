/*
 * Presents strings as a single-choice list. The item equal to selected gets the blue selector
 * background and dark text, and every other item gets no background and light text. A tap only
 * reports its index and does not change selected; the caller decides what to select and then calls
 * setSelected, which rebinds every row so the highlight moves.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.ArrayList;

public class SelectableTextAdapter2 extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<String> items;
    public SelectableTextClickListener listener;
    public String selected;

    public SelectableTextAdapter2(Activity activity, ArrayList<String> items, String selected) {
        this.activity = activity;
        this.items = items;
        this.selected = selected;
    }

    public void setListener(SelectableTextClickListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row, which is needed because both the old and the new
     * highlighted rows must change.
     */
    public void setSelected(String selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) return 0;
        else return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        final SelectableTextHolder holder = (SelectableTextHolder) viewHolder;
        String item = items.get(i);
        holder.textView.setText(item);

        // Matching uses TextUtils.equals, so every copy of the selected string is highlighted, and
        // a null selected matches only a null item.
        if (TextUtils.equals(item, selected)) {
            holder.textView.setBackgroundResource(R.drawable.selector_button_blue);
            holder.textView.setTextColor(Color.parseColor("#242424"));
        } else {
            // The background must be cleared because a recycled holder may still carry the
            // selector from a previously highlighted item.
            holder.textView.setBackground(null);
            holder.textView.setTextColor(Color.parseColor("#C5C5C5"));
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SelectableTextHolder(LayoutInflater.from(activity).inflate(R.layout.item_selectable_text, viewGroup, false));
    }

    public class SelectableTextHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SelectableTextHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.selectableText);
        }
    }

    public interface SelectableTextClickListener {
        void onItemClick(int position);
    }
}
