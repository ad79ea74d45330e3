/*
 * Replaces the activity's content frame with a vertical LinearLayout, inflates a title bar into it
 * first, and sends both setContentView overloads into that layout so subclass content stacks below
 * the bar. onCreate builds the container and then runs initViews, which looks up the bar's title,
 * subtitle, back button, bottom line and touch mask. The public setters work only after that
 * lookup, so a subclass must call super.onCreate first. The title-bar mask swallows every touch
 * that reaches it while it is visible.
 */
package com.talletia.bestwill.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.util.NetworkUtil2;

public abstract class UISimpleActivity extends BaseViewActivity {

    protected LinearLayout contentLayout;
    private RelativeLayout baseLayout;
    private TextView titleView;
    protected RelativeLayout backButton;
    private ImageView backIcon;

    private RelativeLayout titleBar;
    private View titleMask;
    private ImageView contactsIcon;
    private ImageView newContactsDot;

    private View bottomLine;

    private TextView subtitleView;

    // 初始化容器
    private void initContainer() {

        ViewGroup layoutMain = (ViewGroup) findViewById(android.R.id.content);
        // Removes whatever the framework put in the content frame, so the wrapper is its only
        // child.
        layoutMain.removeAllViews();
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        layoutMain.addView(contentLayout);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is true, so the bar becomes the first child and later content is appended
        // after it.
        inflater.inflate(R.layout.new_common_title_bar, contentLayout, true);
    }

    public void showBottomLine() {

        bottomLine.setVisibility(View.VISIBLE);

    }

    public void setSubtitle(CharSequence title) {
        subtitleView.setText(title);

    }

    public void setTitleBarBackground(int resId) {

        titleBar.setBackgroundResource(resId);
    }

    public void setBackIcon(int resId) {

        backIcon.setImageResource(resId);
    }

    protected void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initViews searches the bar inflated by initContainer, and a subclass's
        // setContentView needs contentLayout to exist.
        initContainer();
        initViews();

    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is attached directly to contentLayout, so it sits below the title bar.
        inflater.inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.addView(view);
    }

    @Override
    public void setTitle(CharSequence title) {

        // This writes into the bar's own text view rather than the window title.
        titleView.setText(title);
    }

    public void initViews() {
        baseLayout = (RelativeLayout) findViewById(R.id.base_layout);
        NetworkUtil2.adjustTitleBar(this, baseLayout, 48, "LinearLayout");
        titleBar = (RelativeLayout) findViewById(R.id.rl_title);
        bottomLine = findViewById(R.id.v_bottom_line);
        contactsIcon = (ImageView) findViewById(R.id.img_contacts);
        newContactsDot = (ImageView) findViewById(R.id.img_new_contacts_dot);
        titleMask = findViewById(R.id.v_title_masking);
        // Returning true consumes every touch on the mask, so while it is shown, presses on it
        // reach nothing else.
        titleMask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        titleView = (TextView) findViewById(R.id.base_title);
        subtitleView = (TextView) findViewById(R.id.base_subhead_title);
        backButton = (RelativeLayout) findViewById(R.id.re_back);
        backIcon = (ImageView) findViewById(R.id.img_back);
        // The clickable target is the RelativeLayout around the icon, which gives a larger hit
        // area. goBack can be overridden to change what a press does.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /** The back button is there from the start; screens of the older layout still ask for it. */
    public void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    /** Shows text after the title, e.g. the count "(3)". */
    public void setTitleSuffix(String suffix) {
        // setSubtitle sets the text and showSubtitle makes the view visible, so a suffix that was
        // hidden appears.
        setSubtitle(suffix);
        showSubtitle();
    }

    public void showSubtitle() {
        subtitleView.setVisibility(View.VISIBLE);

    }

    public void showTitleMask() {
        titleMask.setVisibility(View.VISIBLE);

    }

    public void hideTitleMask() {
        titleMask.setVisibility(View.GONE);

    }

}
