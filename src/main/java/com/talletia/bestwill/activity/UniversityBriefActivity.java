/*
 * Shows a university's profile, passed in through the launching Intent, and lets the user share a
 * link to it. initData reads the name, brief, phone, address and url extras into the text views.
 * It then creates the AlumniPresenter and asks it for that university's alumni, whose answer
 * arrives in showAlumni, which fills or hides the horizontal alumni list. The share button opens a
 * ShareDialogFragment whose four options build ShareSDK parameters for WeChat, WeChat Moments,
 * Weibo and QQ from universityName. When the stored USER_ID is above zero, each option also
 * reports the share through alumniPresenter and tags the link with the share type and user id.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Alumni;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;
import com.talletia.bestwill.requestbody.NewsShareRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.AlumniAdapter;
import presenter.AlumniPresenter;
import util.SpUtils;
import view.AlumniView;

import java.util.ArrayList;
import java.util.HashMap;

public class UniversityBriefActivity extends BaseActivity implements AlumniView{

    public TextView briefText,phoneText,urlText,addressText;
    public ImageButton backButton,shareButton;

    /**
     * Created on the first share tap and then reused for later taps.
     */
    public ShareDialogFragment shareDialog;

    public AlumniPresenter alumniPresenter;
    public RecyclerView alumniRecyclerView;

    public LinearLayout alumniLayout;

    /**
     * Set from the "name" extra in initData; the share link, the share title and the alumni query
     * are all built from it.
     */
    public String universityName;

    @Override
    public void initViews() {
        backButton=findViewById(R.id.back_button);
        shareButton=findViewById(R.id.share_button);
        briefText=findViewById(R.id.brief_text);
        phoneText=findViewById(R.id.phone_text);
        urlText=findViewById(R.id.url_text);
        addressText=findViewById(R.id.address_text);
        alumniRecyclerView=findViewById(R.id.alumni_recycler_view);
        alumniLayout=findViewById(R.id.alumni_layout);
    }

    /**
     * The link and title are built once per tap and captured by the option handlers below.
     * Logged-in shares call alumniPresenter, so initData must have run first.
     */
    public final void showShareDialog(){
        // The raw university name is appended here; it is percent-encoded later, when each option
        // passes the link through Uri.encode.
        final String url=ServerHost.url("http://school.example/lib/school_intro.html?universityName=")+universityName;
        final String title=universityName+"院校概况";
        if (shareDialog==null){
            shareDialog=new ShareDialogFragment();
        }
        // The dialog is shown and the listener attached only when both isVisible() and isAdded() return false.
        // Otherwise a tap does nothing.
        if (!shareDialog.isVisible()&&!shareDialog.isAdded()) {
            shareDialog.show(getSupportFragmentManager(), "dialog");
            // A new option listener is attached on every successful show, right after show() is
            // called.
            shareDialog.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {
                @Override
                public void shareToWechat() {
                    Platform.ShareParams wx=new Platform.ShareParams();
                    wx.setShareType(Platform.SHARE_WEBPAGE);
                    Platform wxShare= ShareSDK.getPlatform(Wechat.NAME);
                    wx.setTitle(title);
                    wx.setImageUrl(ServerHost.url("https://media.example/shareImage/univerisity_brief.jpg"));
                    wx.setText("了解更多详情，点击阅读");
                    SpUtils sharedPreferencesHelper=new SpUtils(UniversityBriefActivity.this);
                    int userId=sharedPreferencesHelper.getInt("USER_ID");
                    // A USER_ID at or below zero counts as not logged in: the bare link is shared
                    // and nothing is reported. Above zero, the share is reported through shareNews
                    // and three query parameters are appended. For userId 42 that gives
                    // url+"&newsIdOrType=院校概况&shareType=weixin&userId=42" before encoding.
                    if (userId<=0)
                        wx.setUrl(Uri.encode(url,"-![.:/,%?&=]#"));
                    else {
                        NewsShareRequest shareRequest=new NewsShareRequest();
                        shareRequest.setUserId(userId);
                        shareRequest.setNewsIdOrType("院校概况");
                        shareRequest.setShareType("weixin");
                        alumniPresenter.shareNews(shareRequest);
                        wx.setUrl(Uri.encode(url+"&newsIdOrType=院校概况&shareType=weixin"+"&userId="+String.valueOf(userId),"-![.:/,%?&=]#"));
                    }
                    wxShare.share(wx);
                    //分享完成的回调
                    wxShare.setPlatformActionListener(new PlatformActionListener() {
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
                    Platform sinaShare= ShareSDK.getPlatform(SinaWeibo.NAME);
                    Platform.ShareParams sina = new Platform.ShareParams();
                    sina.setImageUrl(ServerHost.url("https://media.example/shareImage/univerisity_brief.jpg"));
                    SpUtils sharedPreferencesHelper=new SpUtils(UniversityBriefActivity.this);
                    int userId=sharedPreferencesHelper.getInt("USER_ID");
                    // Weibo gets no setUrl; instead, the encoded link follows the title inside the
                    // text. Its allowed set lacks ']' and '#', so those two characters are encoded
                    // here but kept as they are by the other three options.
                    if (userId<=0){
                        sina.setText(title+" "+Uri.encode(url, "-![.:/,%?&="));
                    }else if (userId>0){
                        sina.setText(title+" "+Uri.encode(url+"&newsIdOrType=院校概况&shareType=sina"+"&userId="+String.valueOf(userId),"-![.:/,%?&="));
                        NewsShareRequest shareRequest=new NewsShareRequest();
                        shareRequest.setUserId(userId);
                        shareRequest.setNewsIdOrType("院校概况");
                        shareRequest.setShareType("sina");
                        alumniPresenter.shareNews(shareRequest);
                    }
                    sina.setLcObjectType("webpage");
                    sinaShare.share(sina);
                    sinaShare.setPlatformActionListener(new PlatformActionListener() {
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
                    Platform.ShareParams fc=new Platform.ShareParams();
                    fc.setShareType(Platform.SHARE_WEBPAGE);
                    Platform fcShare= ShareSDK.getPlatform(WechatMoments.NAME);
                    fc.setTitle(title);
                    fc.setImageUrl(ServerHost.url("https://media.example/shareImage/univerisity_brief.jpg"));
                    fc.setText("了解更多详情，点击阅读");
                    SpUtils sharedPreferencesHelper=new SpUtils(UniversityBriefActivity.this);
                    int userId=sharedPreferencesHelper.getInt("USER_ID");
                    if (userId<=0)
                        fc.setUrl(Uri.encode(url,"-![.:/,%?&=]#"));
                    else {
                        NewsShareRequest shareRequest=new NewsShareRequest();
                        shareRequest.setUserId(userId);
                        shareRequest.setNewsIdOrType("院校概况");
                        // Moments uses the tag "weixinfirends" in both the report and the link, so
                        // the two values match.
                        shareRequest.setShareType("weixinfirends");
                        alumniPresenter.shareNews(shareRequest);
                        fc.setUrl(Uri.encode(url+"&newsIdOrType=院校概况&shareType=weixinfirends"+"&userId="+String.valueOf(userId),"-![.:/,%?&=]#"));
                    }
                    fcShare.share(fc);
                    //分享完成的回调
                    fcShare.setPlatformActionListener(new PlatformActionListener() {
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
                    Platform.ShareParams qq = new Platform.ShareParams();
                    Platform qqShare= ShareSDK.getPlatform(QQ.NAME);
                    qq.setShareType(Platform.SHARE_WEBPAGE);
                    qq.setTitle(title);
                    qq.setImageUrl(ServerHost.url("https://media.example/shareImage/univerisity_brief.jpg"));
                    qq.setText("了解更多详情，点击阅读");
                    SpUtils sharedPreferencesHelper=new SpUtils(UniversityBriefActivity.this);
                    int userId=sharedPreferencesHelper.getInt("USER_ID");
                    // QQ receives the same encoded link as both url and titleUrl, so the title
                    // also opens the page.
                    if (userId<=0) {
                        qq.setUrl(Uri.encode(url, "-![.:/,%?&=]#"));
                        qq.setTitleUrl(Uri.encode(url, "-![.:/,%?&=]#"));
                    }else {
                        NewsShareRequest shareRequest=new NewsShareRequest();
                        shareRequest.setUserId(userId);
                        shareRequest.setNewsIdOrType("院校概况");
                        shareRequest.setShareType("qq");
                        alumniPresenter.shareNews(shareRequest);
                        qq.setUrl(Uri.encode(url+"&newsIdOrType=院校概况&shareType=qq"+"&userId="+String.valueOf(userId),"-![.:/,%?&=]#"));
                        qq.setTitleUrl(Uri.encode(url+"&newsIdOrType=院校概况&shareType=qq"+"&userId="+String.valueOf(userId),"-![.:/,%?&=]#"));
                    }
                    qqShare.share(qq);
                    //分享完成的回调
                    qqShare.setPlatformActionListener(new PlatformActionListener() {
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


    }

    @Override
    public void onClick(View view) {
        // Compares against the fields found in initViews; clicks from any other view are ignored.
        if (view==backButton)
            finish();
        else if (view==shareButton)
            showShareDialog();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        Intent it=getIntent();
        // Read before anything else here because the alumni query at the end of this method
        // depends on it.
        universityName=it.getStringExtra("name");
        String brief=it.getStringExtra("brief");
        String phone=it.getStringExtra("phone");
        String address=it.getStringExtra("address");
        String url=it.getStringExtra("url");

        // Paragraph tags are stripped before Html.fromHtml so the brief renders without paragraph
        // breaks; other HTML tags are still interpreted. When the brief is null, the view keeps
        // its layout text.
        if (brief!=null) {
            brief = brief.replaceAll("<p>","");
            brief = brief.replaceAll("</p>","");
            briefText.setText(Html.fromHtml(brief));
        }
        phoneText.setText(phone);
        urlText.setText(url);
        addressText.setText(address);

        // The presenter's answer to loadAlumni comes back through showAlumni, which touches
        // alumniLayout and alumniRecyclerView, so those views must already be found.
        alumniPresenter=new AlumniPresenter(this);
        alumniPresenter.loadAlumni(universityName);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_university_brief);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking: each onResume pairs with this onPause to measure time spent on
        // this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showAlumni(ArrayList<Alumni> alumni) {
        // A null or empty list hides the whole alumni section instead of showing an empty row.
        if (alumni==null||alumni.size()==0){
            alumniLayout.setVisibility(View.GONE);
        }else {
            alumniLayout.setVisibility(View.VISIBLE);
            // Each call installs a new horizontal layout manager and adapter, so a later result
            // replaces the list rather than adding to it.
            LinearLayoutManager layoutManager=new MyLinearLayoutManager(UniversityBriefActivity.this,LinearLayoutManager.HORIZONTAL,false);
            alumniRecyclerView.setLayoutManager(layoutManager);
            AlumniAdapter alumniAdapter=new AlumniAdapter(UniversityBriefActivity.this,alumni);
            alumniRecyclerView.setAdapter(alumniAdapter);
        }
    }

}
