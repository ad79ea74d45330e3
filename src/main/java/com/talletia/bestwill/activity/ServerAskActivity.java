/*
 * Lets the user write a question, pick one of a fixed set of categories and submit it, then reacts
 * to the result. initData reads the expert, service type and price from the launching intent,
 * shows the current time and builds a four-column category grid. initListeners keeps a live
 * character count and tracks the tapped category. submitQuestion builds a QuestionRequest from the
 * text, the category and stored preferences and hands it to QuestionPresenter3. The StatusView
 * callbacks then show a success popup and close the screen, open an order screen, or report a
 * network error.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.adapter.TextTabAdapter;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.requestbody.QuestionRequest;
import presenter.QuestionPresenter3;
import util.Navigator;
import util.SpUtils;
import util.ToastUtils;
import view.StatusView;

import event.PermissionEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class ServerAskActivity extends NewBaseActivity implements StatusView {

    @BindView(R.id.ib_back)
    ImageButton mIbBack;
    @BindView(R.id.et_question)
    EditText mEtQuestion;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.rv_type)
    RecyclerView mRvType;


    private QuestionPresenter3 presenter;
    /**
     * expertId, serviceType and price come from the launching intent; a serviceType of "toExpert"
     * decides what hideLoading puts into the order intent.
     */
    private int expertId;
    private String serviceType;
    private int price;
    SpUtils prefs3;

    /**
     * Fourteen category labels shown in the grid; the selected index picks the label that is sent
     * as the question type.
     */
    private String[] typeNames = {"留学深造", "大学专业", "填报技巧", "家长助考", "备考技巧", "心理减压", "学业规划", "自招综评", "提前批", "音体美", "高职招生", "合作办学", "港澳台", "国际班"};

    private TextTabAdapter typeAdapter;
    /**
     * Starts at 0, so the first category is preselected and a submission has a type without any
     * tap.
     */
    private int selectedTypeIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hwt_ask;
    }


    @SuppressLint("SimpleDateFormat")
    @Override
    public void initData() {
        Intent intent = getIntent();
        expertId = intent.getIntExtra("expertId", 0);
        serviceType = intent.getStringExtra("type");
        price = intent.getIntExtra("price", 0);

        prefs3 = new SpUtils(this);
        int userId = prefs3.getInt("USER_ID");
        // The timestamp is only displayed; it is not sent with the request.
        String time = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
        mTvTime.setText(time);

        mRvType.setLayoutManager(new GridLayoutManager(this, 4));
        typeAdapter = new TextTabAdapter(this, typeNames, selectedTypeIndex);
        mRvType.setAdapter(typeAdapter);

        // The presenter is given this activity, which implements StatusView and handles showEmpty,
        // hideLoading and showError.
        presenter = new QuestionPresenter3(this, this);
    }

    @Override
    public void initListener() {

        mEtQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so spaces count here even though submitQuestion trims
                // them; for example " ab " shows 4.
                int length = mEtQuestion.getText().toString().length();
                mTvNum.setText("字数 " + length);
            }
        });
        typeAdapter.setItemClickListener(new TextTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The field is what submitQuestion reads, and the adapter is told the position so
                // it can redraw the highlight.
                selectedTypeIndex = position;
                typeAdapter.setSelectedPosition(selectedTypeIndex);
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.iv_submit, R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_submit:
                submitQuestion();
                break;
        }
    }

    /**
     * Dims or restores the whole activity window; the changed attributes only take effect once
     * they are written back with setAttributes.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * An EventBus handler: a PermissionEvent carrying the matching request code retries the
     * submission with the current text and category.
     */
    @Subscribe
    public void getPermissionEvent(PermissionEvent event) {
        if (event.getRequestCode() == PermissionEvent.REQUEST_CODE) {
            submitQuestion();
        }
    }

    private void submitQuestion() {
        int userId = prefs3.getInt("USER_ID");
        // Any non-positive stored user id is sent as 0.
        if (userId <= 0) {
            userId = 0;
        }
        String content = mEtQuestion.getText().toString().trim();
        // The trimmed text must be at least 3 characters long: "ab" shows a toast and sends
        // nothing, while "abc" is submitted.
        if (content.length() <= 2) {
            Toast.makeText(this, "问题太短了哦", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedTypeIndex < 0) {
            Toast.makeText(this, "请选择问题分类", Toast.LENGTH_SHORT).show();
            return;
        }

        QuestionRequest request = new QuestionRequest();
        request.setExpertId(expertId);
        request.setQuestion(content);
        request.setStudents(prefs3.getString("STUDENTS_ORIGIN", "广东"));
        request.setUserId(userId);
        request.setType(typeNames[selectedTypeIndex]);

        // Reads the stored order id; showEmpty clears this key after a successful submit, so a
        // later question does not reuse it.
        request.setOrderId(prefs3.getString("ORDER_QUESTION", ""));
        presenter.loadQuestions(request);
        // The loading indicator goes up after the request starts; each callback below dismisses
        // it.
        showLoading3();
    }

    /**
     * The success path clears the stored order id, dims the window to 0.6 and shows a centred
     * confirmation popup.
     */
    @Override
    public void showEmpty() {
        prefs3.putString2("ORDER_QUESTION", "");
        dismissLoading();
        setWindowAlpha(0.6f);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_submit_success, null, true);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // The empty background drawable, together with outside-touchable and focusable, lets a tap
        // outside dismiss the popup; dismissal restores full opacity.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(mEtQuestion, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // After 1500 ms the screen returns RESULT_OK and closes, whether or not the popup was
        // dismissed first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK);
                finish();
            }
        }, 1500);
    }

    /**
     * Besides dismissing the loader, this opens OrderModeActivity when Navigator reports a
     * logged-in user. With serviceType "toExpert" it forwards price, expertId and the goodsId from
     * this activity's own intent under type "service"; any other value sends type "single".
     */
    @Override
    public void hideLoading() {
        dismissLoading();
        if (Navigator.isLoggedIn()) {
            Intent intent = getIntent();
            Intent orderIntent = new Intent(this, OrderModeActivity.class);
            if (TextUtils.equals(serviceType, "toExpert")) {
                orderIntent.putExtra("type", "service");
                orderIntent.putExtra("serviceName", "名师答疑");
                orderIntent.putExtra("toExpert", true);
                orderIntent.putExtra("price", price);
                orderIntent.putExtra("goodsId", intent.getIntExtra("goodsId", 0));
                orderIntent.putExtra("expertId", expertId);
            } else {
                orderIntent.putExtra("type", "single");
                orderIntent.putExtra("serviceName", "名师答疑");
            }
            this.startActivity(orderIntent);
        }
    }

    @Override
    public void showError() {
        dismissLoading();
        ToastUtils.showShortToast("网络错误，请检查网络后再试");
    }
}
