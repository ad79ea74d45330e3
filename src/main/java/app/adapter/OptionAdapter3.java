/*
 * Lists string options with a check mark on the row at selectedIndex and reports taps by position.
 * The selection lives only in selectedIndex; setSelectedIndex replaces it and rebinds every row,
 * which moves the mark from the old row to the new one. A tap does not change the selection here;
 * the click listener decides whether to call setSelectedIndex.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.List;

public class OptionAdapter3 extends RecyclerView.Adapter {

    private Activity activity;
    private List<String> items;
    /**
     * Any value outside 0..size-1, such as -1, leaves every row unchecked.
     */
    private int selectedIndex;
    private OnOptionClickListener clickListener;

    public interface OnOptionClickListener {
        void onItemClick(int position);
    }

    public void setClickListener(OnOptionClickListener listener) {
        this.clickListener = listener;
    }

    public OptionAdapter3(Activity activity, List<String> items, int selectedIndex) {
        this.activity = activity;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Both the previously checked row and the new one need rebinding, but only the new index
        // is known here, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        OptionViewHolder holder = (OptionViewHolder) viewHolder;
        holder.labelText.setText(items.get(position));
        // Visibility is set in both branches because a recycled holder keeps the check state of
        // the row it showed last.
        if (position == selectedIndex)
            holder.checkIcon.setVisibility(View.VISIBLE);
        else
            holder.checkIcon.setVisibility(View.GONE);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes the position captured when the row was bound.
                clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup
                                                parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.list_item_dialog_option, parent, false));
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        TextView labelText;
        LinearLayout itemLayout;
        ImageView checkIcon;

        OptionViewHolder(View view) {
            super(view);
            labelText = view.findViewById(R.id.tv_dialog_option_choice);
            itemLayout = view.findViewById(R.id.ll_dialog_option);
            checkIcon = view.findViewById(R.id.iv_selected);
        }
    }
}
