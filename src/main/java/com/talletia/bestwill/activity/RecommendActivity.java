/*
 * Shows a generated college-application form for the student settings kept in shared preferences,
 * and lets the user edit it, rename and save it, or submit it as a report. initData reads the
 * stored score, year, origin, level and choices into the header views, then asks
 * NewsReportPresenter for the form details and for banner news. The presenter answers through the
 * WillFormDetailView callbacks below, and showWillForm hands the form to showForm, which builds
 * the paged group view. The willForm, adapter and presenter fields are shared by the click
 * handlers, the popup and onActivityResult, so those handlers rely on initData and showForm having
 * run first.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;
import com.talletia.bestwill.requestbody.ReportRequest;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.AppContextHolder;

import app.adapter.TagAdapter;

import app.adapter2.GroupPagerAdapter;

import adapter.BannerImageAdapter;

import event.FinishEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import presenter.NewsReportPresenter;

import util.SpUtils;

import view.WillFormDetailView;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen logic for one recommended form; click routing goes through onClick, and presenter results
 * arrive through the view interface methods.
 */
public class RecommendActivity extends BaseActivity implements WillFormDetailView {

    //返回
    public ImageButton backButton;
    //分数
    public TextView scoreView;
    //考生来源
    public TextView originView;
    //年份
    public TextView yearView;
    //层次
    public TextView levelView;
    //科目标签
    public RecyclerView tagList;
    //院校专业展开
    public LinearLayout toggleLayout;
    //展开图标
    public ImageView expandIcon;
    //院校专业详情
    public LinearLayout detailsLayout;
    //选择院校
    public TextView universityView;
    //选择专业
    public TextView majorView;

    public XTabLayout tabLayout;
    public ViewPager viewPager;
    public Button expandButton;
    public ImageView headerImage;
    public ImageView footerImage;
    public LinearLayout contentLayout;
    public LinearLayout errorLayout;
    public LinearLayout noDataLayout;
    public TextView homeButton;
    public Button editNameButton;
    public Button submitButton;
    public ImageView favoriteIcon;
    public Banner banner;
    public LinearLayout resultLayout;

    /**
     * Form currently on screen; the adapter, removals, result edits and submissions all read or
     * change this same object.
     */
    public WillForm willForm;
    public NewsReportPresenter presenter;
    /**
     * Whether the pager shows majors as well as universities; passed to the adapter at creation
     * and flipped by the expand button.
     */
    public boolean expanded = false;
    public GroupPagerAdapter adapter;
    /**
     * Starts true, so the first tap on the icon switches it to the not-favorited image.
     */
    public boolean favorite = true;
    public String origin;
    /**
     * Enroll type from preferences, used in showForm to pick the matching group configuration from
     * the response.
     */
    public String level;
    /**
     * Chosen universities and majors from preferences; if both are empty the details section never
     * expands.
     */
    public List<String> universities;
    public List<String> majors;
    public SpUtils spUtils;



