/*
 * Lists a fixed array of option strings, one row each. The option at selectedIndex gets blue text
 * and a drawable background, and the rest are grey with no background. A tap on an option's text
 * passes its position to an optional OnOptionClickListener. Nothing in this class changes
 * selectedIndex after construction, so whoever holds the adapter must move the highlight.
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

public class OptionAdapter extends RecyclerView.Adapter {


    public String[] options;
    public int selectedIndex;
    public Activity context;
    public OnOptionClickListener optionClickListener;

    public OptionAdapter(Activity context, String[] options, int selectedIndex) {
        this.options = options;
        this.selectedIndex = selectedIndex;
        this.context = context;
    }

    public void setOptionClickListener(OnOptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    @Override
    public int getItemCount() {
        // A null or empty array yields zero rows, so onBindViewHolder is never asked to index into
        // a null array.
        return options == null || options.length == 0 ? 0 : options.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        OptionViewHolder optionHolder = (OptionViewHolder) holder;
        optionHolder.optionText.setText(options[position]);
        // Both branches set the colour and the background because holders are recycled; without
        // the else, a row that once showed the highlight would keep it. A selectedIndex such as
        // -1, or one beyond the array, highlights no row.
        if (position == selectedIndex) {
            optionHolder.optionText.setTextColor(Color.parseColor("#3B97FF"));
            optionHolder.optionText.setBackgroundResource(R.drawable.selected_blue_bg);
        } else {
            optionHolder.optionText.setTextColor(Color.parseColor("#757575"));
            optionHolder.optionText.setBackground(null);
        }
        optionHolder.optionText.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Taps are ignored while no listener is set, and the highlight is not changed here.
               if (optionClickListener != null) {
                   optionClickListener.onOptionClick(position);
               }
           }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.option_layout, parent, false));
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        public TextView optionText;

        public OptionViewHolder(View itemView) {
            super(itemView);
            optionText = (TextView) itemView.findViewById(R.id.option_except);
        }
    }

    public interface OnOptionClickListener {
        void onOptionClick(int position);
    }
}
