/*
 * Base activity that joins ActivityStack and EventBus in onCreate and, in onDestroy, leaves
 * EventBus and passes itself to ActivityStack.finishActivity. onCreate sets the layout when
 * getLayoutId is positive, asks for dark status-bar icons on API 23 and later, binds views, reads
 * the stored region and user id, and then calls initAll. Subclasses must implement getLayoutId,
 * initView and initListener; initPresenter, initData and loadData do nothing by default.
 * showLoading3 and dismissLoading toggle a loading dialog that exists only once initAll has
 * finished.
 */
package com.talletia.bestwill.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import java.util.HashMap;

import com.bumptech.glide.Glide;

import util.ActivityStack;
import util.SpUtils;

import app.AppContextHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * Base activity that adds a loading dialog, a light status bar and registration with EventBus.
 * Unlike ImmerseBaseActivity, the init hooks run data first, then view, presenter and listener,
 * with the loading dialog last.
 */
public abstract class NewBaseActivity extends AppCompatActivity {

    /**
     * USER_ID as read in onCreate and again in onResume; the share callbacks read their own copy
     * at tap time.
     */
    public int userId;
    /**
     * Region stored under STUDENTS_ORIGIN, falling back to 广东.
     */
    public String studentsOrigin;
    /**
     * SpUtils on the activity context, created in onCreate and used by onResume.
     */
    public SpUtils prefs;
    /**
     * Null until initLoadingDialog runs as the last step of initAll, so showLoading3 or
     * dismissLoading called from any init hook does nothing.
     */
    public Dialog loadingDialog;
    @SuppressLint("InflateParams")
    public final void initLoadingDialog() {
        // Builds the dialog from the DialogLoading style and the dialog_loading layout, with Glide
        // playing the loading4 GIF in its iv image and caching the source data on disk.
        loadingDialog = new Dialog(this, R.style.DialogLoading);
        View loadView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        final ImageView imageView = loadView.findViewById(R.id.iv);
        Glide.with(this).asGif().load(R.drawable.loading4).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
        // A touch outside the dialog does not close it; the back key still cancels it, since
        // setCancelable is not called.
        loadingDialog.setCanceledOnTouchOutside(false);
        final Window window = loadingDialog.getWindow();
        // The content view and the full-screen window size are applied only when the dialog has a
        // window.
        if (window != null) {
            // Transparent background, so only the inflated view is drawn over the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setContentView(loadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // setLayout sizes the window itself to match its parent; the LayoutParams passed to
            // setContentView only size the content inside it.
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }
    /**
     * One fragment per activity, created on the first showShareDialog call and reused afterwards.
     */
    public ShareDialogFragment shareDialog;
    /**
     * Same flow as ImmerseBaseActivity.showShareDialog. The dialog is reused, isVisible() or isAdded() being
     * true returns early, and each call installs a new listener that captures its arguments.
     */
    public void showShareDialog(String title,String text,String url,String citeurl){
        if(shareDialog == null){
            shareDialog = new ShareDialogFragment();
        }
        if(shareDialog.isVisible() || shareDialog.isAdded())
            return;
        shareDialog.show(getSupportFragmentManager(),"dialog");
        shareDialog.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {
            @Override
            public void shareToWechat() {
                //分享到微信
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                shareParams.setTitle(title);
                shareParams.setText(text);
                shareParams.setImageUrl(url);
                SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
                int userId  = spUtils.getInt("USER_ID");
                // With no stored user id, meaning zero or less, the link is citeurl passed through
                // Uri.encode with the listed characters kept.
                if (userId <=0){
                    shareParams.setUrl(Uri.encode(citeurl,"-![.:/,%?&=]#"));
                }else {
                    NewsShareRequest newsShareRequest = new NewsShareRequest();
                    newsShareRequest.setUserId(userId);
                    newsShareRequest.setNewsIdOrType(title);
                    newsShareRequest.setShareType("weixin");
                    // For userId 7 and title B, the appended part is
                    // &newsIdOrType=B&shareType=weixin&userId=7; a title with spaces or Chinese
                    // text is percent-encoded along with it.
                    shareParams.setUrl(Uri.encode(citeurl+"&newsIdOrType="+title+"&shareType=weixin"+"&userId="+userId,"-![.:/,%?&=]#"));
                }
                wechat.share(shareParams);
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }

            @Override
            public void shareToSinaWeibo() {
                //分享到微博
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                Platform.ShareParams sinaParams = new Platform.ShareParams();
                sinaParams.setImageUrl(url);
                sinaParams.setTitle(title);
                SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
                int userId  = spUtils.getInt("USER_ID");
                if (userId<=0){
                    // The Weibo share carries the link only inside its text, after the given text
                    // and a space.
                    sinaParams.setText(text+" "+Uri.encode(citeurl,"-![.:/,%?&=]#"));
                }else if (userId > 0){
                    sinaParams.setText(text+" "+Uri.encode(citeurl+"&newsIdOrType="+ title +"&shareType=sina"+"&userId="+userId,"-![.:/,%?&=]#"));
                    NewsShareRequest newsShareRequest = new NewsShareRequest();
                    newsShareRequest.setUserId(userId);
                    newsShareRequest.setNewsIdOrType(title);
                    newsShareRequest.setShareType("sina");
                }
                sinaParams.setLcObjectType("webpage");
                sinaWeibo.share(sinaParams);
                sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }

            @Override
            public void shareToWechatMoments() {
                //微信朋友圈
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                shareParams.setTitle(title);
                shareParams.setText(text);
                shareParams.setImageUrl(url);
                SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
                int userId  = spUtils.getInt("USER_ID");

                if (userId <=0){
                    shareParams.setUrl(Uri.encode(citeurl,"-![.:/,%?&=]#"));
                }else {
                    NewsShareRequest newsShareRequest = new NewsShareRequest();
                    newsShareRequest.setUserId(userId);
                    newsShareRequest.setNewsIdOrType(title);
                    newsShareRequest.setShareType("weixinfirends");
                    // Moments uses shareType=weixinfirends in the appended query.
                    shareParams.setUrl(Uri.encode(citeurl+"&newsIdOrType="+title+"&shareType=weixinfirends"+"&userId="+userId,"-![.:/,%?&=]#"));
                }
                wechatMoments.share(shareParams);
                wechatMoments.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });

            }

            @Override
            public void shareToQQ() {
                //QQ
                Platform.ShareParams sp = new Platform.ShareParams();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);//标题
                sp.setText(text);//内容
                sp.setImageUrl(url);
                SpUtils spUtils = new SpUtils(AppContextHolder.getContext());
                int userId  = spUtils.getInt("USER_ID");

                if (userId <=0) {
                    sp.setUrl(Uri.encode(citeurl, "-![.:/,%?&=]#"));
                    sp.setTitleUrl(Uri.encode(citeurl, "-![.:/,%?&=]#"));
                }else {
                    NewsShareRequest newsShareRequest = new NewsShareRequest();
                    newsShareRequest.setUserId(userId);
                    newsShareRequest.setNewsIdOrType(title);
                    newsShareRequest.setShareType("qq");
                    // QQ sets the same encoded link as both the URL and the title link.
                    sp.setUrl(Uri.encode(citeurl+"&newsIdOrType="+title+"&shareType=qq"+"&userId="+userId,"-![.:/,%?&=]#"));
                    sp.setTitleUrl(Uri.encode(citeurl+"&newsIdOrType="+title+"&shareType=qq"+"&userId="+userId,"-![.:/,%?&=]#"));
                }
                qq.share(sp);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }

        });
    }

    @Override
    public <T extends View> T findViewById(@IdRes int id) {
        return super.findViewById(id);
    }


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加Activity到堆栈
        ActivityStack.getInstance().addActivity(this);
        // A layout id of zero or less skips setContentView.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
		}
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the check;
        // setSystemUiVisibility replaces whatever flags the decor view had with this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must follow setContentView so that the views being bound exist.
        ButterKnife.bind(this);
        prefs = new SpUtils(this);
        // Reads through a new SpUtils on the base context, while onResume reads through prefs.
        studentsOrigin = new SpUtils(this.getBaseContext()).getString("STUDENTS_ORIGIN", "广东");
        userId = new SpUtils(this.getBaseContext()).getInt("USER_ID");
        // register runs only when isRegistered(this) is false, and onDestroy calls unregister only
        // when it is true, so the two calls stay paired over the activity's life.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs last, after EventBus registration and once prefs and the stored values are in
        // place.
        initAll();

    }


    /**
     * Shows only an existing, hidden dialog; an exception from show is caught and ignored, so it
     * does not propagate to the caller.
     */
    public void showLoading3() {
        if (loadingDialog != null && (!loadingDialog.isShowing())) {
            try {
                loadingDialog.show();
            }catch (Exception e){

            }
        }
    }


    /**
     * Dismisses only an existing dialog that is showing, with any exception caught and ignored.
     */
    public void dismissLoading() {
        if (loadingDialog != null && (loadingDialog.isShowing())) {
            try {
                loadingDialog.dismiss();
            }catch (Exception e){

            }
        }
    }

    @Subscribe
    public void onEventMainThread(Object message){

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userId here comes from prefs, not from a new SpUtils on the base context as in onCreate.
        studentsOrigin = prefs.getString("STUDENTS_ORIGIN", "广东");
        userId = prefs.getInt("USER_ID");
        MobclickAgent.onResume(this);

    }

    /**
     * initData runs first, so anything it prepares is ready for initView and initPresenter;
     * loadData runs only after listeners are set.
     */
    public void initAll() {
        initData();
        initView();
        initPresenter();
        initListener();
        loadData();
        initLoadingDialog();
    }

    @Override
    public void finish() {
        super.finish();

    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initPresenter() {
    }

    protected abstract void initListener();

    protected void initData() {
    }

    /** Runs after the other hooks, once the presenter and the views exist. */
    protected void loadData() {
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Matches the addActivity call in onCreate, handing this activity back to ActivityStack as
        // it is destroyed.
        ActivityStack.getInstance().finishActivity(this);

    }
}
