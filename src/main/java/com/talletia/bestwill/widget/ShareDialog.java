/*
 * Binds the five buttons of dialog_share to this dialog as a single click listener. onClick always
 * dismisses first, then maps the tapped id to one ShareHelper call with the bean given at
 * construction. Cancel matches no branch, so it only closes the panel. The helper and bean are
 * fixed for the dialog's life, which is why reset only has to close it.
 */
package com.talletia.bestwill.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talletia.bestwill.R;
import com.talletia.bestwill.model.ShareBean;
import com.talletia.bestwill.share.ShareHelper;

/**
 * The share panel (WeChat, moments, Weibo, QQ, cancel) for one ShareBean: a pick closes the panel
 * and hands the bean to the ShareHelper.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private final ShareHelper shareHelper;
    private final ShareBean shareBean;

    public ShareDialog(Context context, ShareHelper shareHelper, ShareBean shareBean) {
        super(context);
        this.shareHelper = shareHelper;
        this.shareBean = shareBean;
        setContentView(R.layout.dialog_share);
        // Every id here must exist in dialog_share, or findViewById returns null and the
        // constructor throws.
        int[] ids = {R.id.tv_share_wechat, R.id.tv_share_moments, R.id.tv_share_weibo, R.id.tv_share_qq,
                R.id.tv_share_cancel};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** Ready to be shown again with the same bean. */
    public void reset() {
        dismiss();
    }

    /** Share results come back through the ShareHelper; nothing is left for the panel. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View v) {
        // Closing comes before the share call, so the panel is gone even if the helper throws or
        // opens another screen.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_share_wechat) {
            shareHelper.shareToFriend(shareBean);
        } else if (id == R.id.tv_share_moments) {
            shareHelper.shareToTimeline(shareBean);
        } else if (id == R.id.tv_share_weibo) {
            shareHelper.shareToWeibo(shareBean);
        } else if (id == R.id.tv_share_qq) {
            shareHelper.shareToQQ(shareBean);
        }
    }
}
