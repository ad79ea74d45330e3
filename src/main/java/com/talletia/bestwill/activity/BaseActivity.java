/*
 * Base for this app's screens. onCreate fixes the order of the subclass setup hooks, resume and
 * pause report to MobclickAgent, and one full-screen loading dialog is owned here for subclasses
 * to show and hide around requests. The dialog is built after initViews and before initData, so
 * initData may already call showLoading2.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import com.bumptech.glide.Glide;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    
    /**
     * Null until onCreate builds it; showLoading2 and hideLoading2 both check for null.
     */
    public Dialog loadingDialog;
    
    protected abstract void initData();
    
    protected abstract void initListeners();
    
    protected abstract void initLayout();
    
    protected abstract void initViews();
    
    /**
     * Glide loads the loading image, and outside touches do not close the dialog. A transparent,
     * match-parent window lets the layout cover the screen; if the dialog has no window, its
     * content view is never set.
     */
    @SuppressLint("InflateParams")
    private void createLoadingDialog() {
        loadingDialog = new Dialog(this, R.style.dialog);
        View loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading_default, null);
        ImageView loadingIcon = loadingView.findViewById(R.id.iv_avater_pull);
        // 使用自定义加载指示器
        Glide.with(this).load(R.mipmap.gc_loading_icon).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(loadingIcon);
        loadingDialog.setCanceledOnTouchOutside(false);
        Window window = loadingDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setContentView(loadingView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }
    
    /**
     * Shows the dialog only if it is not already showing, so repeated calls show it once; any
     * exception from show is swallowed.
     */
    public void showLoading2() {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception ignored) {
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, hence the version check; it requests
        // dark status-bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        
        initLayout();
        initViews();
        createLoadingDialog();
        initData();
        initListeners();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    /**
     * Does nothing when the dialog is not showing, and swallows any exception from dismiss.
     */
    public void hideLoading2() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
