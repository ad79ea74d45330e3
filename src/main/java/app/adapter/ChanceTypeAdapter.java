/*
 * Shows a fixed row of four labelled tabs and marks one of them as selected with a light blue
 * background. Tapping a tab stores its index, redraws every tab so that only the new one stays
 * highlighted, and then hands the index to the registered listener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

//机会类型适配器
public class ChanceTypeAdapter extends RecyclerView.Adapter{

    private Activity activity;
    /**
     * Labels in display order; getItemCount always returns 4, so this array needs at least four
     * entries and only the first four are shown.
     */
    private String[] tabNames = {"冲一冲", "稳一稳", "保一保", "其他"};
    /**
     * Index of the highlighted tab, starting from the value the caller passes in; a value outside
     * 0 to 3 leaves no tab highlighted.
     */
    private int selectedIndex;
    private OnTabSelectedListener listener;

    public ChanceTypeAdapter(Activity activity, int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_three_tab, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TabViewHolder tabViewHolder = (TabViewHolder)holder;
        tabViewHolder.textView.setText(tabNames[position]);
        // Every bind sets one of the two colours, so a recycled holder never keeps the highlight
        // of an earlier tab.
        if(selectedIndex==position){
            tabViewHolder.itemLayout.setBackgroundColor(Color.parseColor("#edf5ff"));
        }else {
            tabViewHolder.itemLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        tabViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before the full redraw so that the previous tab loses its
                // highlight and this one gains it; the listener is then called without a null
                // check, so setListener must have been called before any tab is tapped.
                selectedIndex = position;
                notifyDataSetChanged();
                listener.onTabSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed count matching the four labels in tabNames.
        return 4;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView textView;
        public TabViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.name3_tv);
            itemLayout = itemView.findViewById(R.id.tab_layout3_ll);
        }
    }

}
