/*
 * Sends one friend request through the XMPPService given at construction and reports back on the
 * main thread. Success calls onApplySent; failure, or a missing service, calls showError with a
 * message. stop drops the view so a late answer shows nothing.
 */
package com.talletia.bestwill.presenter;

import android.os.Handler;
import android.os.Looper;

import com.talletia.bestwill.data.ResultCallback;
import com.talletia.bestwill.data.bean.XMPPContactDetail;
import com.talletia.bestwill.e.BasePresenter;
import com.talletia.bestwill.mvp.ApplyContract;
import com.talletia.bestwill.service.XMPPService;

/**
 * Sends a student's bind request to an expert (AddPreferedActivity) as a chat friend request
 * (XMPPService.subscribeFriend to the expert, whose id is the detail's username).
 */
public class PreferedSubmitter implements BasePresenter {

    private final Handler main = new Handler(Looper.getMainLooper());
    private ApplyContract.ApplyCallback view;
    private final XMPPService xmppService;

    public PreferedSubmitter(ApplyContract.ApplyCallback view, XMPPService xmppService) {
        this.view = view;
        this.xmppService = xmppService;
    }

    public void submit(XMPPContactDetail detail) {
        // With no service, it fails at once without sending a request.
        if (xmppService == null) {
            fail("连接聊天服务失败，请稍后重试");
            return;
        }
        // The detail's username is the target of the request.
        xmppService.subscribeFriend(detail.getUsername(), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                main.post(() -> {
                    if (view != null) {
                        view.onApplySent();
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                fail("绑定申请发送失败，请稍后重试");
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * Posts the error to the main thread, so it can be called from the callback's thread as well.
     */
    private void fail(final String message) {
        main.post(() -> {
            if (view != null) {
                view.showError(message);
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        view = null;
    }
}
