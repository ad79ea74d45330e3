/*
 * Shows a grid of icon and label cells, one per entry of iconResIds, with the label taken from
 * labels at the same index; taps are passed as the cell position to the listener set through
 * setIconListener.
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

public class IconGridAdapter extends RecyclerView.Adapter<IconGridAdapter.IconHolder> {

    private Activity activity;
    private String[] labels;
    /**
     * Defines the cell count; labels must hold at least as many entries, since each bound position
     * indexes both arrays.
     */
    private int[] iconResIds;
    /**
     * 点击事件的处理
     */
    private OnIconClickListener iconListener;

    /**
     * 构造数据对象
     */
    public IconGridAdapter(Activity activity, int[] iconResIds, String[] labels) {
        this.activity = activity;
        this.iconResIds = iconResIds;
        this.labels = labels;
    }

    @Override
    public int getItemCount() {
        // A null or empty icon array gives zero cells, whatever labels holds.
        if (iconResIds == null || iconResIds.length == 0) {
            return 0;
        } else {
            return iconResIds.length;
        }
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconHolder(LayoutInflater.from(activity).inflate(R.layout.grid_item_icon2,parent, false));
    }

    @Override
    public void onBindViewHolder(IconHolder holder, @SuppressLint("RecyclerView") final int position) {

        //设置标签图标
        holder.iconView.setImageResource(iconResIds[position]);
        //设置标签名称
        String label = labels[position];
        // This one label is shown in a shortened form; every other label is shown as given.
        if (TextUtils.equals("本科深造率",label)) {
            holder.labelText.setText("深造率");
        } else {
            holder.labelText.setText(label);
        }
        holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks before a listener is set are ignored; the reported position is the one
                // captured at bind time.
                if (iconListener != null) {
                    iconListener.onIconClick(position);
                }
            }
        });
    }

    public class IconHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView labelText;
        private LinearLayout clickableLayout;

        public IconHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_image);
            labelText = itemView.findViewById(R.id.icon_text);
            clickableLayout = itemView.findViewById(R.id.linear_clickable);
        }
    }

    /**
     * 定义按钮点击事件
     */
    public interface OnIconClickListener {
        /**
         * Receives the position of the tapped cell, which is also the index into iconResIds and
         * labels.
         */
        void onIconClick(int position);
    }

    /**
     * 设置按钮点击回调
     */
    public void setIconListener(OnIconClickListener listener) {
        this.iconListener = listener;
    }
}
