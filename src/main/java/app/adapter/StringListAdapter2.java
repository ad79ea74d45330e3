/*
 * Displays a List of strings as tappable rows. It is typed with its own StringViewHolder, so
 * onBindViewHolder needs no cast. A tap anywhere on a row's layout reports the position to
 * itemClickListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.List;

public class StringListAdapter2 extends RecyclerView.Adapter<StringListAdapter2.StringViewHolder> {

    public List<String> items;
    public Activity context;
    public OnItemClickListener itemClickListener;

    public StringListAdapter2(Activity context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must be non-null whenever the RecyclerView asks for a count.
        return items.size();
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each bind sets the text and replaces the click handler, so a recycled row shows and
        // reports its new position.
        holder.textView.setText(items.get(position));
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setItemClickListener must run before the user
                // can tap a row.
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    @SuppressLint("InflateParams")
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout parameters from the row XML are not applied.
        // The layout manager supplies default ones instead.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_string_list_2, null, false);
        return new StringViewHolder(view);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public class StringViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public LinearLayout itemLayout;

        public StringViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.item_text);
            itemLayout = itemView.findViewById(R.id.string_item_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
