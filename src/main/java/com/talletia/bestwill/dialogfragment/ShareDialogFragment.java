/*
 * Wires five fixed views to one click handler, which maps the clicked view's id to one listener
 * method.
 */
package com.talletia.bestwill.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.talletia.bestwill.R;

/**
 * 分享面板：微信、朋友圈、微博、QQ 四个入口和取消。点一个入口先关闭面板，再交给 ShareOptionListener。
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    public ShareOptionListener shareOptionListener;

    public void setShareOptionListener(ShareOptionListener listener) {
        this.shareOptionListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        int[] ids = {R.id.tv_share_wechat, R.id.tv_share_moments, R.id.tv_share_weibo, R.id.tv_share_qq,
                R.id.tv_share_cancel};
        for (int id : ids) {
            // The fragment itself is the click listener for all five ids, so onClick tells them
            // apart by id.
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, so the panel closes on every tap, including cancel and when no listener
        // is set.
        dismiss();
        if (shareOptionListener == null) {
            return;
        }
        int id = v.getId();
        // Cancel matches no branch and so only closes the panel; the listener sees just the four
        // share targets.
        if (id == R.id.tv_share_wechat) {
            shareOptionListener.shareToWechat();
        } else if (id == R.id.tv_share_moments) {
            shareOptionListener.shareToWechatMoments();
        } else if (id == R.id.tv_share_weibo) {
            shareOptionListener.shareToSinaWeibo();
        } else if (id == R.id.tv_share_qq) {
            shareOptionListener.shareToQQ();
        }
    }

    public interface ShareOptionListener {
        void shareToWechat();

        void shareToWechatMoments();

        void shareToSinaWeibo();

        void shareToQQ();
    }
}
