/*
 * Shows a list of strings, highlighting the one equal to selectedItem with a background drawable
 * and dark text while the others stay plain and grey. A tap only reports its position. The
 * highlight moves only when the caller passes the chosen string to setSelectedItem, which redraws
 * every item.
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

//字符串选择适配器
public class StringSelectAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private ArrayList<String> items;
    private OnItemClickListener listener;
    /**
     * Matching is by string content, so duplicate strings in items are all highlighted together;
     * null matches only a null item.
     */
    private String selectedItem;

    public StringSelectAdapter(Activity activity, ArrayList<String> items, String selectedItem) {
        this.activity = activity;
        this.items = items;
        this.selectedItem = selectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        // A full redraw is needed because both the old and the new highlighted items change.
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_grid_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        textViewHolder.textView.setText(items.get(position));

        if(TextUtils.equals(selectedItem, items.get(position))){
            textViewHolder.textView.setBackgroundResource(R.drawable.grid_item_selected_bg);
            textViewHolder.textView.setTextColor(Color.parseColor("#242424"));
        }else {
            // Clearing the background and resetting the colour keeps a recycled view from showing
            // an earlier highlight.
            textViewHolder.textView.setBackground(null);
            textViewHolder.textView.setTextColor(Color.parseColor("#C5C5C5"));
        }
        textViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position from bind time is reported; taps are ignored until a listener
                    // is set.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items.
        return items==null||items.size()==0 ? 0 : items.size();
    }


    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
