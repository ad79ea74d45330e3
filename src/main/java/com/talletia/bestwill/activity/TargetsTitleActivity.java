/*
 * Gives target-selection screens a title bar and a content container. initTitleBar looks up the
 * title text, back button and the ll_sub_view container. setTitleText, showBackButton,
 * setContentLayout and getBackButton all use those fields, so they work only after it has run.
 * Subclasses call setContentLayout from onCreate to inflate their own screen into the container.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.util.NetworkUtil2;

public abstract class TargetsTitleActivity extends TitleBaseActivity {
    private RelativeLayout rl_title;
    private ProgressBar pb_title;
    private TextView tv_title;
    private ImageView iv_more;
    private ImageView iv_back;
    private LinearLayout ll_sub_view;

    @Override
    public void setTitleText(String title) {
        tv_title.setText(title);
    }

    @Override
    public void showBackButton() {
        iv_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContentLayout(int contentId) {
        // 获得一个LayoutInflater
        LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // 加载内容布局
        View contentView = mInflater.inflate(contentId, null);
        // 设置这个view需要显示的宽度和高度
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 使用LinearLayout的方法把布局文件添加进来
        ll_sub_view.addView(contentView, mParams);
    }

    @Override
    void initTitleBar() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        NetworkUtil2.adjustTitleBar(this, rl_title, Gravity.TOP, "LinearLayout");
        pb_title = (ProgressBar) findViewById(R.id.pb_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_more = (ImageView) findViewById(R.id.more);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The listener does nothing; subclasses that act on the back icon replace it through
        // getBackButton, as TargetSubjectsActivity does with its confirm handler.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ll_sub_view = (LinearLayout) findViewById(R.id.ll_sub_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set up after the superclass onCreate and before ensureTitleFrame.
        NetworkUtil2.initStatusBar(this);
        ensureTitleFrame();
    }

    public ImageView getBackButton() {
        return iv_back;
    }
}
