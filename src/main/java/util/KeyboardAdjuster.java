/*
 * Resizes an activity's content view to the visible window area so the soft keyboard does not
 * cover it. The constructor hooks a global-layout listener on the first child of the
 * android.R.id.content frame; each layout pass calls adjustContentHeight, which compares the
 * visible frame height with the root view height and sets the content height to match.
 */
package util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * @ClassName : KeyboardAdjuster
 */
public class KeyboardAdjuster {

    public View contentView;
    /**
     * Starts at 0, so the first layout pass always runs the adjustment.
     */
    public int lastVisibleHeight;
    public FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Expects the content frame to have a child whose layout params are FrameLayout.LayoutParams;
     * otherwise a cast fails.
     */
    public KeyboardAdjuster(Activity activity) {
        FrameLayout parentLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = parentLayout.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                KeyboardAdjuster.onLayoutChanged(KeyboardAdjuster.this);
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void onLayoutChanged(KeyboardAdjuster adjuster) {
        adjuster.adjustContentHeight();
    }

    /**
     * The registered listener keeps the new instance reachable, so the result need not be stored.
     */
    public static void attach(Activity activity) {
        new KeyboardAdjuster(activity);
    }

    /**
     * 获取可见区域高度
     *
     * @return 可见区域高度
     */
    public final int getVisibleFrameHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        return (r.bottom - r.top);
    }

    public final void adjustContentHeight() {
        int visibleHeight = getVisibleFrameHeight();
        // Skipping unchanged heights also ends the cycle in which requestLayout below triggers
        // another layout pass.
        if (visibleHeight != lastVisibleHeight) {
            // Example: root 2000 px and visible 1200 give a difference of 800, above 2000/4 = 500,
            // so the height becomes 1200; visible 1900 gives 100, so the height goes back to 2000.
            int rootHeightContainNav = contentView.getRootView().getHeight();
            // 键盘的高度
            int heightDifference = rootHeightContainNav - visibleHeight;
            // 根据difference来修改布局
            if (heightDifference > (rootHeightContainNav / 4)) {
                // 软键盘弹出
                contentLayoutParams.height = rootHeightContainNav - heightDifference;
            } else {
                // 软键盘关闭
                contentLayoutParams.height = rootHeightContainNav;
            }

            // 刷新布局
            contentView.requestLayout();

            // 保存当前可见高度
            lastVisibleHeight = visibleHeight;

        }

    }

}
