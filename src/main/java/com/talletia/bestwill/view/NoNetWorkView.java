/*
 * Shows an offline placeholder with a retry button. It inflates the no_network layout into itself,
 * sizes its children with DensityUtil-scaled values and wires the button to retry.
 * setOnRetryListener supplies the callback and the content view to bring back. When retry finds a
 * network, it hides itself, shows that view and calls the listener; otherwise it only shows a
 * toast.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.ToastUtil;

/**
 * 无网络视图
 */
public class NoNetWorkView extends RelativeLayout {
    private LinearLayout rootLayout;
    private ImageView errorImage;
    private TextView messageText;
    private Button retryButton;
    private RetryListener retryListener;
    /**
     * The content view shown again after a successful retry; it may be null.
     */
    private View attachedView;
    
    public NoNetWorkView(Context context) {
        super(context);
        init(context);
    }

    public NoNetWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public NoNetWorkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.no_network, this, true);
        rootLayout=(LinearLayout)findViewById(R.id.ll_root);
        errorImage=(ImageView)findViewById(R.id.img_nothing);
        messageText=(TextView)findViewById(R.id.tv_no_network);
        retryButton=(Button)findViewById(R.id.reflesh_no_network);
        // The group is centred horizontally under this view with a scaled top margin; the children
        // below take LinearLayout parameters.
        LayoutParams rootParams=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootParams.setMargins(0, DensityUtil.scaleWidth(68), 0, 0);
        rootLayout.setLayoutParams(rootParams);
        
        LinearLayout.LayoutParams errorParams=new LinearLayout.LayoutParams(DensityUtil.scaleWidth(194), DensityUtil.scaleHeight(185));
        errorImage.setLayoutParams(errorParams);
        
        LinearLayout.LayoutParams messageParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(0, DensityUtil.scaleWidth(19), 0, 0);
        messageText.setLayoutParams(messageParams);
        
        LinearLayout.LayoutParams retryParams=new LinearLayout.LayoutParams(DensityUtil.scaleWidth(152), DensityUtil.scaleHeight(32));
        retryParams.setMargins(0, DensityUtil.scaleWidth(53), 0, 0);
        retryButton.setLayoutParams(retryParams);
        // A button click delegates to retry, which callers can also run directly.
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }

    /**
     * 重试
     */
    public void retry() {
        // The order is hide self, show the content view, then notify, so the listener runs with
        // the content already visible.
        if (NetworkUtil2.isNetworkAvailable()) {
            this.setVisibility(View.GONE);
            if (attachedView != null) {
                attachedView.setVisibility(View.VISIBLE);
            }
            if (retryListener != null) {
                retryListener.onRetry();
            }
        } else {
            // With no network the placeholder stays visible and only the R.string.networ_unable
            // message is shown.
            ToastUtil.show(getContext(), getContext().getString(R.string.networ_unable), 1000);
        }
    }

    /**
     * Both values are replaced together; a null for either one skips that step in retry.
     */
    public void setOnRetryListener(RetryListener retryListener, View attachedView) {
        this.retryListener = retryListener;
        this.attachedView = attachedView;
    }

    public interface RetryListener {
        void onRetry();
    }
}
