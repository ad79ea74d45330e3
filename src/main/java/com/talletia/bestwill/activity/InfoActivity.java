/*
 * News screen with tabbed news categories and an optional banner of ads, both loaded for the
 * student's region read from preferences. initView creates the presenter and reads origin;
 * initPresenter then requests the type list and the banner ads, so it needs initView to have run.
 * showNewsTypes turns the types into one NewsReleasedFragment per tab and binds them through
 * TabPagerAdapter and the SlidingTabLayout, while setBannerAdData fills or hides the banner, whose
 * clicks open ShareDetailsActivity. A refresh event reloads both only while no type list has been
 * stored.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.AppContextHolder;

import adapter.BannerImageAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.BannerAdData;
import com.talletia.bestwill.bean.BannerAdList;
import com.talletia.bestwill.bean.NewsTypeList;
import com.talletia.bestwill.fragment.NewsReleasedFragment;

import event.FormRefreshEvent;

import presenter.NewsTypePresenter;

import androidx.core.content.ContextCompat;

import util.SpUtils;

import view.NewsTypeView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class InfoActivity extends NewBaseActivity implements NewsTypeView {

    @BindView(R.id.TabLayout)
    SlidingTabLayout TabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.banner)
    Banner mBannerAd;

    private NewsTypePresenter presenter;
    /**
     * Built in showNewsTypes in the same order as titles, so index i of both describes the same
     * tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles;
    /**
     * Holds the last delivered list, even a null one; RefreshEvent reloads only while it is null.
     */
    NewsTypeList newsTypeList;
    private String origin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public void initPresenter() {
        // Uses presenter and origin set in initView, so it must run after initView or presenter is
        // null.
        presenter.loadNewsTypes(origin);
        presenter.loadBannerAd(origin,"news");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InfoActivity.this, NewsSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        presenter = new NewsTypePresenter(this);

        // prefs is inherited and may not be set yet, so it is created on demand before the first
        // read.
        if (prefs == null) {
            prefs = new SpUtils(getBaseContext());
        }

        // Falls back to the default region when no STUDENTS_ORIGIN value is stored.
        origin = prefs.getString("STUDENTS_ORIGIN", "广东");
    }

    @Override
    public void showNewsTypes(NewsTypeList list) {
        // Stored before the null checks, so a list whose data is null still stops later refresh
        // events from reloading.
        newsTypeList = list;
        if (list != null && list.getData() != null) {
            int resultSize = list.getData().size();
            titles = new String[resultSize];
            // Cleared so a second delivery replaces the tabs instead of appending duplicates;
            // titles is recreated at the new size.
            fragments.clear();
            for (int i = 0; i < resultSize; i++) {
                titles[i] = list.getData().get(i).getType();
                //fragments
                Bundle bundle = new Bundle();
                // Each fragment receives its own type entry under the key NewsTypeListData.
                bundle.putSerializable("NewsTypeListData", list.getData().get(i));

                Fragment newsFragment = new NewsReleasedFragment();
                newsFragment.setArguments(bundle);
                fragments.add(newsFragment);
            }
            // A new adapter is set on each delivery; it reads titles and fragments, which are
            // complete by this point.
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
            vp.setAdapter(adapter);
            TabLayout.setViewPager(vp, titles);

            //tab
            TabLayout.setIndicatorColor(ContextCompat.getColor(getBaseContext(), R.color.blue_default));
            TabLayout.setTextSelectColor(ContextCompat.getColor(getBaseContext(), R.color.blue_default));
            TabLayout.setTextUnselectColor(ContextCompat.getColor(getBaseContext(), R.color.gray_textColor));
            TabLayout.setTextsize(15);
            TabLayout.setTextBold(2);
            TabLayout.setIndicatorWidth(18);
            TabLayout.setIndicatorHeight(2);
            TabLayout.setIndicatorCornerRadius(1.5f);

        }
    }

    @Subscribe
    public void RefreshEvent(FormRefreshEvent event){
        // Reloads on a REFRESH_INFO event only while newsTypeList is null, e.g. after an earlier
        // null response; other event types are ignored.
        if(event.getType() == FormRefreshEvent.REFRESH_INFO&& newsTypeList == null){
            initPresenter();
        }
    }

    /**
     * Serves the prebuilt fragments by position. getCount reads titles, which is assigned before
     * this adapter is created in showNewsTypes, so it is never null here.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @OnClick({R.id.button_info_back})
    public void onClick(View v) {
        if(v.getId() == R.id.button_info_back){
            finish();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(mBannerAd != null){
            //释放资源
            mBannerAd.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mBannerAd != null){
            // The banner's auto-play is started and stopped with the activity's visibility in
            // onStart and onStop.
            mBannerAd.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mBannerAd != null){
            mBannerAd.stop();
        }
    }

    @Override
    public void setBannerAdData(BannerAdData bannerAdData) {
        // The banner is shown only when the list has at least one ad; a null result, null data or
        // an empty list hides it.
        if (bannerAdData != null && bannerAdData.getData() != null && !bannerAdData.getData().isEmpty()) {
            mBannerAd.setVisibility(View.VISIBLE);
            ArrayList<BannerAdList> banners = bannerAdData.getData();
            ArrayList<String> bannerUrl = new ArrayList<>();
            // URLs keep the order of banners, so a click's position picks the same ad in
            // openBannerLink.
            for (BannerAdList ad : banners) {
                bannerUrl.add(ad.getPicUrl());
            }
            BannerImageAdapter bannerImageAadapter = new BannerImageAdapter(bannerUrl);
            //设置适配器
            mBannerAd.setAdapter(bannerImageAadapter);
            //设置指示器
            mBannerAd.setIndicator(new RectangleIndicator(AppContextHolder.getContext()));
            mBannerAd.setOnBannerListener((object, position) -> openBannerLink(banners,object,position));
            mBannerAd.start();
        } else {
            mBannerAd.setVisibility(View.GONE);
        }
    }

    /**
     * datas is the banner list captured by the click listener and position is the clicked index.
     * The news id is sent twice: unchanged under id, and prefixed with a fixed label under newsId,
     * e.g. id 7 gives the label followed by 7.
     */
    private void openBannerLink(ArrayList datas,Object object, int position) {
        Intent intent = new Intent(InfoActivity.this, ShareDetailsActivity.class);
        intent.putExtra("url", ((BannerAdList)datas.get(position)).getLinkUrl());
        intent.putExtra("type", "url");
        intent.putExtra("title", ((BannerAdList)datas.get(position)).getTitle());
        intent.putExtra("text", ((BannerAdList)datas.get(position)).getDescripe());
        intent.putExtra("imageUrl", ((BannerAdList)datas.get(position)).getPicUrl());
        intent.putExtra("newsId", "滚动新闻"+((BannerAdList)datas.get(position)).getNewsId());
        intent.putExtra("newsType", "滚动图片");
        intent.putExtra("id", ((BannerAdList)datas.get(position)).getNewsId());
        startActivity(intent);
    }
}
