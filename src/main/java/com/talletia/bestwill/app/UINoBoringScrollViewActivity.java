/*
 * Links the inherited title bar's transparency to a ScrollView's touch events. While the finger
 * moves, the alpha follows the scroll offset. After release, the offset is polled every 20 ms
 * until it stops changing, and then the final alpha is applied. The subclass's initViews returns
 * the distance used to scale the alpha. These methods are separate from the parent's private
 * methods of the same names, so the parent's onCreate never calls them.
 */
package com.talletia.bestwill.app;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.talletia.bestwill.R;

public abstract class UINoBoringScrollViewActivity extends UINoBoringTitleActivity implements View.OnTouchListener {

    private ScrollView scrollView;
    private int lastScrollY;
    private int currentAlpha2 = 0;
    private int lastCheckedScrollY = 0;

    private void updateScrollListener() {
        if (scrollView == null) {
            setTopAnchored(false);
        } else {
            // With a scroll view, the content sits under the bar rather than below it, and the
            // touch handling is switched on.
            setTopAnchored(true);
            scrollView.setOnTouchListener(this);
        }
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
        updateScrollListener();
    }

    protected void updateCareIcon(boolean isCare) {
        if (isCare) {
            careIcon.setImageResource(R.drawable.university_care_orange);
        } else {
            careIcon.setImageResource(R.drawable.university_uncare_orange);
        }
    }

    @Override
    public boolean loadData(ActivityCallback callback) {

        return super.loadData(callback);
    }

    /**
     * @return 需要滑动的的高度
     */
    protected abstract int initViews();

    public void initContainer() {
        // Alpha reaches 255 at a quarter of the distance. With a distance of 400, scrollY 50 gives
        // 200 / 400 * 255 = 127, and scrollY 150 gives 382, which is capped to 255.
        int alpha = (int) (((float) (scrollView.getScrollY() * 4) / initViews()) * 255);
        if (alpha > 255) {
            alpha = 255;
        }
        currentAlpha2 = alpha;
        setBarAlpha(alpha);
        setBottomLineAlpha(alpha);
        lastScrollY = scrollView.getScrollY();
    }

    public void scheduleFadeOut() {

        scrollView.postDelayed(new Runnable() {
            public void run() {
                // If the offset is unchanged since the previous check, any fling has settled and
                // the final alpha is applied. Otherwise the check is posted again and the new
                // offset is recorded.
                if (lastCheckedScrollY == scrollView.getScrollY()) {
                    scheduleFadeIn();
                } else {
                    scheduleFadeOut();
                    lastCheckedScrollY = scrollView.getScrollY();
                }
            }
        }, 20);
        lastScrollY = scrollView.getScrollY();
    }

    public void scheduleFadeIn() {
        int alpha = (int) (((float) (scrollView.getScrollY() * 4) / initViews()) * 255);
        if (alpha > 255) {
            alpha = 255;
        }
        // The update is skipped when the alpha equals the value last set during a move.
        if (currentAlpha2 != alpha) {
            setBarAlpha(alpha);
            setBottomLineAlpha(alpha);
        }
    }

    protected void createFadeTasks() {
        if (lastScrollY == 0) {
            backIcon.setImageResource(R.drawable.back_white_shadow);
            setTitleVisible(false);
            setBottomLineVisible(false);
        } else {
            backIcon.setImageResource(R.drawable.back_white_shadow);
            setTitleVisible(true);
            setBottomLineVisible(true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (topAnchored) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    scheduleFadeOut();
                    break;
                case MotionEvent.ACTION_MOVE:
                    initContainer();
                    break;
            }
        }

        // Returning false leaves the event to the ScrollView, so it still scrolls.
        return false;
    }
}
