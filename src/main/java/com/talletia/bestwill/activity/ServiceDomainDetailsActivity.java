/*
 * Edits one serving area, passed in as the Serializable extra ServingAreaResp, letting the user
 * open it, update its price and description, or close it. Clicks go through onClick to
 * submitAction, which validates the inputs for open and update, shows the loading dialog and runs
 * the network call on a worker thread; close asks for confirmation first. On success the worker
 * posts code 1 then code 3 to the handler, and on failure it posts code 2; code 0 means no
 * network. On code 1 the screen finishes with RESULT_OK, which makes the list screen reload.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.datainterface.NetInterface_Expert;
import com.talletia.bestwill.datainterface.PersonDataInterface;
import com.talletia.bestwill.datainterface.req.SetServingAreaInput;
import com.talletia.bestwill.datainterface.res.ServingAreaResp;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.ConfirmDialog;
import com.talletia.bestwill.widget.LoadingDialog;
import com.talletia.bestwill.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 服务领域
 *
 */
public class ServiceDomainDetailsActivity extends TitleBaseActivity implements View.OnClickListener {

    private LoadingDialog loadingDialog;
    private EditText priceInput;
    private EditText contentInput;
    private TextView openButton;
    private TextView updateButton;
    private TextView closeButton;
    private ServingAreaResp servingArea;
    /**
     * Holds the validated price; it is set on the main thread before the worker thread starts, and
     * the worker reads it when building the request.
     */
    private int price;
    private final int ACTION_CLOSE = 0;
    private final int ACTION_OPEN = 1;
    private final int ACTION_UPDATE = 2;

    /**
     * Minimum trimmed description length in characters, and the lowest accepted price.
     */
    private final int MIN_CONTENT_LENGTH = 29;
    private final int MIN_PRICE = 1;

