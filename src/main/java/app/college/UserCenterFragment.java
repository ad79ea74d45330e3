/*
 * Drives a screen of account menu bars and header views, showing or hiding each one according to
 * the user type stored in SpUtils preferences. initView binds the views and then runs refreshMenu,
 * in that order. refreshMenu runs again from onRefresh or a FormRefreshEvent, and a
 * PermissionEvent re-runs updateMenuByUserType alone. A single MenuClickListener, attached in
 * initListener, routes each tap to an activity; screens that need an account go to
 * NotLoginActivity instead when the stored USER_ID is not positive. The header share button opens
 * a dimmed popup that passes shareUrl, which is built from the stored user id, to OnekeyShare for
 * one platform.
 */
package app.college;

import network.ServerHost;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.AssociateAccountActivity;
import com.talletia.bestwill.activity.DetailsActivity;
import com.talletia.bestwill.activity.ExpertAuthorityActivity;
import com.talletia.bestwill.activity.ExpertServiceActivity;
import com.talletia.bestwill.activity.FansActivity;
import com.talletia.bestwill.activity.FavoriteActivity;
import com.talletia.bestwill.activity.HomeActivity;
import com.talletia.bestwill.activity.InformationActivity;
import com.talletia.bestwill.activity.LoginActivity;
import com.talletia.bestwill.activity.MyQuestionActivity;
import com.talletia.bestwill.activity.MyShareActivity;
import com.talletia.bestwill.activity.NotLoginActivity;
import com.talletia.bestwill.activity.OrderActivity;
import com.talletia.bestwill.activity.QRCodeActivity;
import com.talletia.bestwill.activity.SavingActivity;
import com.talletia.bestwill.activity.SetActivity;
import com.talletia.bestwill.activity.ShareDetailsActivity;
import com.talletia.bestwill.activity.TeacherUpdatingsActivity;
import com.talletia.bestwill.activity.VIPDetailActivity;
import com.talletia.bestwill.ui.CustomBar;

import app.AppContextHolder;
import app.recycler.CircleCropTransform;

import base.BaseListFragment;

import common.EventListener;
import org.greenrobot.eventbus.EventBus;

import event.FormRefreshEvent;
import event.PermissionEvent;

import util.SpUtils;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.Glide;

public class UserCenterFragment extends BaseListFragment implements EventListener {

    /**
     * Set in initView by casting getActivity(), so the host must be a HomeActivity or the cast
     * throws ClassCastException. It stays null until initView runs.
     */
    public HomeActivity homeActivity;

    /**
     * Menu rows bound in bindViews. hideAllBars and updateMenuByUserType toggle their visibility,
     * and MenuClickListener tells them apart by reference.
     */
    public CustomBar rightsBar;
    public CustomBar savingBar;
    public CustomBar replyBar;
    public CustomBar askBar;
    public CustomBar orderBar;
    public CustomBar expertAuthBar;
    public CustomBar serviceBar;
    public CustomBar usageGuideBar;
    public CustomBar settingBar;
    public CustomBar favoriteBar;
    public CustomBar messageBar;
    public CustomBar fansBar;
    public CustomBar associateBar;
    public CustomBar teacherBar;//专家老师动态
    public CustomBar shareBar;//我的分享

    public LinearLayout containerLayout;
    /**
     * Header badge. hideAllBars hides it; it is then shown with the VIP image for "vip" or the
     * certified image for "expert".
     */
    public ImageView vipIcon;
    public ImageView avatarView;
    public TextView nicknameText;

    public ImageButton shareButton;
    public ImageButton qrCodeButton;
    /**
     * Holds STUDENTS_ORIGIN from preferences and is visible only for the user, vip and expert
     * types.
     */
    public TextView originText;
    public TextView lawText;

    /**
     * Link given to every share platform in showSharePopup. Each updateMenuByUserType call
     * rebuilds it, so the popup buttons read whatever the last refresh left.
     */
    public String shareUrl;

    /**
     * Created once in initView from homeActivity. updateMenuByUserType reads it, so it has to
     * exist before any menu refresh.
     */
    public SpUtils prefs;
    /**
     * Copy of USER_TYPE cached by the last updateMenuByUserType call. The avatar and nickname
     * click handler compares this field with "vistor" instead of reading the preferences again.
     */
    public String userType;

