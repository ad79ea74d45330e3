/*
 * Shows a String array as one text row per element and reports which position was tapped. The
 * array is read at bind time, so a replaced element only appears after the host notifies the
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

/**
 * 简单文本的recyclerView适配器
 */
public class SimpleTextAdapter extends RecyclerView.Adapter {

    public OnItemClickListener itemClickListener;
    public Activity context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public String[] items;

    public SimpleTextAdapter(Activity context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items == null || items.length == 0 ? 0 : items.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        textViewHolder.textView.setText(items[position]);
        // Replaced on each bind so a reused view reports its current position. With no listener
        // set, taps are ignored.
        textViewHolder.textView.setOnClickListener(new View.OnClickListener() {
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
        // Inflated against parent without attaching it, so the row's root layout parameters from
        // XML apply. RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_string_list_1, parent, false);
        return new TextViewHolder(view);
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.text_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
