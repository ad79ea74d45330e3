/*
 * Lays out a list of strings as columns whose width depends on how many there are. One, two or
 * three items share the screen width minus 90dp; four or more each get a fixed 90dp, so the row
 * grows past the screen. The available width is computed once in the constructor from the default
 * display's metrics and does not follow later size changes.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.ArrayList;

import com.talletia.bestwill.util.DensityUtil;

public class ColumnTextAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<String> items;
    /**
     * This is the screen width in pixels minus the pixels dpToPx returns for 90dp; for example, a
     * 1080px screen where 90dp is 270px gives 810.
     */
    public final int columnWidth;

    public ColumnTextAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        columnWidth = metrics.widthPixels - DensityUtil.dpToPx(activity, 90.0F);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items == null || items.size() == 0) return 0;
        else return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        final TextHolder holder = (TextHolder) viewHolder;
        holder.label.setText(items.get(i));

        // Using the 810px example, one item is 810 wide, two items are 405 each and three are 270
        // each; integer division drops any remainder pixels.
        if (items.size() == 1) {
            ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
            layoutParams.width = columnWidth;
            holder.container.setLayoutParams(layoutParams);
        } else if (items.size() == 2) {
            ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
            layoutParams.width = columnWidth / 2;
            holder.container.setLayoutParams(layoutParams);
        } else if (items.size() == 3) {
            ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
            layoutParams.width = columnWidth / 3;
            holder.container.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
            layoutParams.width = DensityUtil.dpToPx(activity, 90.0F);
            holder.container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TextHolder(LayoutInflater.from(activity).inflate(R.layout.item_text, viewGroup, false));
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public RelativeLayout container;

        public TextHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.textLabel);
            container = itemView.findViewById(R.id.itemContainer);
        }
    }
}
