/*
 * Wraps the activity's whole content area in a vertical LinearLayout whose first child is an
 * inflated title bar, and routes both setContentView overloads so subclass layouts land beneath
 * that bar. onCreate builds this wrapper and then looks up the bar's views, so a subclass must
 * call super.onCreate before its own setContentView or setTitle. It can also hide the inherited
 * content view and show a no-data or no-network placeholder under the same anchor.
 */
package com.talletia.bestwill.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoDataView;
import com.talletia.bestwill.view.NoNetWorkView;

public class UIBackActivity extends NetworkActivity {

    protected LinearLayout contentLayout;
    private RelativeLayout baseLayout;
    private TextView titleView;
    protected ImageView backIcon;

    private void initTitleBar() {
        ViewGroup layoutMain = (ViewGroup) findViewById(android.R.id.content);
        // Clears whatever the framework put in the content frame, so the wrapper becomes its only
        // child.
        layoutMain.removeAllViews();
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        layoutMain.addView(contentLayout);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.common_title_bar, contentLayout, true);
    }

    @Override
    protected void showNoData(View contentView) {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
            if (noDataView == null) {
                noDataView = new NoDataView(this);
            }
            // The content view's params must be RelativeLayout params, or this cast fails. Its
            // BELOW anchor id is reused so the placeholder sits under the same view. A missing
            // rule reads as 0, which leaves the placeholder unanchored.
            int ruleId = ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).getRules()[RelativeLayout.BELOW];
            noDataView.setPadding(0, contentView.getPaddingTop(), 0, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
            lp.addRule(RelativeLayout.BELOW, ruleId);
            // The placeholder is kept in a field, so a repeat call only hides the content again
            // and does not add the view twice.
            if (noDataView.getParent() == null) {
                ((ViewGroup) contentView.getParent()).addView(noDataView, 0, lp);
            }
        }
    }

    protected void showNoNetwork(NoNetWorkView.RetryListener listener) {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);

            // Unlike the no-data case, each call builds a new view and inserts it.
            NoNetWorkView noNetWorkView = new NoNetWorkView(this);
            noNetWorkView.setOnRetryListener(listener, contentView);
            int ruleId = ((RelativeLayout.LayoutParams) contentView.getLayoutParams()).getRules()[RelativeLayout.BELOW];
            noNetWorkView.setPadding(0, contentView.getPaddingTop(), 0, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
            lp.addRule(RelativeLayout.BELOW, ruleId);
            ((ViewGroup) contentView.getParent()).addView(noNetWorkView, 0, lp);
        }
    }

    protected void goBack() {
        finish();
    }

    public void initViews() {
        baseLayout = (RelativeLayout) findViewById(R.id.base_layout);
        NetworkUtil2.adjustTitleBar(this, baseLayout, 48, "LinearLayout");
        titleView = (TextView) findViewById(R.id.base_title);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initTitleBar must run first, because initViews finds views inside the bar it inflates,
        // and setContentView needs contentLayout to exist.
        initTitleBar();
        initViews();

    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout is attached to contentLayout, so it stacks below the title bar in the
        // vertical wrapper.
        inflater.inflate(layoutResID, contentLayout, true);
    }

    @Override
    public void setContentView(View view) {
        contentLayout.addView(view);
    }

    @Override
    public void setTitle(CharSequence title) {
        // This writes into the bar's text view rather than the window title, and it works only
        // after initViews has run.
        titleView.setText(title);
    }

}
