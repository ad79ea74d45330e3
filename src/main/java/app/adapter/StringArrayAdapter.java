/*
 * Shows each string of a fixed array as one plain text row, inflating the text item layout and
 * setting the string at the bound position; rows take no clicks.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

public class StringArrayAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public String[] items;

    public StringArrayAdapter(Activity context, String[] strings) {
        this.activity = context;
        this.items = strings;
    }

    public class TextHolder extends RecyclerView.ViewHolder{

        public TextView text;

        public TextHolder(View itemView) {
            super(itemView);
            this.text = (TextView)itemView.findViewById(R.id.tv_item_text);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the array's length, so the array must not be null; an empty array gives
        // no rows.
        return this.items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextHolder viewHolder = (TextHolder)holder;
        // Position is always below the array length here, since RecyclerView binds only positions
        // under getItemCount.
        viewHolder.text.setText(this.items[position]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View itemView = inflater.inflate(R.layout.item_text, parent, false);
        return new TextHolder(itemView);
    }
}
