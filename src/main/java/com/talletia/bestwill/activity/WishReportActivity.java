/*
 * Shows a report by POSTing serialized parameters from the launching intent into a WebView, with a
 * loading dialog that closes when the page finishes loading. When the network is unavailable, it
 * shows a no-network view instead, and that view's retry re-attaches the dialog and repeats the
 * same POST using the body built once in onCreate. A handler callback rewrites HTML entities in a
 * stored report string and closes the dialog for each message code. The lifecycle hooks report
 * page start and end to the Umeng analytics agent.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.AddNoNetWorkFragmentActivity;
import com.talletia.bestwill.datainterface.res.ReportWebPostParas;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.NoNetWorkView;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;

import java.io.IOException;

import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * 报告详情页
 */
public class WishReportActivity extends AddNoNetWorkFragmentActivity {

    private String reportHtml;
    private Button saveButton;
    private ImageView backButton;
    /**
     * Read from the intent extra named "path"; when it is absent, onCreate loads nothing.
     */
    private ReportWebPostParas postParams;

    private WebView reportView;

    private LoadingDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wish_report_activity);
        initViews();
        // The dialog is created in initViews, so initViews must run before this call.
        NetworkUtil2.attachDialog(progressDialog, this);
        postParams = (ReportWebPostParas) getIntent().getSerializableExtra("path");
        if (postParams != null) {
            try {
                // The body is encoded as UTF-8 and kept final so the retry listener can send the
                // same bytes without rebuilding them.
                final StringEntity entity = new StringEntity(postParams.getPostData(), "UTF-8");
                if (NetworkUtil2.isNetworkAvailable()) {
                    reportView.postUrl(postParams.getPostUrl(), EntityUtils.toByteArray(entity));
                } else {
                    showNoNetworkView(reportView, new NoNetWorkView.RetryListener() {
                        @Override
                        public void onRetry() {
                            try {
                                NetworkUtil2.attachDialog(progressDialog, WishReportActivity.this);
                                reportView.postUrl(postParams.getPostUrl(), EntityUtils.toByteArray(entity));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Without a post, onPageFinished never fires, so the dialog has to be closed
                    // here.
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // This covers encoding and byte-conversion failures; they are only logged, and the
                // WebView stays empty.
                e.printStackTrace();
            }
        }
    }

    private void initViews() {
        progressDialog = new LoadingDialog(this);
        backButton = (ImageView) findViewById(R.id.iv_back);
        saveButton = (Button) findViewById(R.id.save);
        reportView = (WebView) findViewById(R.id.wv_report);
        // After a successful post, this callback is what closes the loading dialog.
        reportView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }
        });
        //返回按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //保存到本地，去掉这个功能
        saveButton.setVisibility(View.GONE);
        // The button is hidden and its listener does nothing, so a tap has no effect even if it is
        // made visible.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Message codes: 0 decodes entities in reportHtml, 1 shows a no-more-data toast, and 2 only
     * closes the dialog; every case that is handled closes the dialog.
     */
    HandlerHelper.SafeHandler callbackHandler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    reportHtml = reportHtml.replaceAll("&emsp;", " ");
                    reportHtml = reportHtml.replaceAll("&ensp;", " ");
                    reportHtml = reportHtml.replaceAll("&nbsp;", " ");
                    // The replacements run in sequence, so "&amp;lt;" first becomes "&lt;" here
                    // and then "<" two lines below.
                    reportHtml = reportHtml.replaceAll("&amp;", "&");
                    reportHtml = reportHtml.replaceAll("&quot;", "\"");
                    reportHtml = reportHtml.replaceAll("&lt;", "<");
                    reportHtml = reportHtml.replaceAll("&gt;", ">");
                    reportHtml = reportHtml.replaceFirst("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp", "");
                    progressDialog.dismiss();
                    break;
                case 1:
                    ToastUtil.show(WishReportActivity.this, getString(R.string.no_more_data), 1000);
                    progressDialog.dismiss();
                    break;
                case 2:
                    progressDialog.dismiss();
                default:
                    break;
            }

        }

        @Override
        public boolean isCancelled() {
            // Returns false for every message.
            return false;
        }

    });

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the resume and page-start calls in onResume so analytics sessions open and
        // close symmetrically.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("WishReportActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("WishReportActivity");
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity; the null check
        // covers a destroy that happens before initViews assigned it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }


}
