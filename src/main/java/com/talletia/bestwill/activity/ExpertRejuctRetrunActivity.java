/*
 * Screen where an expert types a reason for refusing a refund on the order given by the "orderId"
 * extra. The title bar's extra button is shown with the confirm label, and its clicks go to
 * RejectClickListener. Results return through the handler with RejectHandlerCallback. The loading
 * dialog is created before the views and dismissed in onDestroy.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.util.HandlerHelper.SafeHandler;
import com.talletia.bestwill.widget.LoadingDialog;

/**
 * 拒绝退款
 */

public class ExpertRejuctRetrunActivity extends TitleBaseActivity {
    EditText reasonEdit;
    LoadingDialog loadingDialog;
    String orderId;
    private TextView moreButton;

    SafeHandler handler = new SafeHandler(this, new RejectHandlerCallback(this));

    @Override
    public void onBack() {
        finish();
    }

    private void readIntent() {
        // Null when the intent has no "orderId" extra.
        orderId = getIntent().getStringExtra("orderId");
    }

    private void initViews() {
        reasonEdit = (EditText) findViewById(R.id.ed_tuikuan);
        moreButton = (TextView) findViewById(R.id.tv_more);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText(R.string.find_sure);
        moreButton.setOnClickListener(new RejectClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_expert_rejuct_retrun);
        setTitleText("拒绝退款");

        // Created before initViews, so the click listener wired there can already use it.
        loadingDialog = new LoadingDialog(this);

        readIntent();

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ExpertRejuctRetrunActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ExpertRejuctRetrunActivity");
    }
}
