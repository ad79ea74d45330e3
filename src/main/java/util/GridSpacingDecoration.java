/*
 * Spaces grid items in a RecyclerView with spanCount columns, using column-based left and right
 * insets plus a top gap for every row after the first.
 */
package util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppContextHolder;
import com.talletia.bestwill.util.DensityUtil;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int leftSpacing;
    public int topSpacing;
    public int spanCount;

    /**
     * Arguments are in dp and are converted to pixels once, here.
     */
    public GridSpacingDecoration(int leftSpacing, int topSpacing, int spanCount) {
        this.leftSpacing = DensityUtil.dpToPx(AppContextHolder.getContext(), leftSpacing);
        this.topSpacing = DensityUtil.dpToPx(AppContextHolder.getContext(), topSpacing);
        this.spanCount = spanCount;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // 每个 item 分摊的左右间距之和
        int totalSpacing = leftSpacing * (spanCount + 1) / spanCount;
        int column = position % (spanCount);
        outRect.left = leftSpacing * (column + 1) - column * totalSpacing;
        outRect.right = totalSpacing * (column + 1) - leftSpacing * (column + 1);
        if (position >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
