/*
 * Draws a row of text tabs from a String array. The tab at selectedPosition gets blue text and a
 * selected background, while the others get grey text and no background. setSelectedPosition
 * stores the new index and rebinds every tab. Tapping a tab only reports its position, so the host
 * must call setSelectedPosition for the highlight to move.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

/**
 * tab选项适配器（文本）
 */
public class TextTabAdapter extends RecyclerView.Adapter {

    public Activity context;
    public String[] titles;
    /**
     * This is an index into titles. A value outside the array leaves every tab unselected.
     */
    public int selectedPosition;

    public OnItemClickListener itemClickListener;

    public TextTabAdapter(Activity context, String[] titles, int selectedPosition) {
        this.context = context;
        this.titles = titles;
        this.selectedPosition = selectedPosition;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every tab so the previously selected tab also loses its highlight.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return titles == null || titles.length == 0 ? 0 : titles.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        TabViewHolder viewHolder = (TabViewHolder) holder;

        viewHolder.textView.setText(titles[position]);
        // Both branches set the colour and the background because recycled views may still carry
        // the other state.
        if (selectedPosition == position) {
            viewHolder.textView.setTextColor(Color.parseColor("#3B97FF"));
            viewHolder.textView.setBackgroundResource(R.drawable.bg_text_tab_selected);
        } else {
            viewHolder.textView.setTextColor(Color.parseColor("#757575"));
            // Passing null removes any background, including the one set for the selected state.
            viewHolder.textView.setBackground(null);
        }

        // A new listener is set on each bind. With no listener set, taps are ignored.
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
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

        View view = LayoutInflater.from(context).inflate(R.layout.item_text_tab, parent, false);
        return new TabViewHolder(view);
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
