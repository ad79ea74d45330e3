/*
 * Shows whether the signed-in account is linked to a phone number, QQ and weixin, and lets the
 * user start linking or unlinking. initData reads USER_ID from SpUtils and asks LoginPresenter for
 * the link state. onAccountBindLoaded copies the three flags into fields, and updateBindViews
 * redraws every row, icon and button from those fields alone. The phone row opens
 * BindPhoneActivity with request code 0, and a RESULT_OK from it marks the phone linked. The bind
 * buttons confirm through a popup and call verifyCode; onLoginSuccess then marks that type linked
 * and, for a different user id, rewrites the stored session and starts AccessTokenTimeOutService.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.AccountBind;
import com.talletia.bestwill.bean.Login;
import com.talletia.bestwill.service.AccessTokenTimeOutService;

import presenter.LoginPresenter;

import util.SpUtils;

import view.AccountBindView;

public class AssociateAccountActivity extends BaseActivity implements AccountBindView {
    
    public ImageButton backButton;
    public LinearLayout phoneBindRow;
    public ImageView phoneStatusIcon;
    public TextView phoneStatusText;
    public LinearLayout qqBindRow;
    public ImageView qqStatusIcon;
    public TextView qqStatusText;
    public LinearLayout weixinBindRow;
    public ImageView weixinStatusIcon;
    public TextView weixinStatusText;
    public Button qqBindButton;
    public Button weixinBindButton;
    public View phoneDivider;
    /**
     * Shown and hidden together with qqBindRow in updateBindViews, as weixinDivider is with
     * weixinBindRow.
     */
    public View phoneDivider2;
    public View weixinDivider;
    /**
     * Built in initData from this activity; every request this screen makes goes through it.
     */
    public LoginPresenter associatePresenter;
    /**
     * Also created in initData. Its USER_ID keys every presenter request, and its USER_PHONE feeds
     * the masked phone text.
     */
    public SpUtils appPrefs;
    
    // -1 until loaded, 0 = not linked, 1 = linked
    public int qqBindState = -1;
    public int weixinBindState = -1;
    /**
     * openBindPhone acts only when this is 0, and onActivityResult sets it to 1 after a successful
     * bind.
     */
    public int phoneBindState = -1;
    
    /**
     * Only defers to BaseActivity.onCreate, which runs initLayout and initViews, builds the
     * loading dialog, then runs initData and initListeners in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_associate_account);
        MyApplication.getInstance().addActivity(this);
    }
    
    /**
     * Must run before initData, because any callback that reaches updateBindViews dereferences
     * these views.
     */
    @Override
    public void initViews() {
        backButton = findViewById(R.id.back_button);
        phoneDivider = findViewById(R.id.phone_divider);
        phoneBindRow = findViewById(R.id.phone_bind_row);
        phoneStatusIcon = findViewById(R.id.phone_status_icon);
        phoneStatusText = findViewById(R.id.phone_status_text);
        phoneDivider2 = findViewById(R.id.phone_divider2);
        qqBindRow = findViewById(R.id.qq_bind_row);
        qqStatusIcon = findViewById(R.id.qq_status_icon);
        qqStatusText = findViewById(R.id.qq_status_text);
        qqBindButton = findViewById(R.id.qq_bind_button);
        weixinDivider = findViewById(R.id.weixin_divider);
        weixinBindRow = findViewById(R.id.weixin_bind_row);
        weixinStatusIcon = findViewById(R.id.weixin_status_icon);
        weixinStatusText = findViewById(R.id.weixin_status_text);
        weixinBindButton = findViewById(R.id.weixin_bind_button);
    }
    
    /**
     * The loading dialog already exists here, since BaseActivity.onCreate builds it before calling
     * initData. It is dismissed by onAccountBindLoaded, onRequestFailed or onNetworkError.
     */
    @Override
    public void initData() {
        appPrefs = new SpUtils(this);
        associatePresenter = new LoginPresenter(this, this);
        
        int userId = appPrefs.getInt("USER_ID");
        associatePresenter.requestCode(userId);
        showLoading2();
    }
    
    @Override
    public void initListeners() {
    }
    
    /**
     * Marks the linked type first, so the screen updates even when the stored user is unchanged. A
     * loginType other than "weixin" or "qq" leaves every state as it was; for example, "qq" sets
     * qqBindState to 1 and shows the QQ row as linked.
     */
    @Override
    public void onLoginSuccess(Login login, String loginType, String phone) {
        String nickname;
        String role;
        
        if (TextUtils.equals(loginType, "weixin")) {
            weixinBindState = 1;
        } else if (TextUtils.equals(loginType, "qq")) {
            qqBindState = 1;
        }
        
        updateBindViews();
        
        // The session is rewritten only when the returned user id differs from the stored one; for
        // the same id the stored values are kept.
        if (appPrefs.getInt("USER_ID") != login.getUserId()) {
            appPrefs.putInt2("USER_ID", login.getUserId());
            appPrefs.putString2("USER_IMAGEHEAD", login.getHeadImageUrl());
            appPrefs.putString2("USER_NAME", login.getName());
            
            nickname = login.getNickName();
            // A null or empty nickname is stored as the placeholder "昵称", so this path never
            // writes an empty USER_NICKNAME.
            if (nickname == null || TextUtils.equals("", nickname)) {
                nickname = "昵称";
            }
            appPrefs.putString2("USER_NICKNAME", nickname);
            appPrefs.putString2("USER_LOGIN_TYPE", loginType);
            // The phone argument is stored under the USER_PASSWORD key.
            appPrefs.putString2("USER_PASSWORD", phone);
            appPrefs.putString2("USER_TYPE", login.getToken().getRole());
            
            // Any isAdmin value other than 1 is stored as 0, so USER_ISADMIN only ever holds 0 or
            // 1 from here.
            if (login.getIsAdmin() == 1) {
                appPrefs.putInt2("USER_ISADMIN", 1);
            } else {
                appPrefs.putInt2("USER_ISADMIN", 0);
            }
            
            role = login.getStudents();
            // An empty value or "不限" is not written, so the previously stored STUDENTS_ORIGIN
            // stays in place.
            if (role != null && !TextUtils.equals(role, "") && !TextUtils.equals(role, "不限")) {
                appPrefs.putString2("STUDENTS_ORIGIN", role);
            }
            
            appPrefs.putString2("REFRESH_TOKEN", login.getToken().getRefreshToken());
            appPrefs.putString2("ACCESS_TOKEN", login.getToken().getAccessToken());
            appPrefs.putLong2("EXPIRE_TIME", login.getToken().getExpireTime());
            
            // A failure to start the token-expiry service is swallowed; the new tokens are already
            // saved by this point.
            try {
                startService(new Intent(this, AccessTokenTimeOutService.class));
            } catch (Exception e) {
                // 忽略
            }
        }
    }
    
    /**
     * Repeats the link-state request from initData, but without showing the loading dialog.
     */
    @Override
    public void reloadAccountBind() {
        int userId = appPrefs.getInt("USER_ID");
        associatePresenter.requestCode(userId);
    }
    
    /**
     * Dispatches by view identity; a click on any other view is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == phoneBindRow) {
            openBindPhone();
        } else if (view == qqBindRow) {
            unbindQq();
        } else if (view == weixinBindRow) {
            unbindWeixin();
        } else if (view == qqBindButton) {
            showBindDialog("qq");
        } else if (view == weixinBindButton) {
            showBindDialog("weixin");
        }
    }
    
    /**
     * Dims the whole activity window. showBindDialog sets 0.6 while its popup is open, and the
     * popup's dismiss listener restores 1.0.
     */
    public final void setWindowAlpha(float alpha) {
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
    
    /**
     * Only a phoneBindState of exactly 0 opens the bind screen; both 1 and the unloaded -1 show
     * the toast. BindPhoneActivity.initData reads these extras, and request code 0 is the one
     * onActivityResult checks.
     */
    public final void openBindPhone() {
        if (phoneBindState != 0) {
            Toast.makeText(this, "手机号不可解除关联", Toast.LENGTH_SHORT).show();
            return;
        }
        
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("userId", appPrefs.getInt("USER_ID"));
        String loginType = appPrefs.getString("USER_LOGIN_TYPE", "");
        intent.putExtra("loginType", loginType);
        startActivityForResult(intent, 0);
    }
    
    /**
     * Acts only when qqBindState is exactly 0; for 1 or the unloaded -1 it returns without any
     * feedback.
     */
    public final void unbindQq() {
        if (qqBindState != 0) {
            return;
        }
        associatePresenter.cancelLogin();
    }
    
    /**
     * Uses the same gate as unbindQq, applied to weixinBindState before calling startCountdown.
     */
    public final void unbindWeixin() {
        if (weixinBindState != 0) {
            return;
        }
        associatePresenter.startCountdown();
    }
    
    /**
     * Dims the window, then shows a confirmation popup centred in the window; phoneBindRow only
     * supplies the window to attach to. Confirming dismisses the popup and binds the loginType
     * captured here.
     */
    public final void showBindDialog(final String loginType) {
        setWindowAlpha(0.6f);
        final android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(this);
        View contentView = android.view.LayoutInflater.from(this).inflate(R.layout.dialog_delete_up, null);
        EditText editText = contentView.findViewById(R.id.r_password);
        popupWindow.setContentView(contentView);
        // A non-null background, together with outside-touchable and focusable, lets an outside
        // tap or a back press dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both dimensions.
        popupWindow.setWidth(-2);
        popupWindow.setHeight(-2);
        popupWindow.showAtLocation(phoneBindRow, android.view.Gravity.CENTER, 0, 0);
        // Every way of closing the popup (cancel, confirm or outside tap) passes through this
        // listener, so the window alpha is always restored.
        popupWindow.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        
        contentView.findViewById(R.id.r_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        
        contentView.findViewById(R.id.r_adjust).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window alpha before the loading dialog appears.
                popupWindow.dismiss();
                bindAccountType(loginType);
            }
        });
    }
    
    /**
     * Issues verifyCode for the stored user and the chosen type, then shows the loading dialog.
     */
    public final void bindAccountType(String loginType) {
        int userId = appPrefs.getInt("USER_ID");
        associatePresenter.verifyCode(userId, loginType);
        showLoading2();
    }
    
    @Override
    public void onRequestFailed(String error) {
        hideLoading2();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public void onNetworkError() {
        hideLoading2();
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Copies the server flags as given; any value other than 1 later renders as not linked.
     */
    @Override
    public void onAccountBindLoaded(AccountBind accountBind) {
        hideLoading2();
        qqBindState = accountBind.getHasQq();
        weixinBindState = accountBind.getHasWeixin();
        phoneBindState = accountBind.getHasCellphone();
        updateBindViews();
    }
    
    /**
     * Rebuilds the screen from the three state fields only. For each type, 1 shows the linked icon
     * and dark text, while 0 and -1 both show the grey unlinked look.
     */
    @SuppressLint("SetTextI18n")
    public final void updateBindViews() {
        if (qqBindState == 1) {
            qqStatusIcon.setImageResource(R.mipmap.city_ic_select_y);
            qqStatusText.setText("已关联");
            qqStatusText.setTextColor(Color.parseColor("#242424"));
        } else {
            qqStatusIcon.setImageResource(R.mipmap.city_ic_select_n);
            qqStatusText.setText("未关联");
            qqStatusText.setTextColor(Color.parseColor("#C5C5C5"));
        }
        
        if (weixinBindState == 1) {
            weixinStatusIcon.setImageResource(R.mipmap.weixin_f_y);
            weixinStatusText.setText("已关联");
            weixinStatusText.setTextColor(Color.parseColor("#242424"));
        } else {
            weixinStatusIcon.setImageResource(R.mipmap.weixin_f_n);
            weixinStatusText.setText("未关联");
            weixinStatusText.setTextColor(Color.parseColor("#C5C5C5"));
        }
        
        if (phoneBindState == 1) {
            phoneStatusIcon.setImageResource(R.mipmap.city_ic_phone_y);
            String userPhone = appPrefs.getString("USER_PHONE", "");
            // show an 11-digit number with its middle four digits masked
            if (!TextUtils.isEmpty(userPhone) && userPhone.length() == 11) {
                // For example, "13812345678" becomes "138****5678", built from characters 0–3 and
                // 7–11. A stored phone of any other length shows "已关联" instead.
                String maskedPhone = userPhone.substring(0, 3) + "****" + userPhone.substring(7, 11);
                phoneStatusText.setText(maskedPhone);
            } else {
                phoneStatusText.setText("已关联");
            }
            phoneStatusText.setTextColor(Color.parseColor("#242424"));
        } else {
            phoneStatusIcon.setImageResource(R.mipmap.city_ic_phone_n);
            phoneStatusText.setText("未关联");
            phoneStatusText.setTextColor(Color.parseColor("#C5C5C5"));
        }
        
        // Only these three combinations change row visibility; when both are 1, or either is still
        // -1, the rows keep whatever visibility they had. With qq 1 and weixin 0, the weixin row
        // and its divider are hidden.
        if (qqBindState == 0 && weixinBindState == 0) {
            phoneDivider2.setVisibility(View.VISIBLE);
            qqBindRow.setVisibility(View.VISIBLE);
            weixinDivider.setVisibility(View.VISIBLE);
            weixinBindRow.setVisibility(View.VISIBLE);
        } else if (qqBindState == 1 && weixinBindState == 0) {
            phoneDivider2.setVisibility(View.VISIBLE);
            qqBindRow.setVisibility(View.VISIBLE);
            weixinDivider.setVisibility(View.GONE);
            weixinBindRow.setVisibility(View.GONE);
        } else if (qqBindState == 0 && weixinBindState == 1) {
            phoneDivider2.setVisibility(View.GONE);
            qqBindRow.setVisibility(View.GONE);
            weixinDivider.setVisibility(View.VISIBLE);
            weixinBindRow.setVisibility(View.VISIBLE);
        }
        
        // A bind button also needs the phone to be linked. QQ is checked first, so when QQ, weixin
        // and phone are all 1, only qqBindButton is shown.
        if (qqBindState == 1 && phoneBindState == 1) {
            qqBindButton.setVisibility(View.VISIBLE);
            weixinBindButton.setVisibility(View.GONE);
        } else if (weixinBindState == 1 && phoneBindState == 1) {
            weixinBindButton.setVisibility(View.VISIBLE);
            qqBindButton.setVisibility(View.GONE);
        } else {
            qqBindButton.setVisibility(View.GONE);
            weixinBindButton.setVisibility(View.GONE);
        }
    }
    
    /**
     * RESULT_OK from BindPhoneActivity on request 0 marks the phone linked locally, without asking
     * the server again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            phoneBindState = 1;
            updateBindViews();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
