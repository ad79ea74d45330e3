/*
 * Shows a teacher contact's avatar, name and phone, with actions to share, start a chat or delete
 * the contact. createPresenter reads the contact from the "XMPPContactUser" extra and builds
 * TeacherDetailPresenter. Clicks are forwarded to that presenter, which answers through the
 * DetailView callbacks such as onShareRequested, openChat and show/hideActionButtons. The window
 * is dimmed while the share or delete dialog is up, and results from share activities come back
 * through onActivityResult.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.tencent.tauth.Tencent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.UISimpleActivity;
import com.talletia.bestwill.data.bean.XMPPContactDetail;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.model.ShareBean;
import com.talletia.bestwill.e.BasePresenter;
import com.talletia.bestwill.mvp.PresenterContract;
import com.talletia.bestwill.presenter.TeacherDetailPresenter;
import com.talletia.bestwill.share.ShareHelper;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.view.CircleImageView;
import com.talletia.bestwill.widget.ConfirmDialog6;
import com.talletia.bestwill.widget.ShareDialog;
import com.talletia.bestwill.widget.ToastUtil;

/**
 * 功能描述：老师详细信息
 */

public class TeacherDetailsActivity extends UISimpleActivity implements View.OnClickListener, PresenterContract.DetailView {
    /**
     * The same object that createPresenter returns; every user action is routed through it.
     */
    private PresenterContract.Presenter presenter;
    private XMPPContactUser contact;
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private RelativeLayout shareLayout;
    private TextView shareContentView;
    private TextView sendButton;
    private TextView deleteButton;
    private ShareHelper shareHelper;
    /**
     * Built on the first share and reused afterwards.
     */
    private ShareDialog shareDialog;
    private ConfirmDialog6 deleteDialog;

    //删除对话框
    private void showDeleteConfirm(String content) {
        // Dims before showing; both dialog callbacks restore full opacity first, and only confirm
        // goes on to delete.
        dimWindow();
        deleteDialog = new ConfirmDialog6(this, content, new ConfirmDialog6.Callback() {
            @Override
            public void onConfirm() {
                restoreWindow();
                presenter.deleteContact();
            }

            @Override
            public void onCancel() {
                restoreWindow();
            }
        });
        // No dialog is shown once the activity is finishing.
        if (!isFinishing())
            deleteDialog.show();
    }

    private void showShareDialog(XMPPContactUser contact, String shareUrl, byte[] profileImg) {
        // The bean is built only once; later calls just reset the existing dialog, so the text,
        // URL and images from the first call are reused for as long as this screen lives.
        if (shareDialog == null) {
            String content = "我在高考e志愿发现一位优秀的老师—" + contact.getNickname();
            ShareBean shareBean = new ShareBean();
            shareBean.setText("我在高考e志愿发现一位优秀的老师—" + contact.getNickname() + "下载链接http://a.app.qq.com/o/simple.jsp?pkgname=com.talletia.bestwill");
            shareBean.setTimelineTitle("我在高考e志愿发现一位优秀的老师—" + contact.getNickname());
            // shareUrl serves as the summary for timeline and friend shares and is appended to the
            // zone title, while the link fields use the share_url string resource.
            shareBean.setTimelineSummary(shareUrl);
            shareBean.setTimelineUrl(getString(R.string.share_url));
            shareBean.setTimelineImageUrl(ServerHost.url("http://www.app-share.example/working/images/share/image_qq.png"));
            shareBean.setFriendTitle("我在高考e志愿发现一位优秀的老师—" + contact.getNickname());
            shareBean.setFriendSummary(shareUrl);
            shareBean.setFriendImage(profileImg);//图标数据
            shareBean.setIconRes(R.drawable.tubiao);//图标logo
            shareBean.setFriendUrl(getString(R.string.share_url));
            shareBean.setZoneLink("");
            shareBean.setZoneTitle(content + ":" + shareUrl);
            shareBean.setZoneUrl(getString(R.string.share_url));
            shareBean.setZoneImage(profileImg);
            shareDialog = new ShareDialog(this, shareHelper, shareBean);
        } else
            shareDialog.reset();
        shareDialog.show();
    }

    @Override
    public void onDetailLoaded(XMPPContactDetail detail) {

    }

