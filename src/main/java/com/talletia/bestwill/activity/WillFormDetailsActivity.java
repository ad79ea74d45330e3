/*
 * Shows one saved college-application form ("will form") with its score, year, subjects, tags and
 * creation date, lets the user edit its university groups in a tabbed pager, and then saves it,
 * requests an analysis report or pushes it to an expert screen. initData starts the presenter
 * requests, and the WillFormDetailsView callbacks receive the results: onDetailsLoaded forwards to
 * confirmWill, and showWillDetails binds the form together with the group configuration for its
 * enroll type. The loaded WillFormDetails is shared state: the pager adapter, the removal listener
 * and onActivityResult edit it in place, and the three request builders copy it into request
 * beans. A concatenated name snapshot held in unSave decides whether leaving asks to save first. A
 * scroll listener moves the tab row between the content area and a pinned header.
 */
package com.talletia.bestwill.activity;

import network.ServerHost;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.bean.WillForm;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.ReportRequest;
import com.talletia.bestwill.requestbody.WillFormSaveRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;
import com.talletia.bestwill.ui.MyScrollView;

import app.AppContextHolder;

import app.adapter.TagAdapter;

import app.adapter2.WillFormGroupPagerAdapter;

import adapter.BannerImageAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import presenter.WillFormPresenter3;

import view.WillFormDetailsView;

import util.SpUtils;
import com.bumptech.glide.Glide;

/**
 * Implements WillFormDetailsView, so the presenter built in initData with this activity can report
 * load, save, report and error results back to the screen.
 */
public class WillFormDetailsActivity extends BaseActivity implements WillFormDetailsView {
    public XTabLayout tabLayout;
    public ViewPager viewPager;
    public TextView tvScore;
    public TextView tvWillFormName;
    public TextView tvCategory;
    public WillFormGroupPagerAdapter willFormGroupPagerAdapter;
    public WillFormPresenter3 willFormPresenter;
    /**
     * Starts true. toggleExpandProfessions flips it and passes it to the adapter's setEditable,
     * and bindWillFormDetails hands the current value to each new adapter.
     */
    public boolean open = true;
    public WillFormDetails willFormDetails;
    public Button btnExpand;
    /**
     * Comes from the intent's "type" extra. Only "add_edit" makes unSave() compare snapshots, and
     * the value is also passed to the pager adapter.
     */
    public String formType;
    /**
     * Comes from the intent extra and is -1 when that extra is absent. It is appended to the share
     * link and passed to the report and expert screens.
     */
    public int willFormId;
    public TextView tvYear;
    public SpUtils sp;
    public Button btAnalyze;
    /**
     * Holds every university name in the first group, each followed by its major names, all joined
     * into one string. It is taken when the form is bound and rebuilt after each save result, and
     * unSave() compares a fresh build against it.
     */
    public String unSave = "";
    public TextView tvSubjects;
    public ImageButton ibtBack;
    /**
     * Content container that holds llTab and tabLayout while the scroll offset is above
     * triggerPosition. Its height is pinned after the first layout.
     */
    public LinearLayout context;
    /**
     * Header container that receives llTab and tabLayout once the scroll offset reaches
     * triggerPosition.
     */
    public LinearLayout tabScroll;
    public Button btnSave;
    public LinearLayout llback;
    public LinearLayout load;
    /**
     * Bottom edge of triggerView in pixels, read each time the window gains focus. It stays 0
     * until then, so any scroll offset counts as past the trigger.
     */
    public int triggerPosition;
    public RecyclerView rvTags;
    public String willFormName = "";
    public Button btAnalysis;
    public ImageView iv_will_form_details;
    /**
     * Starts true, so the first tap on the header image switches it to ic_will_form3 and the
     * second switches it back.
     */
    public boolean isChanged = true;
    public ImageButton ibtShare;
    public TextView tvCreateDate;
    public LinearLayout llBt;
    public Banner statement_banner;
    public LinearLayout llTab;
    public MyScrollView scrollView;
    public View triggerView;
    public ImageView ivLoad;

