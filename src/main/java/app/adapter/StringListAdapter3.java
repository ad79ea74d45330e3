/*
 * Shows a list of strings as tappable rows and passes the bound position to the listener on click.
 * The listener is called without a null check, and items must be non-null because getItemCount
 * reads its size directly.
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

public class StringListAdapter3 extends RecyclerView.Adapter<StringListAdapter3.StringViewHolder> {
    private Activity activity;

    /**
     * The constructor keeps the caller's list reference, so the caller's changes show once the
     * adapter is notified.
     */
    private List<String> items;
    private OnItemClickListener listener;

    public StringListAdapter3(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StringViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_string_list3, parent, false));
    }

    @Override
    public void onBindViewHolder(StringViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        String text = items.get(position);

        viewHolder.textView.setText(text);

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when the row was bound, not the holder's current
                // position.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class StringViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout rootView;

        StringViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.major_name);
            rootView = (LinearLayout) itemView.findViewById(R.id.root);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