    /**
     * Uses contact and presenter, which are set in createPresenter. Runs only after the layout is
     * set in onCreate.
     */
    private void initViews9() {
        avatarView = (CircleImageView) findViewById(R.id.iv_headView);
        nameView = (TextView) findViewById(R.id.tv_name);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share_teacher);
        shareContentView = (TextView) findViewById(R.id.tv_share_content);
        sendButton = (TextView) findViewById(R.id.tv_send);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        // Setting layout params in code overrides any width, height or top margin given to these
        // two buttons in the layout XML.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.scaleWidth(299), DensityUtil.scaleHeight(54));
        layoutParams1.setMargins(0, DensityUtil.dpToPx(this, 68), 0, 0);
        sendButton.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtil.scaleWidth(299), DensityUtil.scaleHeight(54));
        layoutParams2.setMargins(0, DensityUtil.dpToPx(this, 7), 0, 0);
        deleteButton.setLayoutParams(layoutParams2);
        ImageLoader.displayImage(contact.getPicUrl(), avatarView, new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang), null, null);
        nameView.setText(contact.getNickname());
        // The phone number appears only when the contact state is "accepted"; any other state
        // shows a mask instead.
        phoneView.setText(contact.getState().equals("accepted") ? contact.getPhone() : "*************");
        shareContentView.setText("推荐" + contact.getNickname() + "给朋友");
        //事件监听
        shareLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        //获取最新信息
        presenter.loadContact();

    }

    @Override
    public void hideActionButtons(XMPPContactUser contact) {
        sendButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Only the three views registered in initViews9 route here.
        switch (v.getId()) {
            case R.id.rl_share_teacher:
                shareTeacher();
                break;
            case R.id.tv_send:
                presenter.startChat();
                break;
            case R.id.tv_delete:
                // Only builds the confirmation text; deletion waits for onConfirm.
                showDeleteConfirm("将“" + contact.getNickname() + "”删除，同时删除与对方的聊天记录");
                break;
        }
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onUpgradedToExpert() {
        //老师升级为专家后，通知老师列表更新
        sendBroadcast(new Intent("teacher_upgrade_expert"));
        // Closes the detail screen once the broadcast is sent.
        finish();
    }

    @Override
    public void onShareRequested(XMPPContactUser contact, String shareUrl, byte[] profileImg) {
        // The window dims even when offline; the toast is only a warning, and the dialog still
        // opens.
        dimWindow();
        if (!NetworkUtil2.isNetworkAvailable()) {
            ToastUtil.show(this, getString(R.string.networ_unable), 1000);
        }
        //显示分享框
        showShareDialog(contact, shareUrl, profileImg);
    }

    @Override
    public void onContactChanged(XMPPContactUser contact) {

    }

    //分享框
    private void shareTeacher() {
        presenter.requestShare();
    }

    //跳转至聊天窗口
    @Override
    public void openChat(XMPPSession session) {
        // The session comes from the presenter after startChat.
        WillChatActivity.launch(this, session);
    }

    //分享框、删除框弹出时，降低窗口透明度
    private void dimWindow() {
        WindowManager.LayoutParams lp;
        lp = getWindow().getAttributes();
        // 0.7 alpha. Only the delete confirm sets it back (restoreWindow).
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    private void restoreWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    //显示操作按钮
    @Override
    public void showActionButtons(XMPPContactUser contact) {
        sendButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
    }

    //分享回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog gets the result first; results from the Tencent SDK's assist activity are
        // then passed to Tencent.handleResultData with shareHelper as the listener.
        if (shareDialog != null) {
            shareDialog.onActivityResult(requestCode, resultCode, data);
        }
        if (data != null
                && data.getComponent() != null
                && "com.tencent.connect.common.AssistActivity".equals(data.getComponent().getClassName())) {
            Tencent.handleResultData(data, shareHelper);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The starting intent must carry the contact under "XMPPContactUser", because initViews9
        // reads its fields directly.
        contact = (XMPPContactUser) getIntent().getSerializableExtra("XMPPContactUser");
        presenter = new TeacherDetailPresenter(this, contact);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherd_details);
        setTitle("详情资料");
        setTitleBarBackground(R.color.gray_title_bar);
        // Created before initViews9, so it exists before any share click or activity result uses
        // it.
        shareHelper = new ShareHelper(this);
        initViews9();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports pause and page end to the analytics agent, paired with the start reported in
        // onResume.
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("TeacherDetailsActivity");
    }
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("TeacherDetailsActivity");
    }
}
