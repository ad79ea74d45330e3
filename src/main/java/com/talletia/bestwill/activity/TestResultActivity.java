/*
 * Shows an HTML test result in a web view, together with a list of experts for the user's area and
 * test type. The launching intent supplies the body, the type and a code: 200 shows the retake
 * button, while 403 shows an example image and keeps the content and result extras for later.
 * Presenter callbacks can replace the page and switch between these two states. A retry, from
 * RetryListener or a PermissionEvent, sends the kept content through saveTestResult, which also
 * reads the ORDER_TEST preference that onDestroy clears.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.Expert;

import app.adapter.ExpertAdapter5;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.ExpertPresenter4;
import util.SpUtils;
import util.StringUtils;
import view.ExpertSelectView;

import java.util.ArrayList;
import java.util.List;

import event.PermissionEvent;
import observer.EventListener;
import observer.RetryListener;

import org.greenrobot.eventbus.Subscribe;

public class TestResultActivity extends NewBaseActivity implements RetryListener, ExpertSelectView, EventListener {
    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.wv_result)
    WebView mWvResult;
    @BindView(R.id.btn_again)
    Button mBtnAgain;
    @BindView(R.id.ll_example)
    LinearLayout mLlExample;
    @BindView(R.id.iv_example)
    ImageView mIvExample;
    @BindView(R.id.nsv_scroll)
    NestedScrollView mNsvScroll;
    @BindView(R.id.btn_vip)
    Button mBtnVip;
    @BindView(R.id.ll_expert)
    LinearLayout mLlExpert;
    @BindView(R.id.rv_expert)
    RecyclerView mRvExpert;

    public SpUtils prefHelper;
    /**
     * Taken from the intent. It picks the example image, the expert category, the presenter call
     * in saveTestResult and the service name in goToOrder.
     */
    public String testType;
    public ExpertPresenter4 resultPresenter;
    /**
     * content and resultText are set only by the 403 path of initData or by saveResult, saveScore
     * and saveSelection. saveTestResult sends nothing while content is blank.
     */
    public String content;
    public String resultText;
    /**
     * Base URL for every loadDataWithBaseURL call; relative links and images in the result HTML
     * resolve against it.
     */
    public String baseUrl = ServerHost.url("http://203.0.113.1/newGaokao-1.0/");
    /**
     * Filled by showExperts. initListener reads a row's id and head image from this list by
     * position, so it must stay in step with the adapter's rows.
     */
    public ArrayList<Expert> experts;
    public ExpertAdapter5 expertAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_testresult;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        // Inside the NestedScrollView the list neither scrolls on its own nor takes focus, so the
        // whole page scrolls as one.
        mRvExpert.setFocusable(false);
        mRvExpert.setNestedScrollingEnabled(false);
        resultPresenter = new ExpertPresenter4(this);
        prefHelper = new SpUtils(this);
        Intent intent = getIntent();
        experts = new ArrayList<>();
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a line between rows.
        mRvExpert.addItemDecoration(new DividerItemDecoration(this, 1));
        mRvExpert.setLayoutManager(new LinearLayoutManager(this));
        expertAdapter = new ExpertAdapter5(this, experts);
        mRvExpert.setAdapter(expertAdapter);
        // Used only to pick experts; the literal default applies when no origin is stored.
        String area = prefHelper.getString("STUDENTS_ORIGIN", "广东");
        String body = intent.getStringExtra("body");
        // The default of 0 matches neither branch below, so the layout's own visibility stays and
        // content and resultText remain null.
        int code = intent.getIntExtra("code", 0);
        testType = intent.getStringExtra("type");
        if (code == 200) {
            mBtnAgain.setVisibility(View.VISIBLE);
            mLlExample.setVisibility(View.GONE);
        } else if (code == 403) {
            mBtnAgain.setVisibility(View.GONE);
            mLlExample.setVisibility(View.VISIBLE);
            // Unknown types keep whatever image the layout sets.
            if (TextUtils.equals(testType, "mbti")) {
                mIvExample.setImageResource(R.mipmap.test_mbti);
            } else if (TextUtils.equals(testType, "holland")) {
                mIvExample.setImageResource(R.mipmap.test_holland);
            } else if (TextUtils.equals(testType, "mult")) {
                mIvExample.setImageResource(R.mipmap.test_mult);
            }
            content = intent.getStringExtra("content");
            resultText = intent.getStringExtra("result");
        }
        // Experts load for each of the three known types whatever the code is; any other type
        // loads none.
        if (TextUtils.equals(testType, "mbti")) {
            resultPresenter.loadExperts(area, "MBTI测评咨询");
        } else if (TextUtils.equals(testType, "holland")) {
            resultPresenter.loadExperts(area, "霍兰德测评咨询");
        } else if (TextUtils.equals(testType, "mult")) {
            resultPresenter.loadExperts(area, "多元智能测评咨询");
        }
        mWvResult.loadUrl("性格测试");
        mWvResult.loadDataWithBaseURL(baseUrl, body, "text/html", "utf-8", null);
        // JavaScript, DOM storage and image loading are enabled so scripts, storage and images in
        // the result HTML can work. SINGLE_COLUMN fits the page to the view's width.
        WebSettings settings= mWvResult.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {
        // Tapping a row opens that expert's page with the row's id and head image URL, started for
        // a result with request code 1.
        expertAdapter.setListener(new ExpertAdapter5.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(TestResultActivity.this, ServerTeacherActivity.class);
                intent.putExtra("id", experts.get(position).getId());
                intent.putExtra("imageUrl", experts.get(position).getHeadImageURL());
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onRetry() {
        saveTestResult();
    }

    @Override
    public void showExperts(List<Expert> experts) {
        // Appends rather than replaces, so a second delivery adds to the rows already shown.
        this.experts.addAll(experts);
        expertAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {

    }

    /**
     * showName, showError and showTip all show the given HTML with the retake button and hide the
     * example.
     */
    @Override
    public void showName(String result) {
        dismissLoading();
        mBtnAgain.setVisibility(View.VISIBLE);
        mLlExample.setVisibility(View.GONE);
        mWvResult.loadUrl("性格测试");
        mWvResult.loadDataWithBaseURL(baseUrl, result, "text/html", "utf-8", null);
    }

    /**
     * saveResult, saveScore and saveSelection each hide the retake button and show the example
     * with a fixed image: holland, mult and mbti in that order, whatever testType is. Each also
     * keeps content and describe for a later saveTestResult.
     */
    @Override
    public void saveResult(String result, String content, String describe) {
        dismissLoading();
        mBtnAgain.setVisibility(View.GONE);
        mLlExample.setVisibility(View.VISIBLE);
        mIvExample.setImageResource(R.mipmap.test_holland);
        this.content = content;
        this.resultText = describe;
        mWvResult.loadUrl("性格测试");
        mWvResult.loadDataWithBaseURL(baseUrl, result, "text/html", "utf-8", null);
    }

    @Override
    public void saveScore(String result, String content, String describe) {
        dismissLoading();
        mBtnAgain.setVisibility(View.GONE);
        mLlExample.setVisibility(View.VISIBLE);
        mIvExample.setImageResource(R.mipmap.test_mult);
        this.content = content;
        this.resultText = describe;
        mWvResult.loadUrl("性格测试");
        mWvResult.loadDataWithBaseURL(baseUrl, result, "text/html", "utf-8", null);
    }

    @Override
    public void saveSelection(String result, String content, String describe) {
        dismissLoading();
        mBtnAgain.setVisibility(View.GONE);
        mLlExample.setVisibility(View.VISIBLE);
        mIvExample.setImageResource(R.mipmap.test_mbti);
        this.content = content;
        this.resultText = describe;
        mWvResult.loadUrl("性格测试");
        mWvResult.loadDataWithBaseURL(baseUrl, result, "text/html", "utf-8", null);
    }

    @Override
    public void showError(String tip) {
        dismissLoading();
        mBtnAgain.setVisibility(View.VISIBLE);
        mLlExample.setVisibility(View.GONE);
        mWvResult.loadUrl("性格测试");
        mWvResult.loadDataWithBaseURL(baseUrl, tip, "text/html", "utf-8", null);
    }

    @Override
    public void showTip(String tip) {
        dismissLoading();
        mBtnAgain.setVisibility(View.VISIBLE);
        mLlExample.setVisibility(View.GONE);
        mWvResult.loadUrl("性格测试");
        mWvResult.loadDataWithBaseURL(baseUrl, tip, "text/html", "utf-8", null);
    }

    /**
     * Hides the loading and shows a network-error toast; the page and buttons stay as they were.
     */
    @Override
    public void hideLoading() {
        dismissLoading();
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.ib_back, R.id.btn_again, R.id.btn_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                back();
                break;
            case R.id.btn_again:
                // Restarts the flow at the intro for the type this screen was opened with, and
                // closes this screen.
                String type = getIntent().getStringExtra("type");
                Intent intent = new Intent(TestResultActivity.this, TestIntroActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_vip:
                goToOrder();
                break;
        }
    }

    public final void back() {
        finish();
    }

    /**
     * Sends the kept result for the current type: mbti goes to cancelBooking, holland to
     * bookExpert, and mult to loadExpertDetail, which gets no resultText. ORDER_TEST defaults to
     * an empty string, and only the mbti branch calls showLoading3.
     */
    public final void saveTestResult() {
        int userId = prefHelper.getInt("USER_ID");
        // Any stored id of 0 or less is sent as 0; for example, -1 becomes 0.
        if (userId <= 0) userId = 0;
        // Nothing is sent while content is blank, as after a code 200 start with no later save
        // callback.
        if (StringUtils.isBlank(content)) return;
        String result = prefHelper.getString("ORDER_TEST", "");
        if (TextUtils.equals(testType, "mbti")) {
            resultPresenter.cancelBooking(content, resultText, userId, result);
            showLoading3();
        } else if (TextUtils.equals(testType, "holland")) {
            resultPresenter.bookExpert(content, resultText, userId, result);
        } else if (TextUtils.equals(testType, "mult")) {
            resultPresenter.loadExpertDetail(content, userId, result);
        }
    }

    /**
     * Each known type opens ordering as a single service with its own name. Any other type opens
     * OrderModeActivity with no extras.
     */
    public final void goToOrder() {
        Intent intent = new Intent(this, OrderModeActivity.class);
        if (TextUtils.equals(testType, "mbti")) {
            intent.putExtra("type", "single");
            intent.putExtra("serviceName", "Mbti测试");
        } else if (TextUtils.equals(testType, "holland")) {
            intent.putExtra("type", "single");
            intent.putExtra("serviceName", "霍兰德测试");
        } else if (TextUtils.equals(testType, "mult")) {
            intent.putExtra("type", "single");
            intent.putExtra("serviceName", "多元智能测试");
        }
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears ORDER_TEST so a later result screen's retry does not send this value.
        prefHelper.putString2("ORDER_TEST", "");
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key goes through back(), and returning true stops the default handling.
        if (i == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }

        return super.onKeyDown(i, keyEvent);
    }

    @Subscribe
    public void getPermissionEvent(PermissionEvent event) {
        // Only retry events resend; other event types are ignored.
        if (event.getType() == PermissionEvent.TYPE_RETRY) {
            saveTestResult();
        }
    }
}
