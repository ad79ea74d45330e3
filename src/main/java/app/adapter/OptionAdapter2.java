/*
 * Renders a list of option strings as tappable labels, styled as chosen or not by whether each
 * string appears in the selected list passed in. Taps are forwarded as positions to an optional
 * OnOptionClickListener. The adapter itself never changes selected, so the caller must update that
 * list and rebind to refresh the styling.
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

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public OnOptionClickListener optionListener;
    public List<String> options;
    public ArrayList<String> selected;

    public OptionAdapter2(Activity activity, List<String> options, ArrayList<String> selected) {
        this.activity = activity;
        this.options = options;
        this.selected = selected;
    }

    public void setOptionListener(OnOptionClickListener listener) {
        this.optionListener = listener;
    }

    public interface OnOptionClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null options list shows no rows.
        return options == null ? 0 : options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        OptionViewHolder holder = (OptionViewHolder) viewHolder;
        String option = options.get(position);
        holder.name.setText(option);
        // Membership uses the list's equals-based contains. If the same string appears at several
        // positions, every one of them is styled as chosen once that string is in selected.
        if (selected.contains(option)) {
            holder.name.setTextColor(Color.parseColor("#4F4F4F"));
            holder.name.setBackgroundResource(R.drawable.shape_c5c5c5_white_bg);
        } else {
            holder.name.setTextColor(Color.parseColor("#C5C5C5"));
            // Resource id 0 removes the background, so a recycled label that was styled as chosen
            // does not keep the highlight shape.
            holder.name.setBackgroundResource(0);
        }
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; taps are ignored until one is set.
                if (optionListener != null) {
                    optionListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_option, parent, false));
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public OptionViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.item_option_name);
        }
    }
}
