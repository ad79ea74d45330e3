/*
 * Shows a student contact's details and lets a teacher act on that contact. The contact arrives as
 * a serialized intent extra and is read in createPresenter, which also builds the
 * TeacherDetailPresenter. onCreate then binds the views, fills them from the contact and asks the
 * presenter to load it. The presenter updates the screen through the DetailView callbacks. Clicks
 * are mapped by whether the contact's state is "accepted": chat or delete for accepted contacts,
 * accept or reject for others, with delete and reject both going through a confirmation dialog
 * that dims the window.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.UISimpleActivity;
import com.talletia.bestwill.data.bean.XMPPContactDetail;
import com.talletia.bestwill.data.bean.XMPPContactUser;
import com.talletia.bestwill.data.bean.XMPPSession;
import com.talletia.bestwill.e.BasePresenter;
import com.talletia.bestwill.mvp.PresenterContract;
import com.talletia.bestwill.image.ImageLoader;
import com.talletia.bestwill.presenter.TeacherDetailPresenter;
import com.talletia.bestwill.util.DensityUtil;
import com.talletia.bestwill.view.CircleImageView;
import com.talletia.bestwill.widget.ConfirmDialog6;

public class StudentDetailsActivity extends UISimpleActivity implements View.OnClickListener,
        PresenterContract.DetailView {
    /**
     * Same object as the one returned from createPresenter, kept under its contract type so the
     * view can call its actions.
     */
    private PresenterContract.DetailPresenter presenter;
    private XMPPContactUser contactUser;

    private ConfirmDialog6 confirmDialog;
    private CircleImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private TextView classView;
    private RelativeLayout messageLayout;
    private TextView messageView;
    private TextView firstButton;
    private TextView secondButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews8, which looks up every view by id.
        setContentView(R.layout.activity_student_details);
        setTitle("详细资料");
        setTitleBarBackground(R.color.gray_title_bar);
        initViews8();
    }

    /**
     * Uses contactUser and presenter, so createPresenter must already have run.
     */
    private void initViews8()
    {
        avatarView = (CircleImageView) findViewById(R.id.iv_headView);
        nameView = findViewById(R.id.tv_name);
        phoneView = findViewById(R.id.tv_phone);
        classView = findViewById(R.id.tv_class);
        messageLayout = findViewById(R.id.rl_message);
        messageView = findViewById(R.id.tv_message);
        firstButton = findViewById(R.id.tv_first);
        secondButton = findViewById(R.id.tv_second);
        // Both buttons get a scaled 299 by 54 size; the first has a 68 dp top margin and the
        // second a 7 dp top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.scaleWidth(299),DensityUtil.scaleHeight(54));
        params.setMargins(0,DensityUtil.dip2px(this, 68.0F),0,0);
        firstButton.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtil.scaleWidth(299),DensityUtil.scaleHeight(54));
        params2.setMargins(0,DensityUtil.dip2px(this, 7.0F),0,0);
        secondButton.setLayoutParams(params2);

        // The placeholder drawable is used both when the URL is empty and when loading fails.
        ImageLoader.displayImage(contactUser.getPicUrl(), avatarView,
                new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.weidenglutouxiang).showImageOnFail(R.drawable.weidenglutouxiang),
                null, null);
        nameView.setText(contactUser.getNickname());
        phoneView.setText(contactUser.getPhone());
        messageView.setText(contactUser.getMessage());

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        // Called last because the DetailView callbacks below write to these views, which must
        // already be looked up.
        presenter.loadContact();
    }

    @Override
    protected BasePresenter createPresenter() {
        contactUser = (XMPPContactUser) getIntent().getSerializableExtra("XMPPContactUser");
        presenter = new TeacherDetailPresenter(this, contactUser);
        return (BasePresenter)presenter;
    }

    @Override
    public void initContainer()
    {
        // Same appearance as showDeletedState: the message row is hidden and the buttons are
        // labelled for chatting and deleting.
        messageLayout.setVisibility(View.GONE);
        firstButton.setText("发消息");
        secondButton.setText("删除");
    }

    @Override
    public void showVerifyState(XMPPContactDetail xmppContactDetail)
    {
        // A pending request shows the message row and accept/reject labels; school and class are
        // joined with no separator.
        messageLayout.setVisibility(View.VISIBLE);
        firstButton.setText("通过验证");
        secondButton.setText("拒绝");
        classView.setText(xmppContactDetail.getSchool() + xmppContactDetail.getStuClass());
    }

    @Override
    public void showDeletedState(XMPPContactUser xmppContactUser) {
        messageLayout.setVisibility(View.GONE);
        firstButton.setText("发消息");
        secondButton.setText("删除");
    }

    @Override
    public void openChat(XMPPSession xmppSession)
    {
        WillChatActivity.launch(this, xmppSession);
    }

    @Override
    public void finishWithResult()
    {
        setResult(RESULT_OK);
        finish();
    }

    private void dimWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An alpha of 0.7 makes the whole activity window translucent behind the dialog, and
        // restoreWindow sets it back to 1.0.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    private void restoreWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    private void showConfirmDialog(String message) {
        dimWindow();
        confirmDialog = new ConfirmDialog6(this, message, new ConfirmDialog6.OnConfirmListener() {
            @Override
            public void onCancel() {
                // Both cancel and confirm restore the alpha, so the window does not stay dimmed
                // after either choice.
                restoreWindow();
            }

            @Override
            public void onConfirm() {
                restoreWindow();
                // The state is read when the user confirms, so the same dialog deletes an accepted
                // contact and rejects any other.
                if ((contactUser.getState()).equals("accepted")) {
                    presenter.deleteContact();
                } else {
                    presenter.rejectRequest();
                }
            }

        });
        // The dialog is not shown on a finishing activity, whose window token may no longer be
        // valid.
        if (!isFinishing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void onContactUpdated(XMPPContactUser xmppContactUser)
    {
    }

    @Override
    public void onContactLoaded(XMPPContactUser xmppContactUser)
    {
    }

    @Override
    public void onAvatarLoaded(XMPPContactUser xmppContactUser, String fileName, byte[] data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_first:
                // Only the exact string "accepted" selects chat; any other state makes the first
                // button accept the request.
                if ((contactUser.getState()).equals("accepted")) {
                    presenter.startChat();
                } else {
                    presenter.acceptRequest();
                }
                break;
            case R.id.tv_second:
                // The reject wording is the default and is replaced by the delete wording for
                // accepted contacts, matching the action chosen in onConfirm.
                String message = "您确认拒绝“" + contactUser.getNickname() + "”的志愿咨询请求？";
                if ((contactUser.getState()).equals("accepted")) {
                    message = "将“" + contactUser.getNickname() + "”删除，同时删除与对方的聊天记录";
                }
                showConfirmDialog(message);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so the analytics start and end events pair up.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("StudentDetailsActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("StudentDetailsActivity");
    }
}
