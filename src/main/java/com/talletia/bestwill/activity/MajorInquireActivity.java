/*
 * Major catalogue browser: a row of three titles ("本科", "专科", "学科评估") sits above a ViewPager.
 * initData builds the title row first and then asks MajorInquirePresenter for the "本科" catalogue.
 * Pages appear only when the presenter calls showPages with a list of catalogues, which becomes
 * the data of MajorPagerAdapterLoader. Titles and pages are linked purely by index, so the order
 * of the titles has to match the order of the catalogue pages.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.mvp.presenter.MajorInquirePresenter;
import com.talletia.bestwill.mvp.view.MajorInquireView;
import com.talletia.bestwill.pageAdapter.MajorPagerAdapterLoader;
import com.talletia.bestwill.ui.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MajorInquireActivity extends BaseActivity implements MajorInquireView {

    private MagicIndicator indicator;
    private ImageButton backButton;
    private ViewPager pager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_major_inquire);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void initViews() {
        indicator = findViewById(R.id.mi_major);
        backButton = findViewById(R.id.ib_major_back);
        pager = findViewById(R.id.vp_major_pager);
    }

    @Override
    protected void initData() {
        MajorInquirePresenter presenter = new MajorInquirePresenter(this, this);
        final List<String> titles = new ArrayList<>();
        titles.add("本科");
        titles.add("专科");
        titles.add("学科评估");
        // The indicator is set up and bound before the pager has an adapter; the pages come later,
        // in showPages.
        setupIndicator(titles);
        presenter.loadCatalogue("本科");
    }

    private void setupIndicator(final List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(MajorInquireActivity.this);
        // Adjust mode spreads the three titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(23);
                simplePagerTitleView.setNormalColor(Color.parseColor("#757575"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#242424"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped title selects the pager page at the same index.
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline, so only the scale and colour transition of
                // the title mark the selection.
                return null;
            }

        });
        indicator.setNavigator(commonNavigator);
        // Keeps the highlighted title in step with swipes on the pager.
        ViewPagerHelper.bind(indicator, pager);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public void showPages(ArrayList<List> catalogueList) {
        // The loader is given the pager itself as well as the catalogue list that the presenter
        // returned.
        MajorPagerAdapterLoader pagerAdapterLoader = new MajorPagerAdapterLoader(pager, MajorInquireActivity.this, catalogueList);
        pager.setAdapter(pagerAdapterLoader);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