    private void submitAction(final int action) {

        if (NetworkUtil2.isNetworkAvailable()) {
            // Both inputs are trimmed first, so surrounding spaces count toward neither the digit
            // check nor the description length.
            String price = priceInput.getText().toString().trim();
            final String content = contentInput.getText().toString().trim();
            if(action == ACTION_OPEN || action == ACTION_UPDATE){
                // The pattern by itself also accepts an empty string, hence the separate empty
                // check; values like "12.5" or "-3" are rejected here.
                if (price.equals("") || !price.matches("^[0-9]*$")) {
                    ToastUtil.show(this, "请输入纯数字金额", 1000);
                    return;
                }
                // More than five digits is refused, which also keeps the Integer.parseInt calls
                // below within int range; for example, "123456" stops here while "99999" goes on.
                if (price.length() > 5) {
                    ToastUtil.show(this, "请输入金额不大于10000", 1000);
                    return;
                }
                // Checked only when servingArea is non-null; a price of 300 against a big_price of
                // 200 is refused, and the message names the cap.
                if (servingArea != null && Integer.parseInt(price) > servingArea.getBig_price()) {
                    ToastUtil.show(this, "该项服务价格不能超过" + servingArea.getBig_price() + "元", 1000);
                    return;
                }
                if (content.equals("") || (content.length()) < MIN_CONTENT_LENGTH) {
                    ToastUtil.show(this, "请输入至少" + MIN_CONTENT_LENGTH + "字的服务内容", 1000);
                    return;
                }
                this.price = Integer.parseInt(price);
                // Leading zeros pass the earlier checks, so "0" or "000" reaches this point,
                // parses to 0 and fails the minimum; "00150" becomes 150.
                if(this.price < MIN_PRICE){
                    ToastUtil.show(this, "请设置服务价格不低于" + MIN_PRICE + "元", 1000);
                    return;
                }
            }


            // Shown for close as well, before the confirm dialog appears; that dialog's cancel
            // callback dismisses it.
            NetworkUtil2.showLoading(loadingDialog, this);
            if (action == ACTION_OPEN || action == ACTION_UPDATE) {
                new Thread() {
                    @Override
                    public void run() {
                        SetServingAreaInput input = new SetServingAreaInput();
                        input.setPrice(ServiceDomainDetailsActivity.this.price);
                        input.setPwd(PersonDataInterface.getPwd());
                        // The description goes through NetworkUtil2.encodeText before sending, and
                        // the price sent is the field set during validation, not the local string.
                        input.setServiceBrief(NetworkUtil2.encodeText(content));
                        input.setServiceId(servingArea.getServiceId());
                        input.setServiceName(servingArea.getName());
                        input.setUid(PersonDataInterface.getUserInfo().getId());
                        try {
                            NetInterface_Expert.setServingArea(input);
                            // Posted in this order, so the handler handles 1, setting the result
                            // and finishing, before 3, the broadcast.
                            handler.obtainMessage(1).sendToTarget();
                            handler.sendEmptyMessage(3);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }
                }.start();
            } else if (action == ACTION_CLOSE && !this.isFinishing()) {
                // Close has no input checks; the request is sent only after the user confirms.
                new ConfirmDialog(this, "是否确定关闭", "是", "否", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    NetInterface_Expert.closeOneServingArea(PersonDataInterface.getUserInfo().getId(), PersonDataInterface.getPwd(), servingArea.getServiceId());
                                    handler.obtainMessage(1).sendToTarget();
                                    handler.sendEmptyMessage(3);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        }.start();
                    }

                    @Override
                    public void onCancel() {
                        loadingDialog.dismiss();
                    }
                }).show();
            }
        } else {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
            // Code 0 has no case in the handler, so it only leads to the dialog being dismissed
            // after the switch.
            handler.sendEmptyMessage(0);
        }
    }

    HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread for every code posted from submitAction, and each one ends
            // with the loading dialog dismissed.
            switch (msg.what) {
                case 1:
                    Intent intent = new Intent();  //定义一个新的intent
                    setResult(RESULT_OK, intent);//回传标志和intent
                    finish();//结束当前界面
                    break;
                case 2:
                    ToastUtil.show(ServiceDomainDetailsActivity.this, "操作失败，请重新测试", 1000);
                    break;
                case 3:
                    // Sent after each successful open, update or close.
                    ServiceDomainDetailsActivity.this.sendBroadcast(new Intent("teacher_upgrade_expert"));
                    break;
                default:
                    break;
            }

            loadingDialog.dismiss();
        }
    });

    private void loadServingArea() {
        // Reads back the entry the list screen put under this key; this must run before initViews,
        // which uses servingArea without a null check.
        servingArea = (ServingAreaResp) getIntent().getSerializableExtra("ServingAreaResp");
        if (servingArea != null)
            setTitleText(servingArea.getName());
    }

    private TextView cancelButton;
    private ImageView backButton;

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        backButton = (ImageView) findViewById(R.id.iv_back);

        // The title bar shows a cancel text in place of the back icon. Both cancel and onBack
        // finish without setting a result, so the caller does not reload.
        cancelButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);

        priceInput = (EditText) findViewById(R.id.edt_price);
        contentInput = (EditText) findViewById(R.id.edt_content);
        openButton = (TextView) findViewById(R.id.tv_open);
        updateButton = (TextView) findViewById(R.id.tv_update);
        closeButton = (TextView) findViewById(R.id.tv_close);
        openButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // A stored price of 0 is shown as an empty field so the user has to type one; otherwise
        // the cursor is placed after the last digit.
        String price = servingArea.getPrice() + "";
        if (price.equals("0")) {
            priceInput.setText("");
        } else {
            priceInput.setText(price);
            priceInput.setSelection(price.length());
        }
        contentInput.setText(servingArea.getBrief());
        // An isOpen of 1 offers update and close, and any other value offers only open; INVISIBLE
        // rather than GONE keeps the hidden buttons' space in the layout.
        if(servingArea.getIsOpen() == 1){
            openButton.setVisibility(View.INVISIBLE);
            updateButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            openButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open:
                submitAction(ACTION_OPEN);
                break;
            case R.id.tv_update:
                submitAction(ACTION_UPDATE);
                break;
            case R.id.tv_close:
                submitAction(ACTION_CLOSE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_service_domain_details);
        // Created before initViews and before any click can reach submitAction, which shows it.
        loadingDialog = new LoadingDialog(this);
        loadServingArea();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ServiceDomainDetailsActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ServiceDomainDetailsActivity");
    }


}