    @Override
    public void initViews() {
        backButton = findViewById(R.id.recommend_back);
        scoreView = findViewById(R.id.recommend_score);
        originView = findViewById(R.id.recommend_origin);
        yearView = findViewById(R.id.recommend_year);
        levelView = findViewById(R.id.recommend_level);
        tagList = findViewById(R.id.recommend_tags);
        toggleLayout = findViewById(R.id.recommend_toggle);
        expandIcon = findViewById(R.id.recommend_expand);
        detailsLayout = findViewById(R.id.recommend_details);
        universityView = findViewById(R.id.recommend_university);
        majorView = findViewById(R.id.recommend_major);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);
        expandButton = findViewById(R.id.expand);
        headerImage = findViewById(R.id.will_form_header);
        contentLayout = findViewById(R.id.recommend_content);
        errorLayout = findViewById(R.id.recommend_error);
        noDataLayout = findViewById(R.id.recommend_no_data);
        homeButton = findViewById(R.id.recommend_home);
        editNameButton = findViewById(R.id.edit_name);
        submitButton = findViewById(R.id.recommend_submit);
        favoriteIcon = findViewById(R.id.will_form_favorite);
        banner = findViewById(R.id.recommend_banner);
        resultLayout = findViewById(R.id.recommend_result);
        footerImage = findViewById(R.id.will_form_footer);
    }

    /**
     * Hides the result panel and shows a network-error toast.
     */
    @Override
    public void showEmpty() {
        resultLayout.setVisibility(View.GONE);
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens DetailsActivity in text mode with the banner shown, passing the received string as the
     * "url" extra.
     */
    @Override
    public void showTitle(String title) {
        resultLayout.setVisibility(View.GONE);
        Intent intent = new Intent(RecommendActivity.this, DetailsActivity.class);
        intent.putExtra("url", title);
        intent.putExtra("type", "text");
        intent.putExtra("showBanner", true);
        startActivity(intent);
    }

    /**
     * Changes the alpha of the whole activity window; the edit-name popup sets 0.6 and its dismiss
     * listener sets it back to 1.
     */
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Copies the current form into a ReportRequest, including the nested groups, universities and
     * majors, sends it through the presenter, then shows the result panel.
     */
    public final void submitReport() {
        int userId = spUtils.getInt("USER_ID");
        // A missing or negative id is sent as 0, for example -1 becomes 0.
        if (userId <= 0) {
            userId = 0;
        }
        ReportRequest report = new ReportRequest();
        report.setCategory(willForm.getCategory());
        report.setEnrollType(willForm.getEnrollType());
        report.setScore(willForm.getScore());
        report.setRanking(willForm.getRanking());
        report.setStudents(willForm.getStudents());
        report.setUserId(userId);
        report.setYear(willForm.getYear());
        report.setCity(willForm.getCity());
        report.setMajor(willForm.getMajor());
        report.setProvince(willForm.getProvince());
        report.setUniversity(willForm.getUniversity());
        // Rebuilds each level as the request's own bean types; only name and code are carried over
        // for each major.
        List<ReportRequest.WillFormGroupsBean> willForms = new ArrayList<>();
        List<WillForm.WillFormGroupsBean> oldWillForms = willForm.getWillFormGroups();
        for (WillForm.WillFormGroupsBean typedWillForm : oldWillForms) {
            ReportRequest.WillFormGroupsBean group = new ReportRequest.WillFormGroupsBean();
            List<ReportRequest.WillFormGroupsBean.UniversitysBean> universities = new ArrayList<>();
            List<WillForm.WillFormGroupsBean.UniversitysBean> oldUniversities = typedWillForm.getUniversitys();
            for (WillForm.WillFormGroupsBean.UniversitysBean oldUniversity : oldUniversities) {
                ReportRequest.WillFormGroupsBean.UniversitysBean university = new ReportRequest.WillFormGroupsBean.UniversitysBean();
                List<ReportRequest.WillFormGroupsBean.UniversitysBean.MajorsBean> majors = new ArrayList<>();
                List<WillForm.WillFormGroupsBean.UniversitysBean.Majors> oldMajors = oldUniversity.getMajors();
                for (WillForm.WillFormGroupsBean.UniversitysBean.Majors oldMajor : oldMajors) {
                    ReportRequest.WillFormGroupsBean.UniversitysBean.MajorsBean major = new ReportRequest.WillFormGroupsBean.UniversitysBean.MajorsBean();
                    major.setMajorName(oldMajor.getMajorName());
                    major.setMajorCode(oldMajor.getMajorCode());
                    majors.add(major);
                }
                university.setMajors(majors);
                university.setProbability(oldUniversity.getProbability());
                university.setUniversityCode(oldUniversity.getUniversityCode());
                university.setUniversityName(oldUniversity.getUniversityName());
                university.setAllowSwap(oldUniversity.getAllowSwap());
                universities.add(university);
            }
            group.setGroupName(typedWillForm.getGroupName());
            group.setUniversitys(universities);
            willForms.add(group);
        }
        report.setWillFormGroups(willForms);
        // The result panel is made visible right after the call, without waiting for a reply.
        presenter.submitReport(report);
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Tabs appear only when the form has at least two groups; with one group the tab bar keeps its
     * layout visibility.
     */
    public final void setupTabs() {
        if (willForm.getWillFormGroups().size() >= 2) {
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setVisibility(View.VISIBLE);
            // Clears whatever tabs the pager link produced, so each group name is then added once,
            // in group order.
            tabLayout.removeAllTabs();
            for (int i = 0; i < willForm.getWillFormGroups().size(); i++) {
                WillForm.WillFormGroupsBean group = willForm.getWillFormGroups().get(i);
                tabLayout.addTab(tabLayout.newTab().setText(group.getGroupName()));
                tabLayout.getTabAt(i).select();
            }
            // Each new tab is selected as it is added, so the first tab is selected again at the
            // end to start on group 0.
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * Frees the bitmap behind an ImageView when its drawable is a BitmapDrawable that is not yet
     * recycled; other drawable types are left alone.
     */
    public final void recycleImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bitmap = bd.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Presenter callback with the raw JSON and the parsed form; both are needed because showForm
     * reads group configuration from the JSON.
     */
    @Override
    public void showWillForm(String json, WillForm willForm) {
        showForm(willForm, json);
    }

    /**
     * Without a logged-in user id (below 1) opens the login prompt; otherwise dims the window and
     * shows a centered popup for naming the form.
     */
    public final void showEditNamePopup() {
        int userId = spUtils.getInt("USER_ID");
        if (userId < 1) {
            Intent intent = new Intent(this, NotLoginActivity.class);
            this.startActivity(intent);
            return;
        }
        //背景变半透明
        setWindowAlpha(0.6f);
        PopupWindow popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.edit_form_name_popup, null);
        EditText editText = view.findViewById(R.id.popup_name);
        popupWindow.setContentView(view);
        // An empty background drawable together with outside touch and focus lets taps outside the
        // popup dismiss it and lets the text field get the keyboard.
        popupWindow.setBackgroundDrawable(new BitmapDrawable((Resources) null, (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(viewPager, Gravity.CENTER, 0, 0);
        view.findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.popup_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name only shows a toast and keeps the popup open; a non-empty name
                // starts the loading indicator, closes the popup and sends the form and name.
                if (editText.getText().length() < 1) {
                    Toast.makeText(RecommendActivity.this, "志愿表名字长度不够哦", Toast.LENGTH_SHORT).show();
                } else {
                    showLoading2();
                    popupWindow.dismiss();
                    presenter.submitForm(willForm, editText.getText().toString());
                }
            }
        });
        // Every dismissal path, whether close, submit or an outside tap, restores full window
        // opacity here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Flips the favorite flag and swaps the icon; this changes only the view.
     */
    public final void toggleFavorite() {
        favorite = !favorite;
        if (favorite) {
            favoriteIcon.setImageResource(R.drawable.favorited);
        } else {
            favoriteIcon.setImageResource(R.drawable.favorite);
        }
    }

    /**
     * Expands or collapses the university and major details; with both lists empty it does
     * nothing, matching the icon hidden in initData.
     */
    public final void toggleDetails() {
        if (universities.size() == 0 && majors.size() == 0) {
            return;
        }
        // Only GONE and VISIBLE are handled, so an INVISIBLE layout stays as it is.
        switch (detailsLayout.getVisibility()) {
            case View.GONE:
                detailsLayout.setVisibility(View.VISIBLE);
                expandIcon.setImageResource(R.drawable.expand_up);
                break;
            case View.VISIBLE:
                detailsLayout.setVisibility(View.GONE);
                expandIcon.setImageResource(R.drawable.expand_down);
                break;
        }
    }

    /**
     * Checks that the form has data, picks the group configuration for the current level from the
     * JSON, then sets up the pager, tabs, expand toggle and university removal.
     */
    public final void showForm(WillForm willForm, String json) {
        contentLayout.setVisibility(View.GONE);
        recycleImage(headerImage);
        this.willForm = willForm;
        // The form counts as empty when it has no groups or its first group has no universities;
        // either case shows the no-data layout and stops.
        if (willForm.getWillFormGroups() != null && this.willForm.getWillFormGroups().size() > 0) {
            if (this.willForm.getWillFormGroups().get(0).getUniversitys() == null || this.willForm.getWillFormGroups().get(0).getUniversitys().size() <= 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                Toast.makeText(this, "生成志愿表失败，请修改志愿条件后重试", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            Toast.makeText(this, "生成志愿表失败，请修改志愿条件后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Expects a top-level "data" array; each element is parsed as a ConfigWillForm.
        JsonParser parser = new JsonParser();
        JsonObject jsonObject = parser.parse(json).getAsJsonObject();
        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
        Gson gson = new Gson();
        List<ConfigWillForm> configWillForms = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            ConfigWillForm configWillForm = gson.fromJson(element, ConfigWillForm.class);
            configWillForms.add(configWillForm);
        }
        List<ConfigWillForm.GroupConfigInfosBean> configInfos = null;
        // The loop does not stop at a match, so if several entries share the level the last one's
        // configuration is used.
        for (int i = 0; i < configWillForms.size(); i++) {
            if (TextUtils.equals(configWillForms.get(i).getEnrollType(), level)) {
                configInfos = configWillForms.get(i).getGroupConfigInfos();
            }
        }
        // Without configuration for the level the screen shows an error toast and closes itself.
        if (configInfos == null || configInfos.size() == 0) {
            Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            adapter = new GroupPagerAdapter(this, willForm, willForm.getWillFormGroups(), expanded, configInfos);
            viewPager.setAdapter(adapter);
            setupTabs();
            // Each tap switches the adapter's edit mode and the button label between the
            // university-list and expand-majors texts.
            expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    expanded = !expanded;
                    adapter.setEditable(expanded);
                    if (expanded) {
                        expandButton.setText("院校列表");
                    } else {
                        expandButton.setText("展开专业");
                    }
                }
            });
            // Tapping an item removes that university from the group on the given page, but a
            // group is never reduced below one university.
            adapter.setItemClickListener(new GroupPagerAdapter.GroupItemClickListener() {
                @Override
                public void onItemClick(int pagerPosition, int position) {
                    List<WillForm.WillFormGroupsBean.UniversitysBean> universityBeans = RecommendActivity.this.willForm.getWillFormGroups().get(pagerPosition).getUniversitys();
                    if (universityBeans == null || universityBeans.size() <= 1) {
                        Toast.makeText(RecommendActivity.this, "至少保留一所院校", Toast.LENGTH_SHORT).show();
                    } else {
                        RecommendActivity.this.willForm.getWillFormGroups().get(pagerPosition).getUniversitys().remove(position);
                        adapter.setWillForm(RecommendActivity.this.willForm);
                    }
                }
            });
        }
    }

    /**
     * Logged-out users (id 0 or less) go to the login prompt; otherwise HomeActivity starts and a
     * refresh event follows.
     */
    public final void openHome() {
        int userId = spUtils.getInt("USER_ID");
        if (userId <= 0) {
            Intent intent = new Intent(this, NotLoginActivity.class);
            this.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
            // The FinishEvent is posted 300 ms after starting HomeActivity, on the thread that
            // created the Handler.
            new Handler().postDelayed(() -> {
                postRefreshEvent();
            }, 300);
        }
    }

    /**
     * Broadcasts FinishEvent(1) on the default EventBus to whoever is subscribed.
     */
    public static void postRefreshEvent() {
        EventBus.getDefault().post(new FinishEvent(1));
    }

    /**
     * Callback for a successful save: stops the loading indicator, shows a saved toast, returns
     * RESULT_OK to the caller and closes.
     */
    @Override
    public void showLoading() {
        hideLoading2();
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Stops the loading indicator, hides the content, frees the header bitmap and shows the error
     * layout.
     */
    @Override
    public void hideLoading() {
        hideLoading2();
        contentLayout.setVisibility(View.GONE);
        recycleImage(headerImage);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the news banner.
     */
    @Override
    public void showError() {
        banner.setVisibility(View.GONE);
    }

    /**
     * Fills the banner with the news pictures, or hides it when the list is null or empty.
     */
    @Override
    public void showRedesignNews(ArrayList<RedesignNews> news) {
        if (news == null || news.size() == 0) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            ArrayList<String> images = new ArrayList<>();
            for (RedesignNews redesignNews : news) {
                images.add(redesignNews.getPicUrl());
            }
            BannerImageAdapter adapter = new BannerImageAdapter(images);
            banner.setAdapter(adapter);
            banner.setIndicator(new RectangleIndicator(AppContextHolder.getContext()));
            // The click position indexes the same list the image URLs came from, so picture i
            // opens news item i in ShareDetailsActivity with its link, title, image, description
            // and ids.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    RedesignNews redesignNews = news.get(position);
                    Intent intent = new Intent(RecommendActivity.this, ShareDetailsActivity.class);
                    intent.putExtra("type","url");
                    intent.putExtra("url",redesignNews.getLinkUrl());
                    intent.putExtra("title", redesignNews.getTitle());
                    intent.putExtra("imageUrl", redesignNews.getPicUrl());
                    intent.putExtra("newsId", redesignNews.getNewsType() + redesignNews.getNewsId());
                    intent.putExtra("text", redesignNews.getDescripe());
                    intent.putExtra("newsType", redesignNews.getNewsType());
                    intent.putExtra("id", redesignNews.getNewsId());
                    RecommendActivity.this.startActivity(intent);
                }
            });
            banner.start();
        }
    }

    /**
     * Applies edits made on child screens to the current form and refreshes the adapter; results
     * other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every handled case reads extras from data, so an OK result is expected to carry an
        // Intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0:
                // Request 0 replaces the majors of the university at the given group and position
                // with the majors from the returned bean.
                int pagerPosition = data.getIntExtra("group", -1);
                int position = data.getIntExtra("position", -1);
                WillForm.WillFormGroupsBean.UniversitysBean universityBean = (WillForm.WillFormGroupsBean.UniversitysBean) data.getSerializableExtra("majors");
                List<WillForm.WillFormGroupsBean.UniversitysBean.Majors> majorsBeans = universityBean.getMajors();
                willForm.getWillFormGroups().get(pagerPosition).getUniversitys().get(position).setMajors(majorsBeans);
                adapter.setWillForm(willForm);
                break;
            case 1:
                WillForm.WillFormGroupsBean.UniversitysBean willFormBean = (WillForm.WillFormGroupsBean.UniversitysBean) data.getSerializableExtra("bean");
                int pager = data.getIntExtra("pagerPosition", -1);
                int group = data.getIntExtra("position", -1);
                // Request 1 appends the returned university when no position is given (-1),
                // otherwise replaces the one at that position in the group.
                if (group == -1) {
                    willForm.getWillFormGroups().get(pager).getUniversitys().add(willFormBean);
                } else {
                    willForm.getWillFormGroups().get(pager).getUniversitys().set(group, willFormBean);
                }
                adapter.setWillForm(willForm);
                break;
            default:
                break;
        }
    }

    /**
     * One handler serves all clickable views and tells them apart by reference.
     */
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == toggleLayout) {
            toggleDetails();
        } else if (view == homeButton) {
            openHome();
        } else if (view == submitButton) {
            submitReport();
        } else if (view == editNameButton) {
            showEditNamePopup();
        } else if (view == favoriteIcon) {
            toggleFavorite();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pause and resume are reported to the MobclickAgent analytics so screen time is recorded.
     */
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
     * Stops the loading indicator, hides the content and shows the no-data layout with a
     * form-generation failure toast.
     */
    @Override
    public void onSaveSuccess() {
        hideLoading2();
        contentLayout.setVisibility(View.GONE);
        recycleImage(headerImage);
        noDataLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, "生成志愿表失败，请修改志愿条件后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves the received form with the stored origin and the year chosen by the new-config flag,
     * the same way initData picks it.
     */
    @Override
    public void showWillFormBrief(WillForm willForm) {
        int isNew = spUtils.getInt("USE_NEW_CONFIG");
        int year = isNew == 1 ? spUtils.getInt("STUDENTS_YEAR_NEW") : spUtils.getInt("STUDENTS_YEAR");
        String students = spUtils.getString("STUDENTS_ORIGIN", "广东");
        presenter.saveForm(students, year, willForm);
    }

    /**
     * Sets the layout and registers this activity with the application's activity list.
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_recommend);
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * Loads header and footer GIFs, fills the summary views from preferences, then requests the
     * form details and banner news for the stored origin.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void initData() {
        //加载默认头部和尾部图片
        Glide.with(RecommendActivity.this).asGif().load(R.drawable.recommend_header).diskCacheStrategy(DiskCacheStrategy.DATA).into(headerImage);
        Glide.with(RecommendActivity.this).asGif().load(R.drawable.recommend_footer).diskCacheStrategy(DiskCacheStrategy.DATA).into(footerImage);

        spUtils = new SpUtils(this);
        // USE_NEW_CONFIG equal to 1 selects the *_NEW year, score and category keys and
        // STUDENTS_RANKING_LAST; any other value selects the older keys.
        int isNew = spUtils.getInt("USE_NEW_CONFIG");
        int year = isNew == 1 ? spUtils.getInt("STUDENTS_YEAR_NEW") : spUtils.getInt("STUDENTS_YEAR");
        String score = isNew == 1 ? spUtils.getString("STUDENTS_SCORE_NEW", "000") : spUtils.getString("STUDENTS_SCORE", "000");
        int ranking = isNew == 1 ? spUtils.getInt("STUDENTS_RANKING_LAST") : spUtils.getInt("STUDENTS_RANKING_LONG");
        String category = isNew == 1 ? spUtils.getString("STUDENTS_CATEGORY_NEW", "文科") : spUtils.getString("STUDENTS_CATEGORY", "文科");
        // For year 2021 or later the submit button is hidden, so submitReport can only be reached
        // from this screen for earlier years.
        if (year >= 2021) {
            submitButton.setVisibility(View.GONE);
        }
        origin = spUtils.getString("STUDENTS_ORIGIN", "广东");
        level = spUtils.getString("STUDENTS_LEVEL", "本科");
        universities = spUtils.getStringList("STUDENTS_UNIVERSITY");
        majors = spUtils.getStringList(" STUDENTS_MAJOR");
        List<String> areas = spUtils.getStringList("STUDENTS_AREA");

        scoreView.setText(score + "分");
        originView.setText(origin);
        levelView.setText(level);
        yearView.setText(String.valueOf(year));

        // The category string is split on semicolons into tags, for example "A;B" gives tags A and
        // B.
        ArrayList<String> tags = new ArrayList<>(Arrays.asList(category.split(";")));
        tagList.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tagList.setAdapter(new TagAdapter(this, tags, "#757575"));

        if (universities.size() == 0 && majors.size() == 0) {
            expandIcon.setVisibility(View.GONE);
        }

        // Joins the names with full-width commas and none after the last, for example X, Y, Z
        // gives "X，Y，Z"; an empty list gives an empty string.
        StringBuilder universitiesBuilder = new StringBuilder();
        for (int i = 0; i < universities.size(); i++) {
            if (i == universities.size() - 1) {
                universitiesBuilder.append(universities.get(i));
            } else {
                universitiesBuilder.append(universities.get(i));
                universitiesBuilder.append("，");
            }
        }
        universityView.setText(universitiesBuilder.toString());

        StringBuilder majorsBuilder = new StringBuilder();
        for (int i = 0; i < majors.size(); i++) {
            if (i == majors.size() - 1) {
                majorsBuilder.append(majors.get(i));
            } else {
                majorsBuilder.append(majors.get(i));
                majorsBuilder.append("，");
            }
        }
        majorView.setText(majorsBuilder.toString());

        // The presenter is created here, so the popup, submit and save paths that use it depend on
        // initData having run.
        presenter = new NewsReportPresenter(this, this);
        ChongWenBaoDetailsRequest request = new ChongWenBaoDetailsRequest();
        request.setCategory(category);
        request.setCity(null);
        request.setEnrollType(level);
        request.setMajor(majors);
        request.setProvince(areas);
        // The score must be an integer string; the default "000" parses to 0, and any non-numeric
        // value throws NumberFormatException.
        request.setScore(Integer.parseInt(score));
        request.setRanking(ranking);
        request.setStudents(origin);
        request.setUniversity(universities);
        request.setYear(year);
        request.setIsNew(isNew);
        presenter.loadChongWenBaoDetails(request);
        presenter.loadNews(origin);
    }

    /**
     * Clicks arrive through onClick.
     */
    @Override
    public void initListeners() {

    }
}
