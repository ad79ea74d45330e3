/*
 * Shows a list of tag strings and draws only the tag at selectedIndex highlighted, with a drawable
 * background and a different text color; all other tags are drawn plain. A tap reports the tapped
 * index to the listener, but the adapter never moves the selection itself, so the listener has to
 * call setSelectedIndex to change which tag is highlighted.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.List;

public class CategoryTagAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<String> tags;
    /**
     * An index outside the list, such as -1, leaves every tag plain.
     */
    public int selectedIndex;
    public OnTagClickListener itemClickListener;

    public CategoryTagAdapter(Activity activity, List<String> tags, int selectedIndex) {
        this.activity = activity;
        this.tags = tags;
        this.selectedIndex = selectedIndex;
    }

    public void setItemClickListener(OnTagClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rebinds every row, so both the previously selected tag and the newly selected tag
        // redraw.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if(tags == null || tags.size() == 0) {
            return 0;
        }else {
            return tags.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_category_tag, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TagViewHolder viewHolder = (TagViewHolder) holder;
        viewHolder.tagText.setText(tags.get(position));
        // Both branches set the text color and the background, because a recycled holder may still
        // carry the other look.
        if(position == selectedIndex) {
            viewHolder.tagText.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tagText.setBackgroundResource(R.drawable.bg_tab_blue);
        }else {
            viewHolder.tagText.setTextColor(Color.parseColor("#242424"));
            viewHolder.tagText.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        viewHolder.tagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index passed is the position captured when the row was bound.
                if(itemClickListener != null) {
                    itemClickListener.onTagClick(position);
                }
            }
        });
    }

    public interface OnTagClickListener {
        public void onTagClick(int index);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;

        public TagViewHolder(View view) {
            super(view);

            tagText = view.findViewById(R.id.item_category_tag_text);
        }
    }
}
