/*
 * Shows a list of strings, one TextView per row, and reports the tapped row's position to an
 * optional listener.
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

import java.util.ArrayList;

public class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<String> items;
    public Activity activity;
    public OnStringClickListener itemClickListener;

    public StringListAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItemClickListener(OnStringClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows; otherwise the count is the list size.
        if(items == null) {
            return 0;
        }else {
            return items.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout, whatever the view type.
        return new StringListAdapter.TextViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_string, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final StringListAdapter.TextViewHolder viewHolder = (StringListAdapter.TextViewHolder) holder;

        viewHolder.label.setText(items.get(position));

        // Only the label listens for taps, so a tap elsewhere in the row reports nothing; the
        // position is captured when the row is bound.
        viewHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null) {
                    itemClickListener.onStringClick(position);
                }
            }
        });
    }

    public interface OnStringClickListener {
        public void onStringClick(int position);
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public TextViewHolder(View view) {
            super(view);

            label = view.findViewById(R.id.item_string);
        }
    }
}
