/*
 * Lists strings as selectable text cells. The cell at selectedPosition is drawn as white text on a
 * border drawable, and the rest as dark text on white. Taps pass the position to an optional
 * listener. The highlight moves only when setSelectedPosition is called, which stores the index
 * and redraws the whole list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.List;

public class SelectableTextAdapter extends RecyclerView.Adapter {


    public Activity context;
    public List<String> items;
    public int selectedPosition;

    public OnItemClickListener itemClickListener;

    public SelectableTextAdapter(Activity context, List<String> items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh is used because both the old and the new selected rows need rebinding,
        // and the old index is not kept.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so items is never read when it is null.
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        textViewHolder.itemText.setText(items.get(position));
        // Each branch sets both the text colour and the background, which clears styling left on a
        // recycled holder. A selectedPosition outside 0 to size - 1, such as -1, leaves every row
        // unselected.
        if (position == selectedPosition) {
            textViewHolder.itemText.setTextColor(Color.parseColor("#FFFFFF"));
            textViewHolder.itemText.setBackgroundResource(R.drawable.edittext_selected_border);
        } else {
            textViewHolder.itemText.setTextColor(Color.parseColor("#242424"));
            textViewHolder.itemText.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        textViewHolder.itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing until a listener is set; the selection itself is not
                // changed here.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.selectable_item_layout, parent, false));
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView itemText;

        public TextViewHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.selectable_item_text);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
