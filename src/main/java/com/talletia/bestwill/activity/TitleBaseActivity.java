/*
 * Builds the title-bar frame lazily. The first call to setContentLayout, setTitleText,
 * showBackButton, getRightText or showNoNetworkView sets title_base_activity as the content view
 * and binds its views, and later calls reuse them. The screen's own layout is inflated into the
 * ll_sub_view container below the bar. The back arrow forwards to onBack and the right button to
 * confirmInput, and subclasses override both. The no-network and no-data helpers swap views in
 * place inside their parent and leave the content view as it is.
 */
package com.talletia.bestwill.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talletia.bestwill.R;
import com.talletia.bestwill.view.NoDataView;
import com.talletia.bestwill.view.NoNetWorkView;

/**
 * Base of the older screens: a title bar (back arrow, title, an optional button on the
 * right) above the screen's own layout. Nothing is shown until the screen sets its layout or
 * title, so a screen may still request window features after super.onCreate. Tapping the back
 * arrow calls onBack, which closes the screen unless the screen does more.
 */
public class TitleBaseActivity extends FragmentActivity {

    /**
     * Guards ensureTitleFrame so that setContentView runs once; a second call would throw away the
     * screen layout already added.
     */
    private boolean titleFrameSet;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private ImageView backView;
    private Button rightText;
    private LinearLayout subView;

    /** Sets the title bar layout once; the screen's layout goes below it. */
    protected void ensureTitleFrame() {
        if (titleFrameSet) {
            return;
        }
        titleFrameSet = true;
        setContentView(R.layout.title_base_activity);
        initTitleBar();
    }

    /**
     * Looks up the bar's views after the frame is set; a view missing from the layout gets no
     * listener.
     */
    void initTitleBar() {
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = (ImageView) findViewById(R.id.iv_back);
        rightText = (Button) findViewById(R.id.save);
        subView = (LinearLayout) findViewById(R.id.ll_sub_view);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }
        if (rightText != null) {
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmInput();
                }
            });
        }
    }

    /** The screen's layout, below the title bar. */
    public void setContentLayout(int layoutId) {
        ensureTitleFrame();
        // Inflating with subView as parent but attachToRoot false gives the layout LinearLayout
        // params, and addView then replaces them with full-size ones. Each call appends another
        // child, so two calls stack two layouts.
        View content = LayoutInflater.from(this).inflate(layoutId, subView, false);
        subView.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTitleText(String title) {
        ensureTitleFrame();
        titleView.setText(title);
    }

    public void showBackButton() {
        ensureTitleFrame();
        backView.setVisibility(View.VISIBLE);
    }

    /** The back arrow was tapped. */
    public void onBack() {
        finish();
    }

    /** The right button of the title bar was tapped. */
    public void confirmInput() {
    }

    /** The button on the right of the title bar (id save). */
    public Button getRightText() {
        ensureTitleFrame();
        return rightText;
    }

    public void showRightText() {
        getRightText().setVisibility(View.VISIBLE);
    }

    /**
     * Hides the right button and takes its id away, so findViewById(R.id.save) finds a save
     * button of the screen's own layout instead.
     */
    public void hideRightButton() {
        getRightText().setVisibility(View.GONE);
        rightText.setId(View.NO_ID);
    }

    /**
     * Replaces the screen's layout with the "no network" view; its retry button shows the layout
     * again and calls the listener once the network is back.
     */
    public void showNoNetworkView(NoNetWorkView.RetryListener listener) {
        ensureTitleFrame();
        // Only the first child of subView is treated as the screen's layout, so it must have been
        // added through setContentLayout first; with no child, content is null and nothing is
        // hidden.
        View content = subView.getChildCount() > 0 ? subView.getChildAt(0) : null;
        if (content != null) {
            content.setVisibility(View.GONE);
        }
        NoNetWorkView noNetWorkView = new NoNetWorkView(this);
        noNetWorkView.setOnRetryListener(listener, content);
        // Appended after the content, so the no-network view follows the now gone layout and fills
        // the container.
        subView.addView(noNetWorkView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the "no data" view in place of the list. */
    public void addNoData(View list) {
        // A detached list, or one whose parent is not a ViewGroup, is left as it is.
        if (list == null || !(list.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) list.getParent();
        list.setVisibility(View.GONE);
        // Checking for an existing NoDataView keeps repeated calls from stacking several
        // placeholders.
        if (findNoDataView(parent) == null) {
            // Inserted at the list's index with the list's layout params, so it takes the same
            // slot and size; the list moves one index later but stays in the parent.
            parent.addView(new NoDataView(this), parent.indexOfChild(list), list.getLayoutParams());
        }
    }

    /** Shows the list again in place of the "no data" view. */
    public void addData(View list) {
        if (list == null || !(list.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) list.getParent();
        View noData = findNoDataView(parent);
        if (noData != null) {
            parent.removeView(noData);
        }
        list.setVisibility(View.VISIBLE);
    }

    /**
     * Scans direct children only; a NoDataView nested deeper is not found.
     */
    private static View findNoDataView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof NoDataView) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }
}
