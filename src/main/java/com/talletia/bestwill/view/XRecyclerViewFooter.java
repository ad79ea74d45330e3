/*
 * Footer row that wraps the inflated list-footer layout in a full-width, centred LinearLayout;
 * setState either shows the whole footer or removes it from layout.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talletia.bestwill.R;

public class XRecyclerViewFooter extends LinearLayout {

    private Context context;

    private LinearLayout footerView;

    private ProgressBar progressBar;

    public XRecyclerViewFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public XRecyclerViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XRecyclerViewFooter(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        //加载footer
        footerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        this.setLayoutParams(params);
        this.setPadding(0, 0, 0, 0);
        addView(footerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setGravity(Gravity.CENTER);
        // Looked up after addView, because the progress bar lives inside the inflated footer.
        progressBar = (ProgressBar) this.findViewById(R.id.listview_foot_progress);
        this.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    //progress的显示与隐藏
    public void setState(int state) {
        // 0 makes the footer visible and 1 sets it GONE so it takes no space; any other value is
        // ignored.
        switch (state) {
            case 0://显示progress
                this.setVisibility(View.VISIBLE);
                break;
            case 1://隐藏progress
                this.setVisibility(View.GONE);
                break;
        }
    }

}
