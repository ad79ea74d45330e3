/*
 * Shows string tags in a RecyclerView and resizes each tag's container by how many tags there are.
 * One, two or three tags split the available width evenly, while four or more each get a fixed
 * width. The available width is computed once in the constructor from the default display and
 * reused by every bind.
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

public class ItemWidthAdapter extends RecyclerView.Adapter {
    public Activity context;
    public ArrayList<String> tags;
    public final int availableWidth;

    public ItemWidthAdapter(Activity context, ArrayList<String> tags) {
        this.context = context;
        this.tags = tags;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Screen width in pixels minus 90 dp as converted by DensityUtil. For example, a 1080 px
        // screen where dp2px returns 270 leaves 810 px.
        availableWidth = outMetrics.widthPixels - DensityUtil.dp2px(context, 90.0F);
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so onBindViewHolder is never called with a null
        // list.
        if (tags == null || tags.size() == 0) {
            return 0;
        }
        return tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        ItemWidthViewHolder widthViewHolder = (ItemWidthViewHolder) holder;

        widthViewHolder.tagText.setText(tags.get(position));

        // The width depends on the total tag count, not on the position, so every row gets the
        // same width. With 810 px, two tags get 405 px each and three get 270 px. Integer division
        // drops any remainder: 811 / 2 gives 405.
        if (tags.size() == 1) {
            // The params object is changed in place and then set back, so the container requests a
            // new layout with the new width.
            ViewGroup.LayoutParams params = widthViewHolder.tagContainer.getLayoutParams();
            params.width = availableWidth;
            widthViewHolder.tagContainer.setLayoutParams(params);
        } else if (tags.size() == 2) {
            ViewGroup.LayoutParams params = widthViewHolder.tagContainer.getLayoutParams();
            params.width = availableWidth / 2;
            widthViewHolder.tagContainer.setLayoutParams(params);
        } else if (tags.size() == 3) {
            ViewGroup.LayoutParams params = widthViewHolder.tagContainer.getLayoutParams();
            params.width = availableWidth / 3;
            widthViewHolder.tagContainer.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = widthViewHolder.tagContainer.getLayoutParams();
            params.width = DensityUtil.dp2px(context, 90.0F);
            widthViewHolder.tagContainer.setLayoutParams(params);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        return new ItemWidthViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_item_width, parent, false));
    }

    public class ItemWidthViewHolder extends RecyclerView.ViewHolder {
        public TextView tagText;
        public RelativeLayout tagContainer;

        public ItemWidthViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tv_width_tag);

            tagContainer = itemView.findViewById(R.id.layout_tag_container);
        }
    }
}
