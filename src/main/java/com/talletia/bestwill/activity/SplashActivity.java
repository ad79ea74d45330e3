/*
 * Runs the launch screen: it shows a default splash image, holds third-party SDK setup behind a
 * privacy-policy dialog, and reads install and wake-up parameters to bind a referring expert to
 * the logged-in user. It then shows an ad with a skip countdown and opens the guide or home
 * screen. The callbacks share persistent flags in SpUtils (SHOW_POLICY, POLICY_CONFIRM, USER_ID,
 * STUDENTS_ORIGIN, BIND_EXPERT_ID) and the fields canJump, canBind and clicked.
 * navigateAfterPolicy is the common continuation, and the HotNewsDetailView methods showHotNews,
 * showLoading, hideLoading and showEmpty receive the presenter's outcome.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.BindExpert;
import com.talletia.bestwill.bean.NewsHot;
import com.talletia.bestwill.requestbody.BindRequest;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.AppContextHolder;
import app.dialog.AgreementDialog;
import presenter.BindPresenter2;
import view.HotNewsDetailView;
import util.DatabaseManager;
import util.LogUtils;
import util.SpUtils;
import com.bumptech.glide.Glide;

public class SplashActivity extends BaseActivity implements HotNewsDetailView {
    public ImageView splashImage;           // 启动页图片；
    public TextView skipButton;             // "跳过"倒计时按钮；
    public ImageView adImage;               // 广告图片；
    public LinearLayout adPlaceholder;      // 广告图片显示后隐藏的view；

    public BindPresenter2 presenter;

    /**
     * Starts at 4, but the first tick decrements before it shows anything. The button reads 3s,
     * 2s, 1s, and the page leaves on the tick that reaches 0, about three seconds after the ad
     * arrives.
     */
    public int countdown = 4; // 倒计时秒数；
    /**
     * Set false once a bind request is sent, so the install and wake-up paths together send at
     * most one request.
     */
    public boolean canBind = true;
    /**
     * False while a bind request is pending. During that time the countdown, the skip button and
     * showLoading do not leave the page, until hideLoading or showEmpty set it back to true.
     */
    public boolean canJump = true; // 是否允许跳转；
    /**
     * Limits a tap on the ad to one report and one navigation.
     */
    public boolean clicked = false; //广告是否已被点击；

    // 广告相关的数据字段；
    public int newsId; // 广告关联内容id；
    public String shareTitle; // 广告关联内容标题；
    public String linkUrl; // 当点击广告后，将会跳转到此url链接界面；
    public String shareText; // 启动页广告的内容描述；
    public String picUrl; // 广告图片的url地址；

    public SpUtils prefStore;

    /**
     *  初始化UI控件
     */
    @Override
    public void initViews() {
        splashImage = (ImageView) findViewById(R.id.imageView1);
        skipButton = (TextView) findViewById(R.id.tv_skip);
        adImage = (ImageView) findViewById(R.id.adImage);
        adPlaceholder = (LinearLayout) findViewById(R.id.ll_replenish);
    }

    /**
     *  倒计时，结束后自动跳转
     */
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is used, and each tick re-sends it with a one-second delay. If the
            // count reaches zero while canJump is false, ticks keep coming each second until one
            // finds canJump true, so the page leaves soon after a bind finishes.
            if (msg.what == 0) {
                countdown--;
                if (countdown <= 0 && canJump) {
                    navigateToHome();
                } else {
                    skipButton.setText("跳过 " + countdown + "s");
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    // **** 用于接口回调，显示启动页广告详情 ****
    @Override
    @TargetApi(17)
    public void showHotNews(NewsHot newsHot) {
        // 1. 对广告相关字段初始化；
        newsId = newsHot.getNewsId();
        // These values are kept for the ad tap in onClick, which reports newsId and passes the
        // rest to the details page.
        linkUrl = newsHot.getLinkUrl();
        picUrl = newsHot.getPicUrl();
        shareTitle = newsHot.getTitle();
        shareText = newsHot.getDescripe();

        // 2. 显示倒计时
        if (canJump) {
            // Reached only when canJump is true; while a bind request is pending, neither the
            // countdown nor the ad image is shown.
            countdownHandler.sendEmptyMessage(0); // 开启倒计时；

            // 3. 加载广告图片进Imageview；
            if (!TextUtils.isEmpty(picUrl) && !isDestroyed()) {
                // isDestroyed needs API 17, hence the TargetApi mark. The check keeps Glide from
                // loading into an already destroyed activity, which Glide rejects. The ad image
                // replaces the placeholder only when a picture URL is present.
                Glide.with(this).load(picUrl).into(adImage);
                adImage.setVisibility(View.VISIBLE);
                adPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * showLoading leaves at once unless a bind is pending. hideLoading writes -1 over any stored
     * expert id, allows leaving again and resumes the launch flow. showEmpty only allows leaving
     * and resumes.
     */
    @Override public void showLoading() { if(canJump){ navigateToHome(); } }
    @Override public void hideLoading() { prefStore.putInt2("BIND_EXPERT_ID", -1); canJump=true; navigateAfterPolicy(); }
    @Override public void showEmpty() { canJump = true;navigateAfterPolicy(); }

    @Override
    public void initData() {
        splashImage.setImageResource(R.mipmap.splash_icon_splash_default);
        prefStore = new SpUtils(SplashActivity.this);
        presenter = new BindPresenter2(this, this);

        // SHOW_POLICY defaults to true, so the first launch shows the dialog. initSdksAfterPolicy
        // writes it false, so later launches go straight to SDK setup.
        if (prefStore.getBoolean("SHOW_POLICY", true)) {
            // 尚未处理隐私政策，先弹出隐私政策弹窗
            showPolicyDialog();
        } else {
            // 已同意隐私政策，直接初始化sdk
            initSdksAfterPolicy();
        }
    }

    /**
     *  设置布局文件
     */
    @Override public void initLayout() {
        setContentView(R.layout.activity_splash);
        MyApplication.getInstance().addActivity(this);
    }

    /**
     *  定义监听
     */
    @Override public void initListeners() {
        skipButton.setOnClickListener(this);
        adImage.setOnClickListener(this);
        // Install parameters are requested as soon as the listeners are set. The callback ends in
        // navigateAfterPolicy, which does nothing until the policy has been accepted.
        fetchInstallData();
    }

    /*
     * 此监听用于接收唤醒时传递的参数
     *
     * */
    public com.talletia.bestwill.activity.SplashActivity.WakeUpHolder unusedHolderPlaceholder;

    /** Holds nothing; the field above only names it. */
    public static class WakeUpHolder {
    }

    /**
     * Receives the parameters carried when the app is opened through a link. It is registered in
     * onCreate, and again in onNewIntent for a page that is already running.
     */
    public AppWakeUpAdapter wakeUpListener = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData data) {
            data.getChannel();
            String jsonExpert = data.getData();
            handleBindExpert(jsonExpert);
        }
    };

    /**
     * Parses the link's JSON into a BindExpert. With a logged-in user (USER_ID above 0) and no
     * bind sent yet, it sends a bind request and blocks leaving; otherwise it stores the expert id
     * under BIND_EXPERT_ID for later and continues the launch. Integer.parseInt requires the id to
     * be decimal digits, such as "1024".
     */
    public final void handleBindExpert(String jsonExpert) {
        Gson gson = new Gson();
        BindExpert bindExpert = gson.fromJson(jsonExpert, BindExpert.class);

        if (bindExpert != null) {

            String expertId = bindExpert.getUserId();
            if (expertId != null) {
                int userId = prefStore.getInt("USER_ID");
                if (userId > 0 && canBind) {
                    // Set before the request so that neither the countdown nor the skip button can
                    // leave while the bind is pending.
                    canJump = false;
                    // 用户已经登录，发送绑定请求
                    BindRequest bindRequest = new BindRequest();
                    bindRequest.setExpertId(Integer.parseInt(expertId));
                    bindRequest.setNickName(prefStore.getString("USER_NICKNAME", ""));
                    bindRequest.setUserId(userId);
                    canBind = false;
                    presenter.bindAccount(bindRequest);
                } else {
                    // 用户未登录
                    prefStore.putInt2("BIND_EXPERT_ID", Integer.parseInt(expertId));
                    // 暂存专家id
                    navigateAfterPolicy();
                }
            } else {
                navigateAfterPolicy();
            }
        } else {
            navigateAfterPolicy();
        }
    }

    public final void fetchInstallData() {
        // Same flow as handleBindExpert. An error, null data or empty data skips
        // binding and just continues.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData data, Error error) {
                if (error == null) {
                    // Null or empty install data means there is nothing to bind, so the launch
                    // continues at once.
                    if (data == null || data.isEmpty()) {
                        navigateAfterPolicy();
                        return;
                    }
                    String jsonExpert = data.getData();
                    Gson gson = new Gson();
                    BindExpert bindExpert = gson.fromJson(jsonExpert, BindExpert.class);
                    if (bindExpert != null) {
                        String expertId = bindExpert.getUserId();
                        if (expertId != null) {
                            int userId = prefStore.getInt("USER_ID");
                            if (userId > 0 && canBind) {
                                canJump = false;
                                // 用户已经登录，发送绑定请求
                                BindRequest bindRequest = new BindRequest();
                                bindRequest.setExpertId(Integer.parseInt(expertId));
                                bindRequest.setNickName(prefStore.getString("USER_NICKNAME", ""));
                                bindRequest.setUserId(userId);
                                canBind = false;
                                presenter.bindAccount(bindRequest);
                            } else {
                                // 用户未登录
                                prefStore.putInt2("BIND_EXPERT_ID", Integer.parseInt(expertId));
                                // 暂存专家id
                                navigateAfterPolicy();
                            }
                        } else {
                            navigateAfterPolicy();
                        }
                    } else {
                        navigateAfterPolicy();
                    }
                } else {
                    navigateAfterPolicy();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hides the status bar for the full-screen splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Checks the launching intent for wake-up parameters.
        OpenInstall.getWakeUp(getIntent(), wakeUpListener);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared and pending countdown ticks are removed, so no tick can call
        // navigateToHome after the page is gone.
        wakeUpListener = null;
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts push and tags the device by province and score band. The score is rounded down to
     * tens, so "587" becomes 580, giving the tags "广东" and "广东580" for the province 广东. The
     * defaults give "广东" and "广东600". A non-numeric score throws inside the try, the exception is
     * ignored, and no tags are set.
     */
    public final void initJPush() {
        try
        {
            JCollectionAuth.setAuth(this, true);
            boolean isDebug = false;
            JPushInterface.setDebugMode(isDebug);
            JPushInterface.init(this);

            SpUtils prefUtil = new SpUtils(this);
            String province = prefUtil.getString("STUDENTS_ORIGIN", "广东");
            String scoreStr = prefUtil.getString("STUDENTS_SCORE", "600");
            int score = Integer.parseInt(scoreStr);
            score = (score /10) * 10;
            // 设置省份标签和分数段标签
            Set<String> set = new HashSet<String>();
            set.add(province);
            set.add(province + score);
            // 0 is the sequence number sent with this tag operation.
            JPushInterface.setTags(SplashActivity.this, 0, set);
        } catch (Exception e) { }
    }

    /**
     * Starts the X5 web core setup; the callback only logs whether the view setup succeeded.
     */
    public final void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean sucess) {
                LogUtils.logError("X5 onViewInitFinished is " + sucess);
            }
            @Override
            public void onCoreInitFinished() { }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session statistics, paired with onResume; initUmeng sets the page collection mode
        // to manual.
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }




    /**
     *  完成3个事件：
     *  1. 检查版本号是否变化；
     *  2. 版本更新时清除数据库目录下的文件；
     *  3. 跳转到引导页或HomeActivity，并关闭本页面
     */
    @SuppressLint("SdCardPath")
    public final void navigateToHome() {
        // The install and wake-up callbacks both continue the launch; the second finds the page
        // already left and opens nothing more.
        if (isFinishing()) return;
        // 1. 首先判断版本号是否变化，如果是则清除数据库目录；
        try {
            // The stored code defaults to 0, so the first run always counts as an upgrade. When
            // the installed version code is above the stored one, files in the database folder are
            // deleted and the new code is saved. For example, stored 12 with installed 13 clears
            // the folder and stores 13, and later launches of 13 skip this step.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentVersionCode = packageInfo.versionCode;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            int historyVersionCode = sp.getInt("VERSION_KEY", 0);

            // 新版本与本地版本号进行比较
            if (currentVersionCode > historyVersionCode) {
                // 清除数据库目录下的文件
                String dbFolder = "/data/data/" + getPackageName() + "/database";
                File dbFolderFile = new File(dbFolder);
                clearDirectory(dbFolderFile);
                // 保存新版本号到本地
                sp.edit().putInt("VERSION_KEY", currentVersionCode).apply();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // An empty province sends the user to the guide page; otherwise home opens. finish then
        // removes the splash from the back stack.
        String province = prefStore.getString("STUDENTS_ORIGIN", "");
        if (TextUtils.equals(province, "")) {
            // 如省份未填，跳转到引导页；
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            startActivity(intent);
        } else {
            // 已填，跳主页；
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     *  删除目录下的文件
     */
    public final void clearDirectory(File folder){
        // Deletes only the direct children; File.delete fails on a subdirectory that still holds
        // files, so that folder stays.
        if(folder != null && folder.exists() && folder.isDirectory()){
            File[] fileList = folder.listFiles();
            for (File f : fileList){
                f.delete();
            }
        }
    }

    /**
     *  点击事件：
     *  1. 跳过按钮：跳转；
     *  2. 广告图片：上报点击并打开广告链接；
     */
    @Override
    public void onClick(View v) {
        // Skip works only when no bind is pending.
        if (v == skipButton ) {
            if (canJump) navigateToHome();
        } else if (v == adImage) {
            if(clicked) return;
            clicked = true;

            String province = prefStore.getString("STUDENTS_ORIGIN", "广东");
            // Reports the tap for the ad's newsId with the stored province, which defaults to 广东.
            presenter.loadHotNews(province, newsId); // 上报埋点；

            if (!TextUtils.isEmpty(linkUrl)) {
                // Home or the guide page starts first, with the details page on top of it, so
                // leaving the details page returns to home rather than to the closed splash.
                // Without a link the tap is only reported and the countdown runs on.
                navigateToHomeKeepAlive();

                // 跳转到分享详情webview；
                Intent intent = new Intent(SplashActivity.this, ShareDetailsActivity.class);
                intent.putExtra("type", "url");
                intent.putExtra("url", linkUrl);
                intent.putExtra("title", shareTitle);
                intent.putExtra("imageUrl", picUrl);
                // A tracking label: newsId 57 gives "开屏广告57". The raw id is also passed under
                // "id".
                intent.putExtra("newsId", "开屏广告" + newsId);
                intent.putExtra("text", shareText);
                intent.putExtra("newsType", "启动页");
                intent.putExtra("id", newsId);

                // 启动新的页面；
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Unlike navigateToHome, it has no isFinishing check and leaves finishing to the caller;
     * onClick finishes right after starting the details page.
     */
    public final void navigateToHomeKeepAlive() { // 与navigateToHome相同，但不关闭本页面；
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currentVersionCode = packageInfo.versionCode;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            int historyVersionCode = sp.getInt("VERSION_KEY", 0);

            // 新版本与本地版本号进行比较
            if (currentVersionCode > historyVersionCode) {
                // 清除数据库目录下的文件
                String dbFolder = "/data/data/" + getPackageName() + "/database";
                File dbFolderFile = new File(dbFolder);
                clearDirectory(dbFolderFile);
                // 保存新版本号到本地
                sp.edit().putInt("VERSION_KEY", currentVersionCode).apply();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String province = prefStore.getString("STUDENTS_ORIGIN", "");
        if (TextUtils.equals(province, "")) {
            // 如省份未填，跳转到引导页；
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            startActivity(intent);
        } else {
            // 已填，跳主页；
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Agreeing sets up the SDKs and then continues the launch. Declining withdraws MobSDK consent,
     * records POLICY_CONFIRM as false and closes all activities. SHOW_POLICY stays true, so the
     * dialog appears again on the next launch.
     */
    public final void showPolicyDialog(){
        AgreementDialog agreementDialog = new AgreementDialog();
        agreementDialog.setAgreeListener(new AgreementDialog.AgreeListener() {
            @Override
            public void onAgree() {
                // 初始化sdk后继续启动流程；
                initSdksAfterPolicy();
                // Must follow initSdksAfterPolicy, which clears SHOW_POLICY; called earlier, it
                // would return without doing anything.
                navigateAfterPolicy();
            }
        });
        agreementDialog.setDisagreeListener(new AgreementDialog.DisagreeListener() {
            @Override
            public void onDisagree() {
                // 撤回隐私授权并退出应用；
                submitPolicyResult(false);
                prefStore.putBoolean2("POLICY_CONFIRM", false);
                MyApplication.getInstance().finishAllActivities();
            }
        });
        agreementDialog.show(getSupportFragmentManager(), "policy");
    }

    /**
     * Submits consent, starts each SDK, then records the decision. SHOW_POLICY set to false is
     * what later launches check to skip the dialog.
     */
    public final void initSdksAfterPolicy(){
        submitPolicyResult(true);
        initUmeng();
        OpenInstall.init(this);
        MobSDK.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initJPush();
        initX5();
        initExtraSdk();
        prefStore.putBoolean2("SHOW_POLICY", false);
        prefStore.putBoolean2("POLICY_CONFIRM", true);
    }

    public final void initUmeng() {
        // Umeng consent is submitted before preInit and init.
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", "UMENG_CHANNEL");
        UMConfigure.init(AppContextHolder.getContext(), "YOUR_UMENG_APP_KEY", "UMENG_CHANNEL",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }


    public final void initExtraSdk() { DatabaseManager.init(SplashActivity.this); }

    /**
     * Only MobSDK receives this result; Umeng consent is submitted in initUmeng.
     */
    public final void submitPolicyResult(boolean val){
        MobSDK.submitPolicyGrantResult(val);
    }

    /**
     * Called after the policy dialog, the install and wake-up callbacks, and the presenter
     * callbacks. It does nothing while SHOW_POLICY is still true. With a stored province it calls
     * presenter.sendBind with that province; without one it leaves for the guide page, provided no
     * bind is pending.
     */
    public final void navigateAfterPolicy() {
        // 首先判断是否还需要显示隐私政策弹窗；
        boolean showPolicy = prefStore.getBoolean("SHOW_POLICY", true);
        if (showPolicy) {
            return;
        }

        String province = prefStore.getString("STUDENTS_ORIGIN", "");
        if (!TextUtils.isEmpty(province)) {
            presenter.sendBind(province);
        } else {
            if (canJump) navigateToHome();
        }
    }

}
