/*
 * Shows a list of strings, one per row, and reports a tap on a row's container to the listener as
 * that row's position. Each bind sets the row's text from the list and attaches a new click
 * listener that replaces the one a recycled holder carried.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.List;

public class StringListAdapter4 extends RecyclerView.Adapter{

    public Activity activity;
    public List<String> items;
    public OnItemClickListener listener;

    public StringListAdapter4(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public class StringHolder extends RecyclerView.ViewHolder{

        public TextView text;
        public RelativeLayout container;

        public StringHolder(View itemView) {
            super(itemView);
            text = (TextView)itemView.findViewById(R.id.tv_common_text);
            container = (RelativeLayout)itemView.findViewById(R.id.rl_common_item_layout);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int index);
    }

    @Override
    public int getItemCount() {
        // The list is read on each call, so it must not be null; changes to it are shown once the
        // adapter is notified.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final StringHolder viewHolder = (StringHolder)holder;
        viewHolder.text.setText(this.items.get(position));

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setListener must be called
                // before any row is tapped.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View itemView = inflater.inflate(R.layout.item_string4, parent, false);
        return new StringHolder(itemView);
    }
}
