/*
 * Builds a RelativeLayout root holding a title bar whose background alpha can change, and puts the
 * subclass layout into that root beneath the bar. topAnchored decides whether the content sits
 * under the bar, overlapping it, or below it; it also gates every alpha change in setBarAlpha. Two
 * runnables can step the alpha by 20 every 100 ms toward targetAlpha, sharing currentAlpha,
 * targetAlpha and the animating flag with setBarAlpha and onDestroy. onCreate must build the
 * container, then look up the views, then create the runnables, before any setContentView call.
 */
package com.talletia.bestwill.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.util.NetworkUtil2;

/**
 * new title bar,the title bar can be transparent
 */
public class UINoBoringTitleActivity extends NetworkActivity {

    protected RelativeLayout container;
    private TextView titleView;
    protected ImageView backIcon;
    protected ImageView careIcon;
    private RelativeLayout titleBar;
    private Runnable fadeOutTask;
    private Runnable fadeInTask;
    private RelativeLayout.LayoutParams layoutParams;
    private View bottomLine;
    private boolean animating = false;
    private int currentAlpha = 255;
    private int lastAlpha = 0;
    private int targetAlpha = 0;

    protected boolean topAnchored = true;
    protected ImageView searchIcon;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.unboring_base_title);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        careIcon = (ImageView) findViewById(R.id.img_care);
        titleBar = (RelativeLayout) findViewById(R.id.unboring_base_layout);
        bottomLine = findViewById(R.id.v_bottom_line);
        searchIcon = (ImageView) findViewById(R.id.iv_search_image);
        NetworkUtil2.adjustTitleBar(this, titleBar, 48, "RelativeLayout");
        // mutate keeps this alpha change from reaching other users of the same background
        // drawable. A subclass can override getDefaultAlpha; the base value of 255 starts the bar
        // opaque.
        titleBar.getBackground().mutate().setAlpha(getDefaultAlpha());
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void initContainer() {
        ViewGroup layoutMain = (ViewGroup) findViewById(android.R.id.content);
        layoutMain.removeAllViews();
        container = new RelativeLayout(this);
        layoutMain.addView(container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The container is empty at this point, so the bar is its first child. Content later
        // inserted at index 0 ends up before the bar and is drawn beneath it.
        inflater.inflate(R.layout.common_title_bar_no_boring, container, true);
    }

    private void scheduleFadeOut() {
        titleBar.postDelayed(fadeOutTask, 100);
    }

    private void scheduleFadeIn() {
        // A fade-in is posted only when the target lies above lastAlpha and does not exceed 255.
        if (targetAlpha <= lastAlpha || targetAlpha > 255) {
            return;
        }
        titleBar.postDelayed(fadeInTask, 100);
    }

    private void createFadeTasks() {
        fadeInTask = new Runnable() {

            @Override
            public void run() {
                // Stops at either end of the range. For example, from 100 toward a target of 150,
                // the steps are 120, 140, then 160, which is clamped to 150, and the loop ends.
                if (currentAlpha == 0 || currentAlpha == 255) {
                    return;
                }
                currentAlpha = currentAlpha + 20;
                if (currentAlpha >  targetAlpha) {
                    currentAlpha = targetAlpha;
                } else if (currentAlpha > 255) {
                    currentAlpha = targetAlpha;
                }
                titleBar.getBackground().mutate().setAlpha(currentAlpha);
                // The runnable reposts itself only while below the target and while animating is
                // still set; otherwise it clears the flag.
                if (currentAlpha < targetAlpha && animating) {
                    scheduleFadeIn();
                } else {
                    animating = false;
                }
            }
        };
        fadeOutTask = new Runnable() {
            @Override
            public void run() {
                if (currentAlpha == 0) {
                    return;
                }
                if(titleBar == null){
                    return;
                }
                // From 255 toward 0, the steps are 235, 215 and so on down to 15, then -5, which
                // is clamped to the target 0.
                currentAlpha = currentAlpha - 20;
                if (currentAlpha < targetAlpha) {
                    currentAlpha = targetAlpha;
                } else if (currentAlpha < 0) {
                    currentAlpha = targetAlpha;
                }
                titleBar.getBackground().mutate().setAlpha(currentAlpha);
                if (currentAlpha > targetAlpha && animating) {
                    scheduleFadeOut();
                } else {
                    animating = false;
                }
            }
        };
    }

    protected void setBottomLineAlpha(int alpha) {
        bottomLine.getBackground().mutate().setAlpha(alpha);
    }

    protected void setCareClickListener(View.OnClickListener listener) {
        careIcon.setOnClickListener(listener);
    }

    protected void setBackIcon(int resId) {
        backIcon.setImageResource(resId);
    }

    protected void setCareVisible(boolean isVisible) {

        if (isVisible) {
            careIcon.setVisibility(View.VISIBLE);
        } else {
            careIcon.setVisibility(View.GONE);
        }
    }

    protected void setBottomLineVisible(boolean isVisible) {

        if (isVisible) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }

    protected void setCareImage(int resId) {
        careIcon.setImageResource(resId);
    }

    protected void setTitleVisible(boolean isVisible) {

        if (isVisible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setBarAlpha(int alpha) {
        if (topAnchored) {
            // If a fade is running, the bar jumps to its target and the flag is cleared so the
            // runnable stops reposting; then the requested alpha replaces it.
            if (animating) {
                titleBar.getBackground().mutate().setAlpha(targetAlpha);
                animating = false;
            }
            titleBar.getBackground().mutate().setAlpha(alpha);
        }
    }

    public void setTopAnchored(boolean anchored) {
        this.topAnchored = anchored;
        if (layoutParams != null) {
            if (topAnchored) {
                // Rule value 0 removes the BELOW anchor, so the content extends up under the bar.
                // layoutParams stays null until setContentView(int) runs, so an earlier call only
                // stores the flag.
                layoutParams.addRule(RelativeLayout.BELOW, 0);
            } else {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.unboring_base_layout);
            }
            container.requestLayout();
        }
    }

    protected void goBack() {
        finish();
    }

    protected ImageView showSearchIcon() {
        searchIcon.setVisibility(View.VISIBLE);
        return searchIcon;
    }

    protected int getDefaultAlpha() {
        return 255;
    }

    protected void resetAlpha() {
        // Fully transparent, but only when topAnchored; otherwise setBarAlpha leaves the bar
        // unchanged.
        setBarAlpha(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContainer();
        initViews();
        createFadeTasks();

    }

    @Override
    protected void onDestroy() {
        // Clears the flag and drops pending posts so neither runnable touches the bar after the
        // activity is destroyed.
        animating = false;
        if (fadeInTask != null) {
            titleBar.removeCallbacks(fadeInTask);
        }
        if (fadeOutTask != null) {
            titleBar.removeCallbacks(fadeOutTask);
        }
        super.onDestroy();

    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The container is passed as the parent so the XML yields RelativeLayout params, but the
        // view is not attached yet; those params are kept so setTopAnchored can rewrite them.
        View contentView = inflater.inflate(layoutResID, container, false);
        layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        container.addView(contentView, 0);
        // Reapplies the stored flag now that layoutParams exists.
        setTopAnchored(topAnchored);
        setDataView(contentView);
    }

    @Override
    public void setContentView(View view) {
        // This overload stores no layoutParams, so setTopAnchored cannot reposition a view added
        // this way.
        container.addView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

}
