/*
 * Compares several universities side by side for the school names passed in the launching intent.
 * One compare request per name goes to the presenter, and each result arrives through showCompare,
 * which appends it to two parallel lists; those lists back a horizontal details list and a
 * horizontal name header that are kept scrolled together. A stored order code decides whether
 * leaving first asks for confirmation in a popup that can quit the order through the presenter.
 * Refresh and permission events re-request every school, and the action button loads share data,
 * builds a comparison link and shares it to QQ, WeChat, WeChat Moments or Sina Weibo, recording
 * the share for logged-in users.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.ShareDataBean;
import com.talletia.bestwill.bean.UniversityCompare;
import com.talletia.bestwill.dialogfragment.ShareDialogFragment;
import com.talletia.bestwill.requestbody.NewsShareRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.ItemWidthAdapter;
import app.adapter.UniversityCompareAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import event.PermissionEvent;

import refresh.RefreshListener;
import org.greenrobot.eventbus.EventBus;

import presenter.SharePresenter2;
import presenter.UniversityComparePresenter;

import view.ShareResultView;
import view.UniversityCompareView;

import util.Navigator;
import util.SpUtils;
import util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

public class UniversityPkActivity extends NewBaseActivity implements UniversityCompareView, RefreshListener, View.OnClickListener, ShareResultView {

    /**
     * Built with this activity as its view, so compare results, empty results and errors come back
     * through the callbacks below.
     */
    public UniversityComparePresenter universityPresenter;

    public RelativeLayout loadingLayout;
    public ImageButton backButton, actionButton;
    public RecyclerView recyclerLeft, recyclerRight;
    public Button shareButton;
    public PopupWindow popupWindow;
    /**
     * schoolNames is the requested list from the intent and drives every request; compareNames
     * only holds names from results that showCompare accepted, in the order they arrived, so its
     * order and size can differ from schoolNames.
     */
    public ArrayList<String> schoolNames, compareNames;
    /**
     * Kept index-aligned with compareNames: showCompare is the only place either list grows, and
     * it appends to both together.
     */
    public ArrayList<UniversityCompare> compareList;
    public UniversityCompareAdapter compareAdapter;
    public ItemWidthAdapter nameAdapter;
    /**
     * Preference reads for USER_ID, ORDER_UNIVERSITY_PK (the order code) and STUDENTS_ORIGIN all
     * go through this helper.
     */
    public SpUtils prefHelper;
    /**
     * Created lazily on the first share and reused afterwards.
     */
    public ShareDialogFragment shareDialog3;
    /**
     * Loads the share title, content and image; the result returns through showShareData.
     */
    public SharePresenter2 actionHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_university_pk;
    }

    @Override
    public void initView() {
        actionHelper = new SharePresenter2(this);
    }

    @Override
    public void initData() {
        findViews();
        // NewBaseActivity.onCreate has registered this activity on EventBus already.
        // The "nameList" extra must be non-null because the loop below iterates it directly.
        schoolNames = getIntent().getStringArrayListExtra("nameList");
        compareNames = new ArrayList<>();
        compareList = new ArrayList<>();
        // prefHelper and the presenter must exist before the loop below, because requestCompare
        // reads preferences and calls the presenter.
        prefHelper = new SpUtils(this);
        universityPresenter = new UniversityComparePresenter(this);
        //初始化已选择的学校
        for (String name : schoolNames) {
            requestCompare(name);
        }
        // The popup is built before any back press can call back(), which shows it.
        initPopup();
        recyclerLeft.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each adapter wraps the list object itself, so showCompare only needs to append and
        // notify, not hand over new lists.
        compareAdapter = new UniversityCompareAdapter(this, compareList);
        recyclerLeft.setAdapter(compareAdapter);
        recyclerRight.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        nameAdapter = new ItemWidthAdapter(this, compareNames);
        recyclerRight.setAdapter(nameAdapter);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initListener() {
        // Only a list that the user is dragging or flinging forwards its offsets. The other list,
        // moved by scrollBy, stays idle, so its own listener does not echo the move back. For
        // example, a drag of dx=40 on the left list scrolls the right list by 40 once.
        recyclerLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动时同步另一个列表
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerRight.scrollBy(dx, dy);
                }
            }
        });
        recyclerRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerLeft.scrollBy(dx, dy);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Any earlier loading dialog is dismissed first, so only the in-layout overlay remains.
        dismissLoading();
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Used as the error path: it dismisses the loading dialog and shows a network-error toast,
        // while loadingLayout keeps its current visibility.
        dismissLoading();
        ToastUtils.showShortToast("网络错误，请检查网络后重试");
    }

    @Override
    public void onRefresh() {
        // Re-fetches every requested school without showing the loading overlay.
        requestAllCompares();
    }

    @Override
    public void showEmpty() {
        // Clears the stored order code, so a later back() would finish directly, then closes the
        // confirm popup and leaves the screen.
        dismissLoading();
        prefHelper.putString2("ORDER_UNIVERSITY_PK", "");
        popupWindow.dismiss();
        finish();
    }

    @Override
    public void showCompare(UniversityCompare universityCompare) {
        dismissLoading();
        // The overlay is hidden before the null check, so a null result still clears it.
        loadingLayout.setVisibility(View.GONE);
        if (universityCompare == null) return;
        compareNames.add(universityCompare.getName());
        compareList.add(universityCompare);

        nameAdapter.notifyDataSetChanged();
        compareAdapter.notifyDataSetChanged();

        // With three schools requested, the button appears when the second accepted result arrives
        // and stays visible afterwards.
        if (compareNames != null && compareNames.size() >= 2) {
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showShareData(ShareDataBean shareData) {
        // Title, content and image come from the share data; the link itself is built from the
        // loaded school names.
        showShareDialog(shareData.getTitle(), shareData.getContent(), shareData.getImg());
    }

    public final void requestCompare(String school) {
        // A missing or non-positive stored user id is sent as 0.
        int userId = prefHelper.getInt("USER_ID");
        if (userId <= 0) {
            userId = 0;
        }
        String code = prefHelper.getString("ORDER_UNIVERSITY_PK", "");
        // The student origin defaults to 广东 when none is stored, and the order code defaults to an
        // empty string.
        String male = prefHelper.getString("STUDENTS_ORIGIN", "广东");
        //根据学校名列表，逐条请求学校信息。
        universityPresenter.getUniversityCompare(male, school, userId, code);
        // The loading dialog is shown once per request, so it is shown again for every school in
        // the list.
        showLoading3();
    }

    //返回时显示的确认弹窗
    public final void initPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_university_pk, null);
        popupWindow = new PopupWindow(this);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        // An empty BitmapDrawable gives the popup a background, which PopupWindow needs before an
        // outside touch can dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow.setHeight(mHeight);
        // Every way of closing the popup restores full window alpha, undoing the dimming applied
        // in back().
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
        // Touching the content area or the jump button only closes the popup and keeps the user on
        // this screen.
        view.findViewById(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.btn_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quits the order with the stored user id as read, not normalised to 0, together
                // with the current order code.
                int userId = prefHelper.getInt("USER_ID");
                String code = prefHelper.getString("ORDER_UNIVERSITY_PK", "");
                universityPresenter.quitOrder(userId, code);
                showLoading3();
                popupWindow.dismiss();
            }
        });
    }

    public final void requestAllCompares() {
        int userId = prefHelper.getInt("USER_ID");
        if (userId <= 0) {
            userId = 0;
        }
        String code = prefHelper.getString("ORDER_UNIVERSITY_PK", "");
        String male = prefHelper.getString("STUDENTS_ORIGIN", "广东");
        // One refresh per school, in list order, with the same normalised user id, order code and
        // origin as requestCompare.
        for (String school : schoolNames) {
            universityPresenter.refreshUniversityCompare(male, school, userId, code);
        }
    }

    /**
     * alpha goes from 0 to 1. 0.6 dims the screen behind the popup and 1 restores it.
     */
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // The window attributes are changed in place and then set again, because the new alpha
        // only takes effect when they are reapplied.
        getWindow().setAttributes(lp);
    }

    public void findViews() {
        backButton = findViewById(R.id.image_button_back);
        recyclerLeft = findViewById(R.id.recycler_view_left);
        recyclerRight = findViewById(R.id.recycler_view_right);
        loadingLayout = findViewById(R.id.relative_layout_loading);
        shareButton = findViewById(R.id.button_share);
        actionButton = findViewById(R.id.image_button_action);
    }

    public final void back() {
        // An open order, meaning a non-empty stored code, needs confirmation: the window is dimmed
        // to 0.6 and the popup is centred over the decor view. With no order code the activity
        // finishes at once.
        if (!TextUtils.isEmpty(prefHelper.getString("ORDER_UNIVERSITY_PK", ""))) {
            setWindowAlpha(0.6F);
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } else finish();
    }

    public final void reportClick() {
        // Opens the single order mode for the 院校PK feature.
        Navigator.openOrderMode("single", "院校PK", null);
    }

    @Subscribe
    public void getPermissionEvent(PermissionEvent event) {
        // Granted and denied both trigger a refetch of every school; other event types are
        // ignored.
        if (event.getType() == PermissionEvent.TYPE_GRANTED || event.getType() == PermissionEvent.TYPE_DENIED) {
            requestAllCompares();
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields found in findViews.
        if (view == backButton) {
            back();
        } else if (view == shareButton) {
            reportClick();
        } else if (view == actionButton) {
            actionHelper.loadShare("院校PK");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so the bus holds no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(), so an open order shows the confirm
        // popup instead of closing straight away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking; the onPause and onResume calls must stay paired.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public final void showShareDialog(final String title, final String text, final String imageUrl) {
        // Joins the loaded names with commas and no trailing separator, so A, B, C becomes
        // "A,B,C".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < compareNames.size(); i++) {
            if (i == compareNames.size() - 1)
                builder.append(compareNames.get(i));
            else {
                builder.append(compareNames.get(i));
                builder.append(",");
            }

        }
        String male = prefHelper.getString("STUDENTS_ORIGIN", "广东");
        // The comparison page address carries the joined names, the student origin, the user id
        // and the 院校PK key as query parameters.
        String address = ServerHost.url("https://app.example/h5/index.html#/") +
                "schoolsCompare?universityName=" +
                builder.toString() + "&students=" + male +
                "&userId=" + userId +
                "&key=院校PK";
        if (shareDialog3 == null) {
            shareDialog3 = new ShareDialogFragment();
        }
        // Showing is skipped while the dialog is already visible or added, so repeated taps cannot
        // add the same fragment twice.
        if (!shareDialog3.isVisible() && !shareDialog3.isAdded()) {
            shareDialog3.show(getSupportFragmentManager(), "dialog");
            shareDialog3.setShareOptionListener(new ShareDialogFragment.ShareOptionListener() {
                @Override
                public void shareToQQ() {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    sp.setShareType(Platform.SHARE_WEBPAGE);

                    sp.setTitle(title);
                    sp.setImageUrl(imageUrl);
                    sp.setText(text);
                    // Only logged-in users (id > 0) get a share record sent through the presenter
                    // and tracking parameters appended to the link; others share the bare address.
                    int userId = prefHelper.getInt("USER_ID");
                    if (userId <= 0) {
                        // Uri.encode escapes everything outside its default safe set except the
                        // listed characters, so URL structure such as :, /, ?, &, = and # survives
                        // while the Chinese text and names are percent-encoded.
                        sp.setUrl(Uri.encode(address, "-![.:/,%?&=]#"));
                        // QQ takes the link both as the page URL and as the title link.
                        sp.setTitleUrl(Uri.encode(address, "-![.:/,%?&=]#"));
                    } else {
                        NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("院校PK");
                        newsShareRequest.setShareType("qq");
                        universityPresenter.recordShare(newsShareRequest);
                        sp.setUrl(Uri.encode(address + "&newsIdOrType=院校PK&shareType=qq&userId=" + userId, "-![.:/,%?&=]#"));
                        sp.setTitleUrl(Uri.encode(address + "&newsIdOrType=院校PK&shareType=qq&userId=" + userId, "-![.:/,%?&=]#"));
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

                @Override
                public void shareToWechatMoments() {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);

                    sp.setTitle(title);
                    sp.setImageUrl(imageUrl);
                    sp.setText(text);
                    // Same rule as the QQ branch: the record and tracking parameters use the share
                    // type weixinfirends for Moments.
                    int userId = prefHelper.getInt("USER_ID");
                    if (userId <= 0) {
                        sp.setUrl(Uri.encode(address, "-![.:/,%?&=]#"));
                    } else {
                        NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("院校PK");
                        newsShareRequest.setShareType("weixinfirends");
                        universityPresenter.recordShare(newsShareRequest);
                        sp.setUrl(Uri.encode(address + "&newsIdOrType=院校PK&shareType=weixinfirends&userId=" + userId, "-![.:/,%?&=]#"));
                    }

                    wechatMoments.share(sp);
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
                public void shareToWechat() {
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    Platform weixin = ShareSDK.getPlatform(Wechat.NAME);

                    sp.setTitle(title);
                    sp.setImageUrl(imageUrl);
                    sp.setText(text);
                    // The plain WeChat share records itself with the share type weixin.
                    int userId = prefHelper.getInt("USER_ID");
                    if (userId <= 0) {
                        sp.setUrl(Uri.encode(address, "-![.:/,%?&=]#"));
                    } else {
                        NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("院校PK");
                        newsShareRequest.setShareType("weixin");
                        universityPresenter.recordShare(newsShareRequest);
                        sp.setUrl(Uri.encode(address + "&newsIdOrType=院校PK&shareType=weixin&userId=" + userId, "-![.:/,%?&=]#"));
                    }
                    weixin.share(sp);
                    weixin.setPlatformActionListener(new PlatformActionListener() {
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
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    Platform.ShareParams sp = new Platform.ShareParams();
                    sp.setImageUrl(imageUrl);
                    int userId = prefHelper.getInt("USER_ID");
                    if (userId <= 0) {
                        // Weibo receives the link inside the text, after the title and content and
                        // a space, instead of through setUrl.
                        sp.setText(title + text + " " + Uri.encode(address, "-![.:/,%?&=]#"));
                    } else if (userId > 0) {
                        sp.setText(title + text + " " + Uri.encode(address + "&newsIdOrType=院校PK&shareType=sina&userId=" + userId, "-![.:/,%?&=]#"));

                        NewsShareRequest newsShareRequest = new NewsShareRequest();
                        newsShareRequest.setUserId(userId);
                        newsShareRequest.setNewsIdOrType("院校PK");
                        newsShareRequest.setShareType("sina");
                        universityPresenter.recordShare(newsShareRequest);
                    }
                    // Marks the Weibo share as a webpage object.
                    sp.setLcObjectType("webpage");
                    weibo.share(sp);
                    weibo.setPlatformActionListener(new PlatformActionListener() {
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

}