    @Override
    public void onCreate(Bundle bundle) {
        // Registration here is paired with the unregister in onDestroy, so events such as
        // FormRefreshEvent and PermissionEvent reach this fragment only between the two calls.
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs the full hide-then-show cycle of refreshMenu.
     */
    public void onRefresh() {
        refreshMenu();
    }

    /*刷新我的信息界面*/
    @Subscribe
    public void RefreshEvent(FormRefreshEvent event) {
        // Only the MINE_PAGE code triggers a refresh; events with other codes are ignored. No
        // threadMode is given, so EventBus calls this on the posting thread, and the post must
        // come from the main thread because refreshMenu changes views.
        if (event.getCode() == FormRefreshEvent.MINE_PAGE)
            refreshMenu();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public void initView() {
        // The order matters. homeActivity and prefs must be set before refreshMenu, which reads
        // prefs and passes homeActivity to CircleCropTransform. bindViews must run before it as
        // well, since refreshMenu uses every bound field.
        homeActivity = (HomeActivity) getActivity();
        prefs = new SpUtils(homeActivity);
        bindViews();
        refreshMenu();
    }

    /**
     * Looks up each view once through findView. Later methods use only these fields and never look
     * views up again.
     */
    public final void bindViews() {
        rightsBar = (CustomBar) findView(R.id.rightsBar);
        savingBar = (CustomBar) findView(R.id.savingBar);
        replyBar = (CustomBar) findView(R.id.replyBar);
        askBar = (CustomBar) findView(R.id.askBar);
        orderBar = (CustomBar) findView(R.id.orderBar);
        expertAuthBar = (CustomBar) findView(R.id.expertAuthBar);
        serviceBar = (CustomBar) findView(R.id.serviceBar);
        usageGuideBar = (CustomBar) findView(R.id.usageGuideBar);
        settingBar = (CustomBar) findView(R.id.settingBar);
        favoriteBar = (CustomBar) findView(R.id.favoriteBar);
        messageBar = (CustomBar) findView(R.id.messageBar);
        fansBar = (CustomBar) findView(R.id.fansBar);
        associateBar = (CustomBar) findView(R.id.associateBar);
        shareBar = (CustomBar) findView(R.id.shareBar);
        containerLayout = (LinearLayout) findView(R.id.container_layout);
        vipIcon = (ImageView) findView(R.id.vipIcon);
        avatarView = (ImageView) findView(R.id.avatarView);
        nicknameText = (TextView) findView(R.id.nicknameText);
        shareButton = (ImageButton) findView(R.id.share_icon);
        qrCodeButton = (ImageButton) findView(R.id.qrcode_btn);
        originText = (TextView) findView(R.id.origin_text);
        teacherBar = (CustomBar) findView(R.id.teacherBar);
        lawText = (TextView) findView(R.id.law_text);
    }

    /**
     * An inner class, so it reads the fragment's fields at tap time. One instance serves every
     * view, and onClick compares the tapped view by reference against the bound fields, so at most
     * one branch runs per tap.
     */
    public class MenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v == rightsBar) {
                openVipDetail();

                //认证中心
            } else if (v == expertAuthBar) {
                // Returns when the fragment is detached. A stored USER_ID of zero or less opens
                // NotLoginActivity instead of the target screen: an id of 0 goes to
                // NotLoginActivity, while an id of 17 opens ExpertAuthorityActivity through
                // openActivity.
                Activity activity = getActivity();
                if (null == activity)
                    return;
                if ((new SpUtils(activity)).getInt("USER_ID") <= 0) {
                    Intent intent = new Intent(
                            activity,
                            NotLoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ExpertAuthorityActivity.class);
                    openActivity(intent);
                }
                //设置
            } else if (v == settingBar) {
                Intent intent = new Intent(homeActivity, SetActivity.class);
                // Started through homeActivity, so the result for request code 3 reaches
                // HomeActivity's onActivityResult, not this fragment.
                homeActivity.startActivityForResult(intent, 3);
                //我的资料
            } else if (v == avatarView || v == nicknameText) {
                // A visitor goes to LoginActivity. Any other stored type, including one that no
                // branch of updateMenuByUserType handles, opens InformationActivity with request
                // code 4, and that result also reaches HomeActivity.
                if (!TextUtils.equals("vistor", userType)) {
                    Intent intent = new Intent(homeActivity, InformationActivity.class);
                    homeActivity.startActivityForResult(intent, 4);
                } else {
                    Intent intent = new Intent(homeActivity, LoginActivity.class);
                    homeActivity.startActivity(intent);
                }

            } else if (v == savingBar) {
                // Uses the same detached check and USER_ID gate as the authority branch.
                Activity activity = getActivity();
                if (null == activity)
                    return;
                if ((new SpUtils(activity)).getInt("USER_ID") <= 0) {
                    Intent intent = new Intent(
                            activity,
                            NotLoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, SavingActivity.class);
                    openActivity(intent);
                }

            } else if (v == orderBar) {
                Activity activity = getActivity();
                if (null == activity)
                    return;
                if ((new SpUtils(activity)).getInt("USER_ID") <= 0) {
                    Intent intent = new Intent(
                            activity,
                            NotLoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, OrderActivity.class);
                    openActivity(intent);
                }
                //我的专家服务
            } else if (v == serviceBar) {
                // There is no login check here. updateMenuByUserType shows this bar only for the
                // "expert" type, so visibility is its only gate.
                Intent intent = new Intent(homeActivity, ExpertServiceActivity.class);
                openActivity(intent);
                //我的咨询
            } else if (v == askBar) {
                Activity activity = getActivity();
                if (null == activity)
                    return;
                if ((new SpUtils(activity)).getInt("USER_ID") <= 0) {
                    Intent intent = new Intent(
                            activity,
                            NotLoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, MyQuestionActivity.class);
                    // The reply branch below opens the same MyQuestionActivity. The two differ
                    // only in this "type" extra: "ask" here, "reply" there.
                    intent.putExtra("type", "ask");
                    openActivity(intent);
                }
                //我的回复
            } else if (v == replyBar) {
                Intent intent = new Intent(homeActivity, MyQuestionActivity.class);
                intent.putExtra("type", "reply");
                openActivity(intent);
                //分享
            } else if (v == shareButton) {
                showSharePopup();
                //我的二维码
            } else if (v == qrCodeButton) {
                Intent intent = new Intent(homeActivity, QRCodeActivity.class);
                openActivity(intent);
                //使用指南
            } else if (v == usageGuideBar) {
                // The ".jpg" suffix of the image extra is appended to the value that
                // ServerHost.url returns, not placed inside its argument.
                Intent intent = new Intent(homeActivity, ShareDetailsActivity.class);
                intent.putExtra("type", "url");
                intent.putExtra("url", ServerHost.url("http://docs.example/document/instructions.html"));
                intent.putExtra("title", "使用说明");
                intent.putExtra("newsType", "使用说明");
                intent.putExtra("imageUrl", ServerHost.url("https://assets.example/shareImage/instruction") +
                        ".jpg");
                intent.putExtra("text", "高考e志愿APP使用介绍");
                openActivity(intent);
                //我的收藏
            } else if (v == favoriteBar) {
                Activity activity = getActivity();
                if (null == activity)
                    return;
                if ((new SpUtils(activity)).getInt("USER_ID") <= 0) {
                    Intent intent = new Intent(
                            activity,
                            NotLoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, FavoriteActivity.class);
                    // Unlike the gated branches above, the favorites and fans branches start their
                    // screen with activity.startActivity rather than openActivity.
                    activity.startActivity(intent);
                }

                //消息中心
            } else if (v == messageBar) {
                //我的粉丝
            } else if (v == fansBar) {
                Activity activity = getActivity();
                if (null == activity)
                    return;
                if ((new SpUtils(activity)).getInt("USER_ID") <= 0) {
                    Intent intent = new Intent(
                            activity,
                            NotLoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, FansActivity.class);
                    activity.startActivity(intent);
                }
                //关联账号管理
            } else if (v == associateBar) {
                // This branch checks only that the fragment is attached; it has no USER_ID gate.
                Activity activity = getActivity();
                if (null == activity)
                    return;
                Intent intent = new Intent(activity, AssociateAccountActivity.class);
                activity.startActivity(intent);
                //我的分享
            } else if (v == shareBar) {
                // Both helpers apply their own detached check and USER_ID gate.
                openMyShare();
                //老师动态
            } else if (v == teacherBar) {
                openTeacherUpdates();
                //法律声明
            } else if (v == lawText) {
                // Opens DetailsActivity rather than ShareDetailsActivity, with only the type and
                // url extras.
                Intent intent = new Intent(getActivity(),
                        DetailsActivity.class);
                intent.putExtra("type", "url");
                intent.putExtra("url", ServerHost.url("http://docs.example/document/法律声明.html"));
                openActivity(intent);
            }
        }
    }

    /**
     * 刷新菜单
     */
    public void refreshMenu() {
        // Hiding first matters because updateMenuByUserType only turns views on for the current
        // type. Without this step, bars shown for an earlier type would stay visible; for example,
        // the fans bar would remain after an expert switches to the visitor type.
        hideAllBars();
        updateMenuByUserType();
    }

    public final void updateMenuByUserType() {
        String avatarUrl;
        String nickName;
        String origin;
        // A missing USER_TYPE falls back to "vistor", so without a stored type the visitor menu
        // shows. A type outside the four handled leaves every bar that hideAllBars hid still
        // hidden, and leaves the nickname and avatar as they were.
        userType = prefs.getString("USER_TYPE", "vistor");
        avatarUrl = prefs.getString("USER_IMAGEHEAD", "");
        nickName = prefs.getString("USER_NICKNAME", "");
        origin = prefs.getString("STUDENTS_ORIGIN", "");
        // With USER_ID 42, the link is the result of ServerHost.url for the userId address with
        // the digits 42 appended. A non-positive id uses the address with no user id.
        if (prefs.getInt("USER_ID") > 0)
            shareUrl = ServerHost.url("http://www.portal.example/share?userId=") + prefs.getInt("USER_ID");
        else
            shareUrl = ServerHost.url("http://www.portal.example/share?");
        // The visitor branch ignores the stored nickname and avatar: it puts the login label in
        // the nickname view and loads the gray icon resource. It still shows the gated bars, which
        // send a tap to NotLoginActivity.
        if (TextUtils.equals(userType, "vistor")) {
            rightsBar.setVisibility(View.VISIBLE);
            savingBar.setVisibility(View.GONE);
            askBar.setVisibility(View.VISIBLE);
            orderBar.setVisibility(View.VISIBLE);
            expertAuthBar.setVisibility(View.VISIBLE);
            shareBar.setVisibility(View.VISIBLE);
            usageGuideBar.setVisibility(View.VISIBLE);

            nicknameText.setText("登录");
            Glide.with(AppContextHolder.getContext())
                    .load(R.mipmap.ic_user_gray)
                    .transform(new CircleCropTransform(homeActivity))
                    .into(avatarView);
            rightsBar.setNotice("查看权益&激活");

        } else if (TextUtils.equals(userType, "user")) {
            savingBar.setVisibility(View.VISIBLE);
            rightsBar.setVisibility(View.VISIBLE);
            askBar.setVisibility(View.VISIBLE);
            orderBar.setVisibility(View.VISIBLE);
            expertAuthBar.setVisibility(View.VISIBLE);
            originText.setVisibility(View.VISIBLE);
            qrCodeButton.setVisibility(View.VISIBLE);
            favoriteBar.setVisibility(View.VISIBLE);
            associateBar.setVisibility(View.VISIBLE);
            shareBar.setVisibility(View.VISIBLE);
            usageGuideBar.setVisibility(View.VISIBLE);

            originText.setText(origin);
            nicknameText.setText(nickName);
            Glide.with(AppContextHolder.getContext())
                    .load(avatarUrl)
                    .placeholder(R.mipmap.ic_user_gray)
                    .transform(new CircleCropTransform(homeActivity))
                    .into(avatarView);
            rightsBar.setNotice("查看权益&激活");

        } else if (TextUtils.equals(userType, "vip")) {
            savingBar.setVisibility(View.VISIBLE);
            rightsBar.setVisibility(View.VISIBLE);
            askBar.setVisibility(View.VISIBLE);
            orderBar.setVisibility(View.VISIBLE);
            expertAuthBar.setVisibility(View.VISIBLE);
            originText.setVisibility(View.VISIBLE);
            qrCodeButton.setVisibility(View.VISIBLE);
            favoriteBar.setVisibility(View.VISIBLE);
            associateBar.setVisibility(View.VISIBLE);
            shareBar.setVisibility(View.VISIBLE);
            usageGuideBar.setVisibility(View.VISIBLE);

            originText.setText(origin);
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.mipmap.ic_vip);
            nicknameText.setText(nickName);
            Glide.with(AppContextHolder.getContext())
                    .load(avatarUrl)
                    .placeholder(R.mipmap.ic_user_gray)
                    .transform(new CircleCropTransform(homeActivity))
                    .into(avatarView);
            rightsBar.setNotice("已开通");

        } else if (TextUtils.equals(userType, "expert")) {
            savingBar.setVisibility(View.VISIBLE);
            replyBar.setVisibility(View.VISIBLE);
            orderBar.setVisibility(View.VISIBLE);
            serviceBar.setVisibility(View.VISIBLE);
            favoriteBar.setVisibility(View.VISIBLE);
            fansBar.setVisibility(View.VISIBLE);
            associateBar.setVisibility(View.VISIBLE);
            shareBar.setVisibility(View.VISIBLE);
            teacherBar.setVisibility(View.VISIBLE);
            usageGuideBar.setVisibility(View.VISIBLE);

            originText.setVisibility(View.VISIBLE);
            qrCodeButton.setVisibility(View.VISIBLE);
            originText.setText(origin);
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.mipmap.ic_certified);
            nicknameText.setText(nickName);
            Glide.with(AppContextHolder.getContext())
                    .load(avatarUrl)
                    .placeholder(R.mipmap.ic_user_teacher)
                    .transform(new CircleCropTransform(homeActivity))
                    .into(avatarView);
        }
    }

    /**
     * rightsBar serves as a marker that bindViews has run; before that every field is null and the
     * method returns at once. settingBar, usageGuideBar, messageBar, shareButton and lawText are
     * never hidden here.
     */
    public final void hideAllBars() {
        if (null == rightsBar)
            return;

        rightsBar.setVisibility(View.GONE);
        savingBar.setVisibility(View.GONE);
        replyBar.setVisibility(View.GONE);
        askBar.setVisibility(View.GONE);
        orderBar.setVisibility(View.GONE);
        expertAuthBar.setVisibility(View.GONE);
        serviceBar.setVisibility(View.GONE);
        favoriteBar.setVisibility(View.GONE);
        fansBar.setVisibility(View.GONE);
        associateBar.setVisibility(View.GONE);
        shareBar.setVisibility(View.GONE);
        teacherBar.setVisibility(View.GONE);
        vipIcon.setVisibility(View.GONE);
        qrCodeButton.setVisibility(View.GONE);
        originText.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // Each view that onClick compares against is registered here. A new branch in
        // MenuClickListener needs a matching line here, or its view never reaches onClick.
        View.OnClickListener clickListener = new MenuClickListener();

        rightsBar.setOnClickListener(clickListener);
        expertAuthBar.setOnClickListener(clickListener);
        settingBar.setOnClickListener(clickListener);
        nicknameText.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        savingBar.setOnClickListener(clickListener);
        orderBar.setOnClickListener(clickListener);
        serviceBar.setOnClickListener(clickListener);
        qrCodeButton.setOnClickListener(clickListener);
        replyBar.setOnClickListener(clickListener);
        askBar.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        usageGuideBar.setOnClickListener(clickListener);
        favoriteBar.setOnClickListener(clickListener);
        messageBar.setOnClickListener(clickListener);
        fansBar.setOnClickListener(clickListener);
        associateBar.setOnClickListener(clickListener);
        shareBar.setOnClickListener(clickListener);
        teacherBar.setOnClickListener(clickListener);
        lawText.setOnClickListener(clickListener);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    /**
     * Has no login check, and visitors can reach it because rightsBar is visible for the "vistor"
     * type.
     */
    public final void openVipDetail() {
        Intent intent = new Intent(homeActivity, VIPDetailActivity.class);
        homeActivity.startActivity(intent);
    }


    @Subscribe
    public void getPermissionEvent(PermissionEvent event) {
        // Acts only on PERMISSION_CHANGED. It calls updateMenuByUserType directly, without the
        // hideAllBars pass that refreshMenu runs first.
        if (event.getCode() == PermissionEvent.PERMISSION_CHANGED)
            updateMenuByUserType();
    }

    /**
     * 展示分享弹窗
     */
    public final void showSharePopup() {
        // The popup is skipped entirely while the fragment is detached; the activity is captured
        // as final for the button handlers below.
        final FragmentActivity activity = getActivity();
        if (null == activity)
            return;
        // Inflated with a null parent, so the root layout_ attributes of popu_share are ignored,
        // and the size comes from the WRAP_CONTENT values set below.
        View popupView = LayoutInflater.from(activity)
                .inflate(R.layout.popu_share, null);//获取布局
        final PopupWindow window = new PopupWindow(activity);
        window.setFocusable(true);
        window.setContentView(popupView);//设置窗口内容
        // An empty BitmapDrawable gives the window a non-null but blank background.
        window.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));//设置空背景
        window.setOutsideTouchable(true);//设置点击外部可消失
        window.setFocusable(true);//设置处理获得焦点
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗口宽度
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置窗口高度
        // Shown centered over the activity's decor view, and the dimming is applied right after.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);//显示弹窗位置
        // Dims the whole activity window to 0.6. The dismiss listener below puts it back to 1f on
        // every dismiss: the cancel button, an outside tap or the back key.
        setWindowAlpha(0.6f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        popupView.findViewById(R.id.pop_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        popupView.findViewById(R.id.pop_qq_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each platform button builds a new OnekeyShare and reads shareUrl when tapped. QQ
                // receives the link through setTitleUrl, the two WeChat buttons through setUrl,
                // and Weibo only inside its text. None of these handlers dismisses the popup.
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle("高考e志愿");
                oks.setTitleUrl(shareUrl);
                oks.setText("使用高考e志愿，专业、权威的高考志愿智能推荐！");
                oks.setImageUrl(ServerHost.url("https://assets.example/shareImage/my_share.jpg"));
                oks.setPlatform(QQ.NAME);
                oks.show(activity);
            }
        });
        popupView.findViewById(R.id.pop_wx_chat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle("高考e志愿");
                oks.setText("使用高考e志愿，专业、权威的高考志愿智能推荐！");
                oks.setImageUrl(ServerHost.url("https://assets.example/shareImage/my_share.jpg"));
                oks.setUrl(shareUrl);
                oks.setPlatform(Wechat.NAME);
                oks.show(activity);
            }
        });
        popupView.findViewById(R.id.pop_wx_friend_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle("高考e志愿");
                oks.setText("使用高考e志愿，专业、权威的高考志愿智能推荐！");
                oks.setImageUrl(ServerHost.url("https://assets.example/shareImage/my_share.jpg"));
                oks.setUrl(shareUrl);
                oks.setPlatform(WechatMoments.NAME);
                oks.show(activity);
            }
        });
        popupView.findViewById(R.id.pop_wb_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnekeyShare oks = new OnekeyShare();
                // Weibo gets no title or separate link; the link travels inside the text, after a
                // space.
                oks.setText("使用高考e志愿，专业、权威的高考志愿智能推荐！ " + shareUrl);
                oks.setImageUrl(ServerHost.url("https://assets.example/shareImage/my_share.jpg"));
                oks.setPlatform(SinaWeibo.NAME);
                oks.show(activity);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window, not just this fragment's view. 1f means
     * fully opaque. It is skipped when getActivity() yields null.
     */
    public final void setWindowAlpha(float alpha) {
        Activity activity = getActivity();
        if (null == activity)
            return;
        // Reads the current attributes and writes them back, so only alpha changes; the new value
        // applies when setAttributes is called.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Uses the same USER_ID gate as the menu branches, and does nothing while the fragment is
     * detached.
     */
    public final void openMyShare() {
        Activity activity = getActivity();
        if (null != activity) {
            if ((new SpUtils(activity)).getInt("USER_ID") <= 0) {
                Intent intent = new Intent(
                        activity,
                        NotLoginActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, MyShareActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Mirrors openMyShare for TeacherUpdatingsActivity; updateMenuByUserType makes teacherBar
     * visible only for the "expert" type.
     */
    public final void openTeacherUpdates() {
        Activity activity = getActivity();
        if (null != activity) {
            if ((new SpUtils(activity)).getInt("USER_ID") <= 0) {
                Intent intent = new Intent(
                        activity,
                        NotLoginActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, TeacherUpdatingsActivity.class);
                activity.startActivity(intent);
            }
        }
    }

}
