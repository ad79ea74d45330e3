/*
 * Shows a list of strings with a check mark on every row whose text equals selectedItem, and
 * passes taps to an optional listener by position. Selection is by value, not index, so duplicate
 * strings are all marked. selectedItem is set only in the constructor, so taps alone never move
 * the mark.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.ArrayList;

public class StringChoiceAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<String> items;
    private String selectedItem;
    private OnChoiceClickListener clickListener;

    public interface OnChoiceClickListener {
        void onItemClick(int position);
    }

    public StringChoiceAdapter(Activity activity, ArrayList<String> list, String selectedItem) {
        this.activity = activity;
        this.items = list;
        this.selectedItem = selectedItem;
    }

    public void setClickListener(OnChoiceClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if (items == null || items.size() == 0)
            return 0;
        else
            return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        String label = items.get(position);
        ChoiceViewHolder holder = (ChoiceViewHolder) viewHolder;
        holder.labelText.setText(label);
        // The null check keeps null labels unmarked when no item is selected, since
        // TextUtils.equals(null, null) is true.
        if (selectedItem != null && TextUtils.equals(label, selectedItem))
            holder.checkIcon.setVisibility(View.VISIBLE);
        else
            holder.checkIcon.setVisibility(View.GONE);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set do nothing.
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChoiceViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_form_choice, parent, false));
    }

    public class ChoiceViewHolder extends RecyclerView.ViewHolder {

        TextView labelText;
        LinearLayout itemLayout;
        ImageView checkIcon;

        ChoiceViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.ll_form_choice);
            labelText = view.findViewById(R.id.tv_form_choice);
            checkIcon = view.findViewById(R.id.iv_selected_option);
        }
    }

}
