/*
 * Shows a university's past enrollment data as one ViewPager page per year, with a row of tappable
 * year titles above the pager. initData builds a MajorsRequest from the launching intent's extras
 * and the stored student category and origin, hands it to HistoryDetailsPresenter, and shows a
 * loading indicator. The presenter answers through showHistory or showError, and both hide that
 * indicator. A vip or expert user type selects the VIP layout instead of the example layout; this
 * check runs at start and again whenever updateVipVisibility or onVipStatusChanged is invoked.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.EnrollHistoryList;
import com.talletia.bestwill.event.EnrollDataView;
import com.talletia.bestwill.event.EventDispatcher;
import com.talletia.bestwill.event.EventNotifier;
import com.talletia.bestwill.event.HistoryListView;
import com.talletia.bestwill.mvp.presenter.HistoryDetailsPresenter;
import com.talletia.bestwill.mvp.view.HistoryDetailsView;
import com.talletia.bestwill.pageAdapter.HistoryPagerAdapter;
import com.talletia.bestwill.requestbody.MajorsRequest;
import util.SpUtils;
import com.talletia.bestwill.ui.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class HistoryDetailsActivity extends BaseActivity implements EnrollDataView, HistoryListView, HistoryDetailsView {

    private ImageButton backButton;
    private Button vipButton;
    private ViewPager pager;
    private LinearLayout blankLayout;
    private LinearLayout errorLayout;
    private LinearLayout exampleLayout;
    private LinearLayout vipLayout;
    private MagicIndicator indicator;

    ArrayList<TextView> titleViews = new ArrayList<TextView>();


    private SpUtils preferences;
    /**
     * Kept as a field because showHistory runs later, after the asynchronous load, and passes this
     * name to HistoryPagerAdapter.
     */
    private String universityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_history_details);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        backButton =  findViewById(R.id.ib_historydetails_back);
        pager = findViewById(R.id.vp_history_pager);
        blankLayout = findViewById(R.id.ll_blank);
        errorLayout = findViewById(R.id.ll_error);
        indicator = findViewById(R.id.mi_history_year);
        exampleLayout = findViewById(R.id.ll_history_example);
        vipButton = findViewById(R.id.btn_history_vip);
        vipLayout = findViewById(R.id.ll_history_vip);
    }

    @Override
    protected void initData() {
        preferences = new SpUtils(this);
        Intent intent = getIntent();
        // These two registrations are paired with the unregister calls in onDestroy, so both
        // singletons drop this activity once it is destroyed.
        EventNotifier.getInstance().register(this);
        EventDispatcher.getInstance().register(this);
        this.universityName = intent.getStringExtra("universityName");
        String enrollType = intent.getStringExtra("enrollType");
        // Falls back to 0 when the launching intent carries no such extra; the category and origin
        // below likewise fall back to fixed defaults when preferences hold no value.
        int inOrOutCity = intent.getIntExtra("inOrOutCity", 0);
        String category = preferences.getString("STUDENTS_CATEGORY", "文科");
        String origin = preferences.getString("STUDENTS_ORIGIN", "广东");

        HistoryDetailsPresenter historyDetailsPresenter = new HistoryDetailsPresenter(this,this);
        MajorsRequest request = new MajorsRequest();
        request.setCategory(category);
        request.setEnrollType(enrollType);
        request.setStudents(origin);
        request.setUniversityName(this.universityName);
        request.setInOrOutCity(inOrOutCity);
        historyDetailsPresenter.loadHistory(request);
        // The indicator is started after the request is issued, and both showHistory and showError
        // call hideLoading2 to end it.
        showLoading2();

        // Only VIP and expert users see the full data instead of the example
        String userType = this.preferences.getString("USER_TYPE", "vistor");
        // TextUtils.equals is null-safe, and any user type other than these two, including the
        // stored default, leads to the example layout.
        if (TextUtils.equals(userType, "vip") || TextUtils.equals(userType, "expert")) {
            exampleLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            exampleLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        vipButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two checks are independent, but a view can match only one of them, so a click runs
        // at most one action.
        if(v == backButton){
            finish();
        }
        if (v == vipButton) {
            // A stored USER_ID of zero or less counts as not logged in, so the VIP button leads to
            // the login prompt instead of the VIP page.
            if (preferences.getInt("USER_ID") <= 0) {
                startActivity(new Intent(this, NotLoginActivity.class));
            } else {
                startActivity(new Intent(this, VIPDetailActivity.class));
            }
        }
    }

    @Override
    public void showHistory(ArrayList<EnrollHistoryList> historyList) {
        hideLoading2();
        // On a null or empty result, only the blank layout is shown, and the pager keeps no
        // adapter.
        if (historyList == null || historyList.size() == 0) {
            blankLayout.setVisibility(View.VISIBLE);
        } else {
            blankLayout.setVisibility(View.GONE);
            // Reverses the presenter's list in place, before both the adapter and the titles read
            // it. For example, years delivered as 2019, 2020, 2021 become pages and titles 2021,
            // 2020, 2019, so page 0 is the last year received.
            Collections.reverse(historyList);
            HistoryPagerAdapter pagerAdapter = new HistoryPagerAdapter(this, historyList, universityName);
            this.pager.setAdapter(pagerAdapter);

            // Built from the already reversed list, so title i always names the year on page i.
            final List<String> years = new ArrayList<>();
            for(int i = 0 ;i < historyList.size(); ++i) {
                years.add(String.valueOf(historyList.get(i).getYear()));
            }

            CommonNavigator commonNavigator = new CommonNavigator(HistoryDetailsActivity.this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return years == null ? 0 : years.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(years.get(index));
                    simplePagerTitleView.setTextSize(28);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#757575"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#242424"));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a title moves the pager to the same index; swipes travel the
                            // other way through ViewPagerHelper.bind.
                            pager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // Returning null draws no underline, so only the title's colour and scale
                    // transition mark the selected year.
                    return null;
                }

            });
            indicator.setNavigator(commonNavigator);
            // Forwards the pager's scroll and selection events to the indicator so the highlighted
            // title follows swipes.
            ViewPagerHelper.bind(indicator, this.pager);
            // Selects the first page, which after the reversal holds the last entry of the
            // original list.
            this.pager.setCurrentItem(0);
        }

    }

    @Override
    public void showError() {
        hideLoading2();
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page statistics need onPause and onResume to be reported as a pair, matching the
        // activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void updateVipVisibility() {
        // Re-reads USER_TYPE from preferences instead of caching it, so a status change made
        // elsewhere is picked up here.
        String userType = this.preferences.getString("USER_TYPE", "vistor");
        if (TextUtils.equals(userType, "vip") || TextUtils.equals(userType, "expert")) {
            exampleLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            exampleLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventNotifier.getInstance().unregister(this);
        EventDispatcher.getInstance().unregister(this);
    }

    @Override
    public void onVipStatusChanged() {
        String userType = this.preferences.getString("USER_TYPE", "vistor");
        if (TextUtils.equals(userType, "vip") || TextUtils.equals(userType, "expert")) {
            exampleLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            exampleLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.GONE);
        }
    }
}
