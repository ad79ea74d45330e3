/*
 * Shows a page in a Tencent X5 WebView with a title bar. The page is either loaded from an address
 * or rendered from HTML passed in the intent, depending on the "type" extra. When a "newsType"
 * extra is present, it builds a NewsCollectRequest from the intent and from the student profile
 * stored in SpUtils, then sends it through NewsCollectPresenter. When "showBanner" is set, it asks
 * the same presenter for province news, and the RedesignNewsListView callbacks fill or hide an
 * image banner whose taps open ShareDetailsActivity. The back button and back key step through
 * WebView history before finishing. After storage permission is granted, an image can be fetched
 * with Glide and written as a JPEG.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.requestbody.NewsCollectRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import view.RedesignNewsListView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.SimpleTarget;

import util.SpUtils;

import adapter.BannerImageAdapter;

import app.AppContextHolder;

import presenter.NewsCollectPresenter;

import web.WebDownloadListener;
import network.ServerHost;
import com.bumptech.glide.request.transition.Transition;

public class DetailsActivity extends BaseActivity implements RedesignNewsListView {

    public WebView webView;
    /**
     * Holds either an address or a raw HTML document, depending on the "type" extra read in
     * initData.
     */
    public String url;
    public TextView titleView;
    public ImageButton backButton;
    public Banner banner;
    /**
     * Address that downloadWxImage hands to Glide.
     */
    public String imageUrl;
    /**
     * Created in initData; the same instance sends the view report and the banner request, and
     * this activity receives its callbacks.
     */
    public NewsCollectPresenter newsCollector;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        Intent intent = getIntent();
        // Passing true also clears cached files on disk, so the page is not served from an earlier
        // visit.
        webView.clearCache(true);
        String type = intent.getStringExtra("type");
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        this.titleView.setText(title);
        // A missing "url" extra falls back to the fixed guide address, passed through
        // ServerHost.url.
        if (url == null) {
            url = ServerHost.url("http://www.guide.example/");
        }
        //判断是url还是html code
        if (TextUtils.equals(type, "url")) {
            webView.loadUrl(ServerHost.url(url));
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
        // JavaScript and DOM storage are enabled, images load automatically and network images are
        // not blocked.
        WebSettings webSettings = webView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        newsCollector = new NewsCollectPresenter(this);
        SpUtils prefs = new SpUtils(this);
        String newsType = intent.getStringExtra("newsType");
        // A view is reported only when newsType is non-empty; the "id" extra defaults to 0 when it
        // is absent.
        if (!TextUtils.isEmpty(newsType)) {
            int newsId = intent.getIntExtra("id", 0);
            // Profile fields come from the stored student settings, and each has a default for
            // when nothing was saved.
            String category = prefs.getString("STUDENTS_CATEGORY", "文科");
            String enrollType = prefs.getString("STUDENTS_LEVEL", "本科");
            String score = prefs.getString("STUDENTS_SCORE", "600");
            String students = prefs.getString("STUDENTS_ORIGIN", "广东");
            NewsCollectRequest requestBody = new NewsCollectRequest();
            requestBody.setCategory(category);
            requestBody.setEnrollType(enrollType);
            requestBody.setNewsId(newsId);
            requestBody.setNewsType(newsType);
            requestBody.setPhoneType("Android");
            // The stored score is kept as a string and must parse as a whole number; for example,
            // "600" becomes 600, and a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            requestBody.setScore(Integer.valueOf(score));
            requestBody.setStudents(students);
            requestBody.setTitle(title);
            newsCollector.collectNews(requestBody);
        }

        // The banner request runs only when showBanner is true; it uses the stored origin
        // province, which defaults the same way as above.
        boolean isBannerVisible = intent.getBooleanExtra("showBanner", false);
        if (isBannerVisible) {
            String province = prefs.getString("STUDENTS_ORIGIN", "广东");
            newsCollector.loadNewsDetail(province);
        }
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.webview);
        titleView = findViewById(R.id.tv_details_title);
        backButton = findViewById(R.id.ib_back);
        banner = findViewById(R.id.news_banner);
    }

    /**
     * Writes the bitmap to a fixed file and returns its absolute path, or null if creating or
     * writing the file throws IOException.
     */
    public String saveBitmap(Context context, Bitmap bitmap) {
        String savePath = "";
        // On Android 11 (API R) and later it writes under the app's external cache directory; on
        // earlier versions it writes under the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            savePath = context.getExternalCacheDir().getAbsolutePath() + "/bestwill/";
        } else {
            savePath = Environment.getExternalStorageDirectory() + "/bestwill/";
        }
        File file;
        try {
            // The file name is fixed, so each save overwrites the previous image.
            file = new File(savePath + "wxgroup.jpg");
            if (!file.exists()) {
                // mkdirs creates the "bestwill" directory on first use, before the empty file is
                // created.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Compresses at JPEG quality 100, the top of the 0–100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (!TextUtils.equals("", file.getAbsolutePath())) {
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        }

        return file.getAbsolutePath();
    }

    public final void downloadWxImage() {
        // Glide loads the image off the calling thread, and the file is written only once
        // onResourceReady delivers the decoded bitmap.
        Glide.with(this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
                saveBitmap(DetailsActivity.this, bitmap);
            }
        });
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Steps back through WebView history first, and leaves the screen only when there is no
     * earlier page.
     */
    public final void back() {
        //判断是否能后退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.blank);
        MyApplication.getInstance().addActivity(this);
    }


    @Override
    public void initListeners() {
        // Only backButton is routed to this activity's onClick; downloads started from the page go
        // to WebDownloadListener.
        backButton.setOnClickListener(this);
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // Links to the share path are swallowed and nothing loads. Every other link is
                // loaded into this same WebView, and returning true in both cases stops the system
                // from handling the URL.
                if (s.contains("www.guide.example/share")) {
                    return true;
                }
                view.loadUrl(s);
                return true;
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //重写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(final View v) {
        if (v == backButton) {
            back();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the storage request; the download starts only if the first result is
        // PERMISSION_GRANTED, and an empty or null result array is ignored.
        if (requestCode == 0) {
            if (grantResults != null) {
                if (grantResults.length >= 1) {
                    int storagePermit = grantResults[0];
                    if (storagePermit == PackageManager.PERMISSION_GRANTED) {
                        downloadWxImage();
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // The banner stays hidden while news is loading, and showRedesignNews decides whether it
        // appears.
        banner.setVisibility(View.GONE);
    }

    @Override
    public void showRedesignNews(final ArrayList<RedesignNews> newsList) {
        // A null or empty list keeps the banner hidden and sets no adapter or listener.
        if (newsList == null || newsList.size() == 0) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        ArrayList<String> picList = new ArrayList<>();
        // Pictures are added in list order, so a banner position is also the index of its item in
        // newsList.
        for (RedesignNews news : newsList) {
            picList.add(news.getPicUrl());
        }
        BannerImageAdapter adapter = new BannerImageAdapter(picList);
        banner.setAdapter(adapter);
        banner.setIndicator(new RectangleIndicator(AppContextHolder.getContext()));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(final Object data, final int position) {
                // The tapped position selects the news item whose link, title, picture and
                // description are passed to ShareDetailsActivity as a "url"-type page.
                RedesignNews news = newsList.get(position);
                Intent intent = new Intent(DetailsActivity.this, ShareDetailsActivity.class);
                intent.putExtra("type", "url");

                intent.putExtra("url", news.getLinkUrl());
                intent.putExtra("title", news.getTitle());
                intent.putExtra("imageUrl", news.getPicUrl());
                // The "newsId" extra is the news type and news id joined with +, while "id"
                // carries the id on its own.
                intent.putExtra("newsId", news.getNewsType() + news.getNewsId());
                intent.putExtra("text", news.getDescripe());
                intent.putExtra("newsType", news.getNewsType());
                intent.putExtra("id", news.getNewsId());
                startActivity(intent);
            }
        });
        banner.start();

    }
}
