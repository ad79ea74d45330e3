/*
 * Adds a bottom gap under every RecyclerView item and a left gap before each item, except items at
 * positions divisible by spanCount, which are the first column.
 */
package util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.AppContextHolder;
import com.talletia.bestwill.util.DensityUtil;

/**
 * @Desc: RecyclerView 列表间距
 **/
public class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    public int leftSpacing;
    public int bottomSpacing;
    public int spanCount;

    public ListSpacingDecoration(int leftSpacing, int bottomSpacing, int spanCount) {
        // The dp values are halved by integer division before conversion, so an odd value such as
        // 5 becomes 2 dp.
        this.leftSpacing = DensityUtil.dpToPx(AppContextHolder.getContext(), leftSpacing / 2);
        this.bottomSpacing = DensityUtil.dpToPx(AppContextHolder.getContext(), bottomSpacing / 2);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpacing;
        // With no left gap, only the bottom offset applies.
        if (leftSpacing == 0) {
            return;
        }

        outRect.left = leftSpacing;
        int lastPosition = parent.getChildLayoutPosition(view);
        if (lastPosition % spanCount == 0) {
            outRect.left = 0;
        }
    }
}
