/*
 * Shows an order summary for one of three order types read from the type extra (willform, service
 * or question) and sends the buyer on to WillFormPayActivity with the price split into a score
 * deduction and a cash fee. initData fills the header from intent extras and asks ValuePresenter
 * for the user's available score. showValue stores that score, and until it runs availableScore
 * stays -1, which makes both submit paths stop with a network-error toast. The pay button sends
 * service orders through submitServiceOrder, which also checks buyer name and phone, and the other
 * two types through submitOrder. A RESULT_OK from the pay screen is passed back to this screen's
 * caller before it closes.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Expert;
import com.talletia.bestwill.bean.PushRequest;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.CommitQuestionRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.recycler.CircleCropTransform;
import presenter.ValuePresenter;
import util.SpUtils;
import view.ValueView;
import com.bumptech.glide.Glide;

/**
 * 提交订单Activity
 */
public class OrderConfirmActivity extends BaseActivity implements ValueView {

    /**
     * Created in initData with this activity as its ValueView; requestValue is issued there with
     * the stored USER_ID.
     */
    private ValuePresenter presenter;
    private LinearLayout contentLayout;
    private ImageView avatarView;
    private TextView nameView;
    private TextView priceView;
    private ImageButton backButton;
    private Button payButton;
    /**
     * Order amount shown after the ￥ sign; set from the Expert for willform orders and from the
     * price extra otherwise, and halved to cap the score deduction.
     */
    private int price;

    /**
     * -1 means no score reply has arrived yet; both submit methods refuse to build a pay intent
     * while this is negative.
     */
    private int availableScore = -1;
    /**
     * Whether the score deduction applies; showValue sets it false when the score is 0 and true
     * for any other value.
     */
    private boolean useScore = true;

    private CheckBox agreeCheckBox;
    /**
     * Source of USER_ID for the score request in initData.
     */
    private SpUtils userStore;

    // 商品图标
    private ImageView iconView;
    // 类目名称
    private TextView moduleNameView;
    // 订单提交文字
    private TextView submitText;
    // 购买人姓名手机号码
    private EditText nameInput;
    private EditText phoneInput;
    /**
     * Made visible only for service orders, which are the only type that collects buyer name and
     * phone.
     */
    private LinearLayout submitLayout;
    // 服务名称
    private String moduleName;
    // 专家填报
    private Expert expert;
    // 订单类型：willform / service / question
    private String orderType;
    /**
     * Read from the intent for willform orders and passed unchanged to the pay screen.
     */
    private PushRequest pushRequest;
    /**
     * Read from the intent for question orders and passed unchanged to the pay screen.
     */
    private CommitQuestionRequest questionRequest;

