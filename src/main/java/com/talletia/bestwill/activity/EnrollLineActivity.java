/*
 * Shows the admission batch lines for the student's stored origin province, one pager page per
 * category. initData reads the origin, asks EnrollLinePresenter for the lines and shows a loading
 * indicator, which showLines or showError hides. showLines fills the pager and builds a title
 * indicator from the same list, so title i and page i belong to the same EnrollLine.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.EnrollLine;
import com.talletia.bestwill.pageAdapter.EnrollLinePagerAdapter;
import com.talletia.bestwill.mvp.presenter.EnrollLinePresenter;
import util.SpUtils;
import com.talletia.bestwill.ui.ScaleTransitionPagerTitleView;
import com.talletia.bestwill.mvp.view.EnrollLineView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class EnrollLineActivity extends BaseActivity implements EnrollLineView {

    private ImageButton backButton;
    private ViewPager pager;
    private TextView titleText;
    private MagicIndicator indicator;
    private LinearLayout blankLayout, errorLayout;

    /**
     * Category titles rebuilt in list order from each result and read on demand by the navigator
     * adapter.
     */
    private ArrayList<String> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_enroll_line);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.tv_line_title);
        backButton = (ImageButton) findViewById(R.id.ib_line_back);
        pager = (ViewPager) findViewById(R.id.vp_line_pager);
        indicator = (MagicIndicator) findViewById(R.id.mi_line_category);
        blankLayout = (LinearLayout) findViewById(R.id.ll_blank);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
    }

    @Override
    protected void initData() {
        // The presenter lives only in this local variable, and the one request below is its only
        // use here.
        EnrollLinePresenter presenter = new EnrollLinePresenter(this, this);
        SpUtils helper = new SpUtils(this);
        // Falls back to 广东 when no origin is stored. The same value goes into the title.
        String project = helper.getString("STUDENTS_ORIGIN", "广东");
        presenter.requestEnrollLines(project);

        //显示加载圈
        showLoading2();

        titleText.setText(new StringBuilder(project).append("批次线"));
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
    }

    @Override
    public void showLines(ArrayList<EnrollLine> enrollLines) {

        // An empty list still gets an empty adapter and an indicator with no titles, and the blank
        // layout is shown over them.
        if (enrollLines.size() == 0) {
            blankLayout.setVisibility(View.VISIBLE);
        } else {
            blankLayout.setVisibility(View.GONE);
        }

        //隐藏加载圈
        hideLoading2();

        pager.setAdapter(new EnrollLinePagerAdapter(this, enrollLines));
        // Starts on the first category each time lines arrive.
        pager.setCurrentItem(0);
        initIndicator(enrollLines);
    }

    @Override
    public void showError() {
        //隐藏加载圈
        hideLoading2();

        // Nothing else in this activity hides the error layout, so it stays until the activity
        // closes.
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void initIndicator(ArrayList<EnrollLine> enrollLines) {
        categories.clear();
        for (EnrollLine line : enrollLines) {
            categories.add(line.getCategory());
        }

        CommonNavigator indicatorNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator's width instead of letting them
        // scroll.
        indicatorNavigator.setAdjustMode(true);
        indicatorNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return categories == null ? 0 : categories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(categories.get(index));
                simplePagerTitleView.setTextSize(28);
                simplePagerTitleView.setNormalColor(Color.parseColor("#757575"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#242424"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator bar is drawn; the selected category shows only through title colour
                // and scale.
                return null;
            }
        });

        indicator.setNavigator(indicatorNavigator);
        // bind updates the titles as pages are swiped, and the title click listeners move the
        // pager the other way.
        ViewPagerHelper.bind(indicator, pager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session hooks, paired between onPause and onResume.
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