    @Override
    public void initViews() {
        // Looks up every view field. btAnalyze and btAnalysis are separate buttons that both lead
        // to submitReport in onClick.
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.view_pager_will_form_details);
        tvWillFormName = findViewById(R.id.tv_will_form_name);
        tvScore = findViewById(R.id.tv_score);
        tvYear = findViewById(R.id.tv_enroll_year);
        tvSubjects = findViewById(R.id.tv_subjects);
        tvCategory = findViewById(R.id.tv_category);
        tvCreateDate = findViewById(R.id.tv_create_date);
        ibtBack = findViewById(R.id.ibt_back);
        scrollView = findViewById(R.id.scroll_view_will_form_details);
        tabScroll = findViewById(R.id.tab_scroll);
        llTab = findViewById(R.id.ll_tab);
        context = findViewById(R.id.context);
        triggerView = findViewById(R.id.view_trigger);
        btnExpand = findViewById(R.id.btn_expand);
        iv_will_form_details = findViewById(R.id.iv_will_form_details);
        llBt = findViewById(R.id.ll_bt);
        btnSave = findViewById(R.id.btn_save);
        load = findViewById(R.id.ll_load_fmDetails);
        btAnalyze = findViewById(R.id.bt_report);
        ibtShare = findViewById(R.id.ibt_share_fm_details);
        statement_banner = findViewById(R.id.banner_will_form_details);
        llback = findViewById(R.id.ll_back);
        btAnalysis = findViewById(R.id.bt_analysis);
        ivLoad = findViewById(R.id.iv_load);
        rvTags = findViewById(R.id.rv_tags);
    }

    @Override
    public void showNetworkError() {
        // Only the in-page overlay that submitReport shows is hidden here.
        load.setVisibility(View.GONE);
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // Besides clearing the loading state, reveals the llback row.
        hideLoading2();
        llback.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReport(String content) {
        // The report content travels under the "url" key with type "text", together with the form
        // id and name, so willFormDetails must already be bound when this runs.
        load.setVisibility(View.GONE);
        Intent intent = new Intent(this, WillFormReportActivity.class);
        intent.putExtra("url", content);
        intent.putExtra("type", "text");
        intent.putExtra("willFormId", willFormId);
        intent.putExtra("willFormName", willFormDetails.getWillFormName());
        startActivity(intent);
    }

    @Override
    public void onSaveResult(String flag) {
        // "finish" closes the screen with RESULT_OK after a toast, and "push" continues to the
        // expert screen. Any other value only refreshes the snapshot below.
        if (TextUtils.equals("finish", flag)) {
            hideLoading2();
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK);
            finish();
        } else if (TextUtils.equals("push", flag)) {
            pushToExpert();
        }
        // Rebuilds the unsaved-changes baseline from the saved state, so unSave() returns false
        // until the first group changes again. For example, university A with majors x and y plus
        // university B with null majors gives "AxyB".
        unSave = "";
        List<WillFormDetails.WillFormGroupsBean.UniversitysBean> universityBeans = willFormDetails.getWillFormGroups().get(0).getUniversitys();
        for (WillFormDetails.WillFormGroupsBean.UniversitysBean universitysBean : universityBeans) {
            unSave += universitysBean.getUniversityName();
            if (universitysBean.getMajors() != null)
                for (WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean majorBean : universitysBean.getMajors()) {
                    unSave += majorBean.getMajorName();
                }
        }
    }

    public final void setWindowAlpha(float alpha) {
        // Dims or restores the whole activity window: 0.6 while the exit popup is showing, then 1
        // again on dismiss.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    public final void showExitDialog() {
        setWindowAlpha(0.6f);
        // Popup that offers three choices: cancel, leave without saving, or save and leave.
        PopupWindow pw = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.fm_exit_layout, null);
        pw.setContentView(view);
        // An empty background drawable is set together with outside-touchable and focusable, so a
        // tap outside or Back dismisses the popup. Dismissing it triggers the listener that
        // restores full window alpha.
        pw.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The viewPager serves only as the anchor that supplies the window token. Gravity.CENTER
        // with zero offsets places the popup mid-screen.
        pw.showAtLocation(viewPager, Gravity.CENTER, 0, 0);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        View buttonCancle = view.findViewById(R.id.bt_cancel);
        buttonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        View buttonNot = view.findViewById(R.id.bt_not_save);
        buttonNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving, so edits made in place on willFormDetails go away with
                // the activity.
                finish();
                pw.dismiss();
            }
        });
        View buttonSave = view.findViewById(R.id.bt_save_fm);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves with flag "finish", which onSaveResult uses to close the screen. The
                // loading indicator stays up until that callback hides it.
                saveWillFormDetails("finish");
                pw.dismiss();
                showLoading2();
            }
        });
    }

    public final void saveWillFormDetails(String flag) {
        // Copies the top-level form fields into a fresh WillFormDetails for updateWill. createTime
        // is not among the copied fields.
        WillFormDetails willFormDetails2 = new WillFormDetails();
        willFormDetails2.setCategory(willFormDetails.getCategory());
        willFormDetails2.setCity(willFormDetails.getCity());
        willFormDetails2.setEnrollType(willFormDetails.getEnrollType());
        willFormDetails2.setId(willFormDetails.getId());
        willFormDetails2.setMajor(willFormDetails.getMajor());
        willFormDetails2.setProvince(willFormDetails.getProvince());
        willFormDetails2.setScore(willFormDetails.getScore());
        willFormDetails2.setRanking(willFormDetails.getRanking());
        willFormDetails2.setStudents(willFormDetails.getStudents());
        willFormDetails2.setUniversity(willFormDetails.getUniversity());
        willFormDetails2.setUserId(willFormDetails.getUserId());
        willFormDetails2.setWillFormGroups(willFormDetails.getWillFormGroups());
        willFormDetails2.setWillFormName(willFormDetails.getWillFormName());
        willFormDetails2.setYear(willFormDetails.getYear());
        // The flag values "finish" (from the exit popup) and "push" are the ones onSaveResult
        // branches on.
        willFormPresenter.updateWill(willFormDetails2, flag);
    }

    public final void submitReport() {
        // A stored user id of 0 or below is sent as 0; for example, -1 becomes 0.
        int userId = sp.getInt("USER_ID");
        if (userId <= 0) {
            userId = 0;
        }
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setCategory(willFormDetails.getCategory());
        reportRequest.setEnrollType(willFormDetails.getEnrollType());
        reportRequest.setScore(willFormDetails.getScore());
        reportRequest.setRanking(willFormDetails.getRanking());
        reportRequest.setStudents(willFormDetails.getStudents());
        reportRequest.setUserId(userId);
        reportRequest.setYear(willFormDetails.getYear());
        reportRequest.setCity(willFormDetails.getCity());
        reportRequest.setMajor(willFormDetails.getMajor());
        reportRequest.setProvince(willFormDetails.getProvince());
        reportRequest.setUniversity(willFormDetails.getUniversity());
        // Converts groups, then universities, then majors into the report bean types. It keeps the
        // group name; each university's code, name, probability and swap flag; and each major's
        // name and code.
        List<ReportRequest.WillFormGroupsBean> reportGroupBeen = new ArrayList<>();
        for (WillFormDetails.WillFormGroupsBean group : willFormDetails.getWillFormGroups()) {
            ReportRequest.WillFormGroupsBean group2 = new ReportRequest.WillFormGroupsBean();
            List<ReportRequest.WillFormGroupsBean.UniversitysBean> uList2 = new ArrayList<>();
            for (WillFormDetails.WillFormGroupsBean.UniversitysBean u : group.getUniversitys()) {
                ReportRequest.WillFormGroupsBean.UniversitysBean u2 = new ReportRequest.WillFormGroupsBean.UniversitysBean();
                List<ReportRequest.WillFormGroupsBean.UniversitysBean.MajorsBean> majors2 = new ArrayList<>();
                // The first university that is null or has no majors stops the whole submission
                // with a toast, before anything reaches the presenter and before the overlay
                // appears. A group with no universities passes this check.
                if (u == null || u.getMajors() == null || u.getMajors().size() <= 0) {
                    Toast.makeText(this, "您有学校还未选择专业哦", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    for (WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean major : u.getMajors()) {
                        ReportRequest.WillFormGroupsBean.UniversitysBean.MajorsBean major2 = new ReportRequest.WillFormGroupsBean.UniversitysBean.MajorsBean();
                        major2.setMajorName(major.getMajorName());
                        major2.setMajorCode(major.getMajorCode());
                        majors2.add(major2);
                    }
                }
                u2.setMajors(majors2);
                u2.setProbability(u.getProbability());
                u2.setUniversityCode(u.getUniversityCode());
                u2.setUniversityName(u.getUniversityName());
                u2.setAllowSwap(u.getAllowSwap());
                uList2.add(u2);
            }
            group2.setGroupName(group.getGroupName());
            group2.setUniversitys(uList2);
            reportGroupBeen.add(group2);
        }
        reportRequest.setWillFormGroups(reportGroupBeen);
        willFormPresenter.submitReport(reportRequest);
        // The overlay stays visible until showReport or showNetworkError hides it.
        load.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a save request of the same shape as saveWillForm but does not send it. Instead it
     * opens WillFormExpertActivity with request code 5, and a RESULT_OK from that screen also
     * closes this one.
     */
    public final void pushToExpert() {
        WillFormSaveRequest willFormSaveRequest = new WillFormSaveRequest();
        willFormSaveRequest.setCategory(willFormDetails.getCategory());
        willFormSaveRequest.setEnrollType(willFormDetails.getEnrollType());
        willFormSaveRequest.setRanking(willFormDetails.getRanking());
        willFormSaveRequest.setScore(willFormDetails.getScore());
        willFormSaveRequest.setStudents(willFormDetails.getStudents());
        willFormSaveRequest.setUserId(0);
        willFormSaveRequest.setWillFormName(willFormDetails.getWillFormName());
        willFormSaveRequest.setYear(willFormDetails.getYear());
        willFormSaveRequest.setCity(willFormDetails.getCity());
        willFormSaveRequest.setMajor(willFormDetails.getMajor());
        willFormSaveRequest.setProvince(willFormDetails.getProvince());
        willFormSaveRequest.setUniversity(willFormDetails.getUniversity());
        List<WillForm.WillFormGroupsBean> willFormGroupsBeens = new ArrayList<>();
        for (WillFormDetails.WillFormGroupsBean group : willFormDetails.getWillFormGroups()) {
            WillForm.WillFormGroupsBean group2 = new WillForm.WillFormGroupsBean();
            List<WillForm.WillFormGroupsBean.UniversitysBean> uList2 = new ArrayList<>();
            for (WillFormDetails.WillFormGroupsBean.UniversitysBean u : group.getUniversitys()) {
                WillForm.WillFormGroupsBean.UniversitysBean u2 = new WillForm.WillFormGroupsBean.UniversitysBean();
                List<WillForm.WillFormGroupsBean.UniversitysBean.Majors> majors2 = new ArrayList<>();
                // Uses the same rule as submitReport: one university without majors cancels the
                // push with a toast, and no screen is opened.
                if (u == null || u.getMajors() == null || u.getMajors().size() <= 0) {
                    Toast.makeText(this, "您有学校还未选择专业哦", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    for (WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean major : u.getMajors()) {
                        WillForm.WillFormGroupsBean.UniversitysBean.Majors major2 = new WillForm.WillFormGroupsBean.UniversitysBean.Majors();
                        major2.setMajorName(major.getMajorName());
                        major2.setMajorCode(major.getMajorCode());
                        majors2.add(major2);
                    }
                }
                u2.setMajors(majors2);
                u2.setProbability(u.getProbability());
                u2.setUniversityCode(u.getUniversityCode());
                u2.setUniversityName(u.getUniversityName());
                u2.setAllowSwap(u.getAllowSwap());
                uList2.add(u2);
            }
            group2.setGroupName(group.getGroupName());
            group2.setUniversitys(uList2);
            willFormGroupsBeens.add(group2);
        }
        willFormSaveRequest.setWillFormGroups(willFormGroupsBeens);
        Intent intent = new Intent(this, WillFormExpertActivity.class);
        intent.putExtra("willFormId", willFormId);
        // The converted request and the original details both travel as Intent extras, so their
        // bean types must be Serializable or Parcelable.
        intent.putExtra("pushRequest", willFormSaveRequest);
        intent.putExtra("willFormDetails", willFormDetails);
        startActivityForResult(intent, 5);
    }

    @Override
    public void initLayout() {
        // Registers the activity in MyApplication's activity list after the content view is set.
        setContentView(R.layout.activity_will_form_details);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Read on focus because layout has completed by then. The bottom is measured relative
            // to triggerView's parent and is compared directly with the scroll offset y.
            triggerPosition = triggerView.getBottom();
        }
    }

    @Override
    public void initListeners() {
        //设置scrollview高度.填满之后滚动顶部tab
        context.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run only once. The first measured height
                // of context is written back as a fixed height, so moving llTab and tabLayout out
                // of it later does not change its height.
                context.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int scrollHeight = context.getHeight();
                LinearLayout.LayoutParams paramsContext = (LinearLayout.LayoutParams) context.getLayoutParams();
                paramsContext.height = scrollHeight;
                context.setLayoutParams(paramsContext);
            }
        });
        scrollView.setScrollViewListener(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Reaching triggerPosition moves the tab row into the pinned header, and scrolling
                // back above it returns the row to the content area.
                if (y >= triggerPosition) {
                    // The parent check makes the move happen once per crossing rather than on
                    // every scroll event. Each view is removed from its old parent before addView,
                    // because Android allows a view only one parent.
                    if (llTab.getParent() != tabScroll) {
                        context.removeView(llTab);
                        context.removeView(tabLayout);
                        tabScroll.addView(llTab);
                        tabScroll.addView(tabLayout);
                    }
                } else {
                    if (llTab.getParent() != context) {
                        tabScroll.removeView(llTab);
                        tabScroll.removeView(tabLayout);
                        context.addView(llTab);
                        context.addView(tabLayout);
                    }
                }
            }
        });
    }

    @Override
    public void showLoadFailed(String error) {
        // The error text is ignored, and the same generic network toast is shown.
        hideLoading2();
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    public void bindWillFormDetails(WillFormDetails willFormDetails, String content) {
        hideLoading2();
        // A null result leaves nothing to edit, so the screen closes after the toast.
        if (willFormDetails == null) {
            Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        this.willFormDetails = willFormDetails;
        // Appends to unSave, which starts as "", to take the baseline snapshot. Only the first
        // group is included, so edits in other groups never make unSave() true, and at least one
        // group must exist.
        List<WillFormDetails.WillFormGroupsBean.UniversitysBean> universityBeans = willFormDetails.getWillFormGroups().get(0).getUniversitys();
        for (WillFormDetails.WillFormGroupsBean.UniversitysBean universitysBean : universityBeans) {
            unSave += universitysBean.getUniversityName();
            if (universitysBean.getMajors() != null)
                for (WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean majorBean : universitysBean.getMajors()) {
                    unSave += majorBean.getMajorName();
                }
        }
        willFormName = willFormDetails.getWillFormName();
        tvWillFormName.setText(willFormName);
        tvScore.setText(willFormDetails.getScore() + "分");
        tvYear.setText(String.valueOf(willFormDetails.getYear()));
        tvSubjects.setText(willFormDetails.getStudents());
        // Category is a semicolon-separated list shown as tag chips. For example, "A;B;C" yields
        // three tags, and a string without ';' yields one.
        ArrayList<String> tagList = new ArrayList<>(Arrays.asList(willFormDetails.getCategory().split(";")));
        rvTags.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvTags.setAdapter(new TagAdapter(this, tagList, "#757575"));
        tvCategory.setText(willFormDetails.getEnrollType());
        // createTime is treated as epoch milliseconds and shown as yyyy/MM/dd in the device's
        // default time zone.
        Date date = new Date(willFormDetails.getCreateTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        tvCreateDate.setText(simpleDateFormat.format(date));

        // content must be a JSON object whose "data" array holds ConfigWillForm objects. Malformed
        // JSON, a non-object root or a missing "data" array ends in an exception.
        JsonObject j_root = new JsonParser().parse(content).getAsJsonObject();
        JsonArray j_array = j_root.getAsJsonArray("data");
        Gson gson = new Gson();
        List<ConfigWillForm> configWillForms = new ArrayList<>();
        for (JsonElement j : j_array) {
            ConfigWillForm configWillForm = gson.fromJson(j, ConfigWillForm.class);
            configWillForms.add(configWillForm);
        }
        List<ConfigWillForm.GroupConfigInfosBean> groupConfigInfosBeans = null;
        // There is no break, so if several configs share the form's enroll type, the last one
        // wins. If none matches, the adapter receives null.
        for (int i = 0; i < configWillForms.size(); i++) {
            if (TextUtils.equals(configWillForms.get(i).getEnrollType(), willFormDetails.getEnrollType())) {
                groupConfigInfosBeans = configWillForms.get(i).getGroupConfigInfos();
            }
        }
        willFormGroupPagerAdapter = new WillFormGroupPagerAdapter(this, this.willFormDetails, open, formType, groupConfigInfosBeans);
        viewPager.setAdapter(willFormGroupPagerAdapter);
        // Deletes the university at index position2 of group position1 in the shared details
        // object, then pushes the updated object back to the adapter.
        willFormGroupPagerAdapter.setOnRemoveListener(new WillFormGroupPagerAdapter.OnUniversityRemoveListener() {
            @Override
            public void onRemove(int position1, int position2) {
                WillFormDetailsActivity.this.willFormDetails.getWillFormGroups().get(position1).getUniversitys().remove(position2);
                willFormGroupPagerAdapter.setWillFormDetails(WillFormDetailsActivity.this.willFormDetails);
            }
        });
        // setupWithViewPager creates tabs from the adapter. They are then cleared and rebuilt from
        // the group names.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.removeAllTabs();
        List<WillFormDetails.WillFormGroupsBean> list = willFormDetails.getWillFormGroups();
        // With several groups, each new tab is selected in turn, and then the first is selected
        // again, so the screen opens on group 0.
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getGroupName()));
                tabLayout.getTabAt(i).select();
            }
            tabLayout.getTabAt(0).select();
        } else {
            // With a single group, the tab row is hidden and context shrinks by the tab height on
            // the next layout pass. That height is read now, from the last layout; for example,
            // 1200 px minus 96 px gives 1104 px.
            tabLayout.setVisibility(View.GONE);
            final int finalTabHeight = tabLayout.getHeight();
            context.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    context.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int scrollHeight = context.getHeight();
                    LinearLayout.LayoutParams paramsContext = (LinearLayout.LayoutParams) context.getLayoutParams();
                    paramsContext.height = scrollHeight - finalTabHeight;
                    context.setLayoutParams(paramsContext);
                }
            });
        }
    }

    @Override
    public void initData() {
        // Starts the animated loading GIF, with Glide caching the original resource data on disk.
        Glide.with(this).asGif().load(R.drawable.ic_loading).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivLoad);
        Intent intent = getIntent();
        sp = new SpUtils(this);
        willFormId = intent.getIntExtra("willFormId", -1);
        formType = intent.getStringExtra("type");
        willFormPresenter = new WillFormPresenter3(this, this);
        willFormPresenter.deleteWill(willFormId);
        // The origin-province preference falls back to 广东 when it is unset.
        willFormPresenter.loadWill(sp.getString("STUDENTS_ORIGIN", "广东"));
        showLoading2();
    }

    public final void toggleHeaderImage() {
        isChanged = !isChanged;
        if (isChanged) {
            iv_will_form_details.setImageResource(R.drawable.ic_will_form);
        } else {
            iv_will_form_details.setImageResource(R.drawable.ic_will_form3);
        }
    }

    public final void showShareDialog() {
        // The share link is the form's H5 page from ServerHost.url with the form id appended; for
        // example, id 42 makes the link end in "willFormId=42".
        final String url = ServerHost.url("http://willform.example/h5/willForm/index.html?willFormId=") + willFormId;

        OnekeyShare oks = new OnekeyShare();

        //用于在分享操作以前，针对各个不同的平台进行不同的分享内容。
        final String title = willFormName;
        // Each platform gets its own parameters. WeChat friends and Moments share a web page with
        // title, text, image and link. QQ carries the link through setTitleUrl. Sina Weibo has no
        // link field set here, so the URL is appended to the text. Other platforms keep the
        // OnekeyShare defaults.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                                                 @Override
                                                 public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                                                     //微信好友
                                                     if (Wechat.NAME.equals(platform.getName())) {
                                                         paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                                                         paramsToShare.setTitle(title);
                                                         //设置微信好友分享文字
                                                         paramsToShare.setText("助你用好高考每一分！关键时刻的科学填报助你金榜题名，学业有成");
                                                         paramsToShare.setImageUrl(ServerHost.url("https://images.example/shareImage/willform.jpg"));//网络图片的url
                                                         //设置微信好友分享链接
                                                         paramsToShare.setUrl(url);
                                                     } else if (QQ.NAME.equals(platform.getName())) {
                                                         paramsToShare.setTitle(title);
                                                         paramsToShare.setTitleUrl(url);
                                                         paramsToShare.setText("助你用好高考每一分！关键时刻的科学填报助你金榜题名，学业有成");
                                                         paramsToShare.setImageUrl(ServerHost.url("https://images.example/shareImage/willform.jpg"));//网络图片的url
                                                     } else if (WechatMoments.NAME.equals(platform.getName())) {
                                                         paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                                                         paramsToShare.setTitle(title);
                                                         //设置朋友圈分享文字
                                                         paramsToShare.setText("助你用好高考每一分！关键时刻的科学填报助你金榜题名，学业有成");
                                                         //设置朋友圈分享用到的图片路径
                                                         paramsToShare.setImageUrl(ServerHost.url("https://images.example/shareImage/willform.jpg"));
                                                         //设置微信分享链接
                                                         paramsToShare.setUrl(url);
                                                     } else if (SinaWeibo.NAME.equals(platform.getName())) {
                                                         paramsToShare.setText("助你用好高考每一分！关键时刻的科学填报助你金榜题名，学业有成 " + url);
                                                         paramsToShare.setImageUrl(ServerHost.url("https://images.example/shareImage/willform.jpg"));//网络图片的url
                                                     }
                                                 }
                                             }
        );
        oks.show(this);
    }

    @Override
    public void onClick(View view) {
        // Back asks about saving only when unSave() detects changes; otherwise the screen closes
        // directly.
        if (view == ibtBack) {
            if (unSave()) {
                showExitDialog();
            } else {
                finish();
            }
        } else if (view == btnExpand) {
            toggleExpandProfessions();
        } else if (view == iv_will_form_details) {
            toggleHeaderImage();
        } else if (view == btnSave) {
            saveWillForm();
        } else if (view == btAnalysis) {
            submitReport();
        } else if (view == btAnalyze) {
            submitReport();
        } else if (view == ibtShare) {
            showShareDialog();
        }
    }

    public final void toggleExpandProfessions() {
        // Because open starts true, the first tap switches the label to 院校列表 and passes false to
        // setEditable. The adapter is null until the form has been bound.
        this.open = !this.open;
        if (this.open) {
            this.btnExpand.setText("展开专业");
        } else {
            this.btnExpand.setText("院校列表");
        }
        // 通知 Adapter 更新
        if (willFormGroupPagerAdapter != null) {
            willFormGroupPagerAdapter.setEditable(open);
        }
    }

    public final void saveWillForm() {
        // Applies the same deep copy and no-majors rule as submitReport, but into WillForm beans
        // with the stored user id. Loading is shown only after every university has passed and the
        // request has been handed to saveWillRequest.
        SpUtils spUtils = new SpUtils(this);
        WillFormSaveRequest willFormSaveRequest = new WillFormSaveRequest();
        willFormSaveRequest.setCategory(willFormDetails.getCategory());
        willFormSaveRequest.setEnrollType(willFormDetails.getEnrollType());
        willFormSaveRequest.setRanking(willFormDetails.getRanking());
        willFormSaveRequest.setScore(willFormDetails.getScore());
        willFormSaveRequest.setStudents(willFormDetails.getStudents());
        willFormSaveRequest.setUserId(spUtils.getInt("USER_ID"));
        willFormSaveRequest.setWillFormName(willFormDetails.getWillFormName());
        willFormSaveRequest.setYear(willFormDetails.getYear());
        willFormSaveRequest.setCity(willFormDetails.getCity());
        willFormSaveRequest.setMajor(willFormDetails.getMajor());
        willFormSaveRequest.setProvince(willFormDetails.getProvince());
        willFormSaveRequest.setUniversity(willFormDetails.getUniversity());
        List<WillForm.WillFormGroupsBean> willFormGroupsBeens = new ArrayList<>();
        for (WillFormDetails.WillFormGroupsBean group : willFormDetails.getWillFormGroups()) {
            WillForm.WillFormGroupsBean group2 = new WillForm.WillFormGroupsBean();
            List<WillForm.WillFormGroupsBean.UniversitysBean> uList2 = new ArrayList<>();
            for (WillFormDetails.WillFormGroupsBean.UniversitysBean u : group.getUniversitys()) {
                WillForm.WillFormGroupsBean.UniversitysBean u2 = new WillForm.WillFormGroupsBean.UniversitysBean();
                List<WillForm.WillFormGroupsBean.UniversitysBean.Majors> majors2 = new ArrayList<>();
                if (u == null || u.getMajors() == null || u.getMajors().size() <= 0) {
                    Toast.makeText(this, "您有学校还未选择专业哦", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    for (WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean major : u.getMajors()) {
                        WillForm.WillFormGroupsBean.UniversitysBean.Majors major2 = new WillForm.WillFormGroupsBean.UniversitysBean.Majors();
                        major2.setMajorName(major.getMajorName());
                        major2.setMajorCode(major.getMajorCode());
                        majors2.add(major2);
                    }
                }
                u2.setMajors(majors2);
                u2.setProbability(u.getProbability());
                u2.setUniversityCode(u.getUniversityCode());
                u2.setUniversityName(u.getUniversityName());
                u2.setAllowSwap(u.getAllowSwap());
                uList2.add(u2);
            }
            group2.setGroupName(group.getGroupName());
            group2.setUniversitys(uList2);
            willFormGroupsBeens.add(group2);
        }
        willFormSaveRequest.setWillFormGroups(willFormGroupsBeens);
        willFormPresenter.saveWillRequest(willFormSaveRequest);
        showLoading2();
    }

    @Override
    public void onDetailsLoaded(WillFormDetails willFormDetails) {
        // Forms from 2021 or later hide btAnalyze. They hide btAnalysis only while its label reads
        // 志愿表分析报告. Earlier years keep both buttons.
        int year = willFormDetails.getYear();
        if (year >= 2021) {
            btAnalyze.setVisibility(View.GONE);
            if (TextUtils.equals(btAnalysis.getText().toString(), "志愿表分析报告")) {
                btAnalysis.setVisibility(View.GONE);
            }
        }
        String students = willFormDetails.getStudents();
        // The content that showWillDetails later receives is what bindWillFormDetails parses for
        // the group configuration.
        willFormPresenter.confirmWill(students, year, willFormDetails);
    }

    @Override
    public void showWillDetails(String content, WillFormDetails willFormDetails) {
        bindWillFormDetails(willFormDetails, content);
    }

    public final boolean unSave() {
        // Only "add_edit" forms with a bound form and a snapshot are checked. Every other case
        // reports no changes, so the screen closes without asking.
        if (!TextUtils.equals(formType, "add_edit") || unSave == null || willFormDetails == null)
            return false;
        StringBuilder unSave2 = new StringBuilder();
        List<WillFormDetails.WillFormGroupsBean.UniversitysBean> universityBeans = willFormDetails.getWillFormGroups().get(0).getUniversitys();
        for (WillFormDetails.WillFormGroupsBean.UniversitysBean universitysBean : universityBeans) {
            unSave2.append(universitysBean.getUniversityName());
            if (universitysBean.getMajors() != null)
                for (WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean majorBean : universitysBean.getMajors()) {
                    unSave2.append(majorBean.getMajorName());
                }
        }
        // Rebuilds the string the same way as bindWillFormDetails. Any difference means unsaved
        // changes; for example, "AxyB" against "AxB" after removing major y.
        return !TextUtils.equals(unSave2.toString(), unSave);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves the form untouched.
        if (resultCode != Activity.RESULT_OK) return;
        // Request 0 returns an edited major list for one university, located by the "group" and
        // "position" extras. Only that university's majors are replaced.
        if (requestCode == 0) {
            int position0 = data.getIntExtra("group", -1);
            int position = data.getIntExtra("position", -1);
            WillFormDetails.WillFormGroupsBean.UniversitysBean bean = (WillFormDetails.WillFormGroupsBean.UniversitysBean) data.getSerializableExtra("majors");
            List<WillFormDetails.WillFormGroupsBean.UniversitysBean.MajorsBean> majors = bean.getMajors();
            willFormDetails.getWillFormGroups().get(position0).getUniversitys().get(position).setMajors(majors);
            willFormGroupPagerAdapter.setWillFormDetails(willFormDetails);
        } else if (requestCode == 1) {
            WillFormDetails.WillFormGroupsBean.UniversitysBean bean = (WillFormDetails.WillFormGroupsBean.UniversitysBean) data.getSerializableExtra("bean");
            int pagerPosition = data.getIntExtra("pagerPosition", 0);
            int position = data.getIntExtra("position", -1);
            // Request 1 appends a university to the group at pagerPosition when position is -1,
            // and otherwise replaces the university at that position.
            if (position == -1) {
                willFormDetails.getWillFormGroups().get(pagerPosition).getUniversitys().add(bean);
            } else {
                willFormDetails.getWillFormGroups().get(pagerPosition).getUniversitys().set(position, bean);
            }
            willFormGroupPagerAdapter.setWillFormDetails(willFormDetails);
            if (position == -1) {
                willFormDetails.getWillFormGroups().get(pagerPosition).getUniversitys().size();
            }
        } else if (requestCode == 5) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back event is handled. It is consumed so the default finish does not run,
        // while repeats of a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (unSave()) {
                showExitDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOperationSuccess() {
        // Reports RESULT_OK to the caller, then clears loading and closes the screen.
        Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK);
        hideLoading2();
        finish();
    }

    @Override
    public void showLoading() {
        // Affects only the news banner; showRedesignNews makes it visible again when news arrives.
        statement_banner.setVisibility(View.GONE);
    }

    @Override
    public void showRedesignNews(final ArrayList<RedesignNews> redesignNewsArrayList) {
        // Null or empty news keeps the banner hidden.
        if (redesignNewsArrayList == null || redesignNewsArrayList.size() == 0) {
            statement_banner.setVisibility(View.GONE);
            return;
        }
        statement_banner.setVisibility(View.VISIBLE);
        ArrayList<String> srcList = new ArrayList<>();
        for (RedesignNews redesignNews : redesignNewsArrayList) {
            srcList.add(redesignNews.getPicUrl());
        }
        BannerImageAdapter bannerAdapter = new BannerImageAdapter(srcList);
        statement_banner.setAdapter(bannerAdapter);
        statement_banner.setIndicator(new RectangleIndicator(AppContextHolder.getContext()));
        statement_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position indexes the same list the image URLs came from, so banner item i opens
                // news item i.
                RedesignNews redesignNews = redesignNewsArrayList.get(position);
                Intent intent = new Intent(WillFormDetailsActivity.this, ShareDetailsActivity.class);
                intent.putExtra("type", "url");
                intent.putExtra("url", redesignNews.getLinkUrl());
                intent.putExtra("title", redesignNews.getTitle());
                intent.putExtra("imageUrl", redesignNews.getPicUrl());
                // The "newsId" extra joins type and id with +, while the raw id goes separately
                // under "id".
                intent.putExtra("newsId", redesignNews.getNewsType() + redesignNews.getNewsId());
                intent.putExtra("text", redesignNews.getDescripe());
                intent.putExtra("newsType", redesignNews.getNewsType());
                intent.putExtra("id", redesignNews.getNewsId());
                startActivity(intent);
            }
        });
        // Starts the banner's automatic paging once the adapter and indicator are set.
        statement_banner.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports pause and resume to Umeng analytics for page-session tracking.
        MobclickAgent.onPause(WillFormDetailsActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(WillFormDetailsActivity.this);
    }
}