    private TextView agreementLink;
    private LinearLayout extraLayout;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_order_comfirm);
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * Needs initViews to have run first, since every branch writes into avatarView, nameView and
     * priceView; an unknown or missing type fills nothing and leaves price at 0.
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void initData() {
        presenter = new ValuePresenter(this);
        Intent intent = getIntent();
        userStore = new SpUtils(this);
        int userId = userStore.getInt("USER_ID");
        // Starts the score request now; until showValue answers, availableScore stays -1 and
        // submitting shows the network-error toast.
        presenter.requestValue(userId);
        orderType = intent.getStringExtra("type");
        if (TextUtils.equals(orderType, "willform")) {
            // The expert extra is dereferenced directly below, so willform callers must supply it.
            expert = (Expert) intent.getSerializableExtra("expert");
            pushRequest = (PushRequest) intent.getSerializableExtra("pushRequest");
            WillFormDetails willForm = (WillFormDetails) intent.getSerializableExtra("willFormDetails");
            int willFormId = intent.getIntExtra("willFormId", 0);
            Glide.with(this)
                    .load(expert.getHeadImageURL())
                    .placeholder(R.mipmap.default_expa)
                    .transform(new CircleCropTransform(this))
                    .into(avatarView);
            nameView.setText(expert.getName());
            priceView.setText("￥" + expert.getPrice());
            moduleName = intent.getStringExtra("moduleName");
            // The deduction maths in submitOrder uses this field, which matches the expert price
            // passed to the pay screen.
            price = expert.getPrice();
        } else if (TextUtils.equals(orderType, "service")) {
            int goodsId = intent.getIntExtra("goodsId", 0);
            int expertId = intent.getIntExtra("expertId", 0);
            price = intent.getIntExtra("price", 0);
            String icon = intent.getStringExtra("icon");
            String head = intent.getStringExtra("expertHead");
            String expertName = intent.getStringExtra("expertName");
            moduleName = intent.getStringExtra("moduleName");
            Glide.with(this)
                    .load(head)
                    .placeholder(R.mipmap.default_expa)
                    .transform(new CircleCropTransform(this))
                    .into(avatarView);
            nameView.setText(expertName);
            priceView.setText("￥" + price);
            Glide.with(this)
                    .load(icon)
                    .placeholder(R.mipmap.icon_default)
                    .transform(new CircleCropTransform(this))
                    .into(iconView);
            moduleNameView.setText(moduleName);
            submitText.setText("提交订单");
            submitLayout.setVisibility(View.VISIBLE);
            // The button starts grey because both buyer fields are empty; ButtonStateWatcher
            // restores its background once both are filled.
            payButton.setBackgroundColor(Color.parseColor("#C5C5C5"));
        } else if (TextUtils.equals(orderType, "question")) {
            int goodsId = intent.getIntExtra("goodsId", 0);
            int expertId = intent.getIntExtra("expertId", 0);
            price = intent.getIntExtra("price", 0);
            String head = intent.getStringExtra("expertHead");
            String expertName = intent.getStringExtra("expertName");
            moduleName = intent.getStringExtra("moduleName");
            questionRequest = (CommitQuestionRequest) intent.getSerializableExtra("questionRequest");
            Glide.with(this)
                    .load(head)
                    .placeholder(R.mipmap.default_expa)
                    .transform(new CircleCropTransform(this))
                    .into(avatarView);
            nameView.setText(expertName);
            priceView.setText("￥" + price);
            moduleNameView.setText(moduleName);
        }
    }

    /**
     * Looks up every widget field; initData and initListeners write to or attach to these, so this
     * must run before them.
     */
    @Override
    public void initViews() {
        backButton = findViewById(R.id.button_back);
        avatarView = findViewById(R.id.image_head);
        nameView = findViewById(R.id.text_name);
        priceView = findViewById(R.id.tv_price);
        contentLayout = findViewById(R.id.layout_content);
        payButton = findViewById(R.id.button_pay);
        agreeCheckBox = findViewById(R.id.checkbox_agree);
        iconView = findViewById(R.id.image_icon);
        moduleNameView = findViewById(R.id.text_module_name);
        agreementLink = findViewById(R.id.text_agreement);
        extraLayout = findViewById(R.id.layout_extra);
        submitText = findViewById(R.id.text_submit);
        submitLayout = findViewById(R.id.layout_submit);
        nameInput = findViewById(R.id.edit_name);
        phoneInput = findViewById(R.id.edit_phone);
    }

    @Override
    public void initListeners() {
        // Swaps the check image to match the new state; the checked flag itself is read again at
        // submit time.
        agreeCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (agreeCheckBox.isChecked()) {
                agreeCheckBox.setButtonDrawable(R.mipmap.xuanzhong_icon);
            } else {
                agreeCheckBox.setButtonDrawable(R.mipmap.xuanzhong_icon2);
            }
        });
        // Reads orderType, so initData must already have run; only service orders get the
        // buyer-field watchers.
        if (!TextUtils.isEmpty(orderType)) {
            if (TextUtils.equals(orderType, "service")) {
                // 购买人姓名手机号码监听
                nameInput.addTextChangedListener(new ButtonStateWatcher());
                phoneInput.addTextChangedListener(new ButtonStateWatcher());
            }
        }
    }

    /**
     * Pay routing depends on orderType; an unknown type makes the pay button do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == payButton) {
            if (TextUtils.equals(orderType, "question") || (TextUtils.equals(orderType, "willform"))) {
                submitOrder();
            } else if (TextUtils.equals(orderType, "service")) {
                submitServiceOrder();
            }
        } else if (view == agreementLink) {
            openAgreement();
        }
    }

    /**
     * 提交服务订单
     */
    private void submitServiceOrder() {
        String name = nameInput.getText().toString().trim();
        String phoneNumber = phoneInput.getText().toString().trim();
        if (name != null && name.length() > 0) {
            if (phoneNumber != null && phoneNumber.length() > 0) {
                // 判断手机号码格式是否正确
                Pattern p = Pattern.compile("^((\\+86)|(86))?[1][3456789][0-9]{9}$");
                Matcher m = p.matcher(phoneNumber);
                boolean isphoneNumber = m.matches();
                if (isphoneNumber) {
                    if (agreeCheckBox.isChecked()) {
                        if (availableScore >= 0) {
                            Intent intent = getIntent();
                            // Ids, price and module name are read again from the launching intent
                            // rather than taken from the fields set in initData.
                            int goodsId = intent.getIntExtra("goodsId", 0);
                            int expertId = intent.getIntExtra("expertId", 0);
                            price = intent.getIntExtra("price", 0);
                            moduleName = intent.getStringExtra("moduleName");
                            Intent payIntent = new Intent(OrderConfirmActivity.this, WillFormPayActivity.class);
                            payIntent.putExtra("type", "service");
                            payIntent.putExtra("price", price);
                            payIntent.putExtra("moduleName", moduleName);
                            payIntent.putExtra("buyerName", name);
                            payIntent.putExtra("expertId", expertId);
                            payIntent.putExtra("goodsId", goodsId);
                            payIntent.putExtra("phoneNumber", phoneNumber);
                            // Score may cover at most half the price (integer division rounds
                            // down) and never more than the user has; with price 100 the cap is
                            // 50, so 30 available gives userScore 30 and fee 70, while 80
                            // available gives userScore 50 and fee 50.
                            int userScore = price / 2;
                            if (useScore) {
                                if (userScore >= availableScore) {
                                    payIntent.putExtra("userScore", availableScore);
                                    payIntent.putExtra("fee", price - availableScore);
                                } else {
                                    payIntent.putExtra("userScore", userScore);
                                    payIntent.putExtra("fee", price - userScore);
                                }
                            } else {
                                payIntent.putExtra("userScore", 0);
                                payIntent.putExtra("fee", price);
                            }
                            // Request code 0 is what onActivityResult matches to close this screen
                            // after a successful payment.
                            startActivityForResult(payIntent, 0);
                        } else {
                            Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请先阅读并同意服务协议", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OrderConfirmActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "真实姓名不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检测用户名称和手机号码是否为空
     */
    public class ButtonStateWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Reads both fields rather than just the edited one, so either watcher gives the same
         * result: grey when either trimmed text is empty, the rounded background otherwise. Only
         * the look changes; submitServiceOrder still validates on click.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            String nameString = nameInput.getText().toString().trim();
            String phoneString = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(nameString) || nameString.length() == 0 || TextUtils.isEmpty(phoneString) || phoneString.length() == 0) {
                payButton.setBackgroundColor(Color.parseColor("#C5C5C5"));
            } else {
                payButton.setBackgroundResource(R.drawable.btn_bg_radius);
            }
        }
    }

    /**
     * Opens the service agreement in DetailsActivity as a url-type item, with the address passed
     * through ServerHost.url.
     */
    private void openAgreement() {
        Intent intent = new Intent(OrderConfirmActivity.this, DetailsActivity.class);
        intent.putExtra("type", "url");
        intent.putExtra("url", ServerHost.url("http://docs.example/document/%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html"));
        startActivity(intent);
    }

    /**
     * Used for willform and question orders; the agreement is checked first, then whether the
     * score has loaded, and the pay intent is then built for the type.
     */
    private void submitOrder() {
        if (agreeCheckBox.isChecked()) {
            if (availableScore >= 0) {
                if (TextUtils.equals(orderType, "willform")) {
                    Intent payIntent = new Intent(OrderConfirmActivity.this, WillFormPayActivity.class);
                    payIntent.putExtra("type", "willform");
                    payIntent.putExtra("pushRequest", pushRequest);
                    // Price, expert id and goods id come from the Expert object, and the deduction
                    // below uses the same price through the field set in initData.
                    payIntent.putExtra("price", expert.getPrice());
                    payIntent.putExtra("expertId", expert.getId());
                    payIntent.putExtra("goodsId", expert.getGoodsId());
                    int userScore = price / 2;
                    if (useScore) {
                        if (userScore >= availableScore) {
                            payIntent.putExtra("userScore", availableScore);
                            payIntent.putExtra("fee", price - availableScore);
                        } else {
                            payIntent.putExtra("userScore", userScore);
                            payIntent.putExtra("fee", price - userScore);
                        }
                    } else {
                        payIntent.putExtra("userScore", 0);
                        payIntent.putExtra("fee", price);
                    }
                    startActivityForResult(payIntent, 0);
                } else if (TextUtils.equals(orderType, "question")) {
                    // Question orders take their ids from the launching intent, as the service
                    // path does.
                    Intent intent = getIntent();
                    int goodsId = intent.getIntExtra("goodsId", 0);
                    int expertId = intent.getIntExtra("expertId", 0);
                    Intent payIntent = new Intent(OrderConfirmActivity.this, WillFormPayActivity.class);
                    payIntent.putExtra("type", "question");
                    payIntent.putExtra("price", price);
                    payIntent.putExtra("moduleName", moduleName);
                    payIntent.putExtra("questionRequest", questionRequest);
                    payIntent.putExtra("expertId", expertId);
                    payIntent.putExtra("goodsId", goodsId);
                    // Same cap as the service path: with price 60 the cap is 30, so a score of 10
                    // gives userScore 10 and fee 50.
                    int userScore = price / 2;
                    if (useScore) {
                        if (userScore >= availableScore) {
                            payIntent.putExtra("userScore", availableScore);
                            payIntent.putExtra("fee", price - availableScore);
                        } else {
                            payIntent.putExtra("userScore", userScore);
                            payIntent.putExtra("fee", price - userScore);
                        }
                    } else {
                        payIntent.putExtra("userScore", 0);
                        payIntent.putExtra("fee", price);
                    }
                    startActivityForResult(payIntent, 0);
                }
            } else {
                Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请先阅读并同意服务协议", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the score reply and decides whether the deduction applies; the price text is redrawn
     * with the full price, because the deduction is only worked out at submit time.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showValue(Integer score) {
        hideLoading2();
        availableScore = score;
        if (availableScore == 0 && useScore) {
            useScore = false;
        } else {
            useScore = true;
        }
        int temp = price / 2;
        updatePriceText();
    }

    @SuppressLint("SetTextI18n")
    private void updatePriceText() {
        priceView.setText("￥" + price);
    }

    /**
     * Also reveals contentLayout once loading finishes.
     */
    @Override
    public void hideLoading() {
        hideLoading2();
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Success on the pay screen bubbles up, so this screen reports RESULT_OK to its own caller and
     * closes; any other result leaves it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent records the span while this screen is
        // visible.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
