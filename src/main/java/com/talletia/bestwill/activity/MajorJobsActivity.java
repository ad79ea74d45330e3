/*
 * Hosts a web page inside a FrameLayout built in code, which initData fills with a
 * NoTitleWebViewFragment for the built URL.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.view.View;
import android.widget.FrameLayout;

import com.talletia.bestwill.webview.NoTitleWebViewFragment;

import util.SpUtils;

/**
 * The job analysis of one major (VIP and expert users only; MajorDetailsActivity checks that):
 * the same web page as the 就业 tab of MajorDetailActivity. Extras: majorName, education.
 */
public class MajorJobsActivity extends BaseActivity {
    public FrameLayout container;

    @Override
    protected void initLayout() {
        container = new FrameLayout(this);
        // The container needs an id so the fragment transaction can place the fragment in it.
        container.setId(View.generateViewId());
        setContentView(container);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // Built from the majorName and education extras plus the USER_ID kept by SpUtils, each
        // appended to the query string.
        String url = ServerHost.url("https://portal.example/h5/index.html#/jobAnalysis?majorName=") + getIntent().getStringExtra("majorName")
                + "&education=" + getIntent().getStringExtra("education") + "&userId=" + new SpUtils(this).getInt("USER_ID");
        // replace drops any fragment already in the container before adding the new one.
        getSupportFragmentManager().beginTransaction()
                .replace(container.getId(), NoTitleWebViewFragment.newInstance(url))
                .commit();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
    }
}
