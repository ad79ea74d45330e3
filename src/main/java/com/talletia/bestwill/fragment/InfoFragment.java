/*
 * Builds the news tab: a banner of ads above a ViewPager of news category pages under a sliding
 * tab strip. The province saved under STUDENTS_ORIGIN drives both requests. NewsTypePresenter
 * answers through showNewsTypes, which builds one NewsReleasedFragment per category, and through
 * setBannerAdData, which fills or hides the banner. Loading starts from a REFRESH_INFO event, and
 * only while no categories are held. The banner's auto-play follows the lifecycle: it starts on
 * resume, stops on pause and is destroyed on destroy.
 */
package com.talletia.bestwill.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.NewsSearchActivity;
import com.talletia.bestwill.activity.ShareDetailsActivity;
import com.talletia.bestwill.bean.BannerAdData;
import com.talletia.bestwill.bean.BannerAdList;
import com.talletia.bestwill.bean.NewsTypeList;

import adapter.BannerImageAdapter;

import app.AppContextHolder;

import base.BaseFragment;

import java.util.ArrayList;
import util.SpUtils;

import event.FormRefreshEvent;

import org.greenrobot.eventbus.Subscribe;

import presenter.NewsTypePresenter;

import view.NewsTypeView;

public class InfoFragment extends BaseFragment implements NewsTypeView {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tabLayout)
    SlidingTabLayout TabLayout;
    @BindView(R.id.banner)
    Banner mBannerAd;

    /**
     * Category names, one per page; NewsTypePagerAdapter reads its count and titles from here.
     */
    public String[] tabTitle; // 页标
    /**
     * Built in step with tabTitle, so index i of both refers to the same category.
     */
    public ArrayList<Fragment> pageFragments = new ArrayList<>();
    public String province;

    public NewsTypeList newsTypeList;
    public NewsTypePresenter newsPresenter;

    @Override
    public void onResume() {
        super.onResume();
        // This null check, like those in onPause and onDestroy, skips the banner when the view is
        // not bound.
        if (mBannerAd != null) {
            mBannerAd.start();
        }
    }
    @Subscribe
    public void RefreshEvent(FormRefreshEvent refreshMessage) {
        if (refreshMessage.getType() == FormRefreshEvent.REFRESH_INFO) {
            if(newsTypeList == null){
                loadNewsTypes();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerAd != null) {
            mBannerAd.stop(); // 暂停自动轮播
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, NewsSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    public void loadNewsTypes() {
        // Both requests use the same province; results come back in showNewsTypes and
        // setBannerAdData.
        newsPresenter.loadNewsTypes(province);
        newsPresenter.loadBannerAd(province, "news");
    }

    @Override
    public void initPresenter() {
        newsPresenter = new NewsTypePresenter(this);
        // Falls back to 广东 when no origin has been saved.
        province = new SpUtils(getContext()).getString("STUDENTS_ORIGIN", "广东");
    }

    @Override
    public void showNewsTypes(NewsTypeList data) {
        this.newsTypeList = data;
        initNewsTypeAndFragment();
    }

    private void initNewsTypeAndFragment() {
        //初始化新闻类别和内容
        if (newsTypeList == null || newsTypeList.getData() == null) {
            return;
        }
        int size = newsTypeList.getData().size();
        tabTitle = new String[size];
        pageFragments.clear();
        for (int i = 0; i < size; i++) {
            tabTitle[i] = newsTypeList.getData().get(i).getType();
            Bundle bundle = new Bundle();
            // Each page receives its category object under the key NewsTypeListData.
            bundle.putSerializable("NewsTypeListData", newsTypeList.getData().get(i));
            Fragment fragment = new NewsReleasedFragment();
            fragment.setArguments(bundle);
            pageFragments.add(fragment);
        }
        // viewpager加载adapter
        vp.setAdapter(new NewsTypePagerAdapter(getChildFragmentManager()));
        // setViewPager needs the pager's adapter set first, and it takes the titles from tabTitle.
        TabLayout.setViewPager(vp, tabTitle);
        TabLayout.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.color_ff250f));
        TabLayout.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.color_ff250f));
        TabLayout.setTextUnselectColor(ContextCompat.getColor(getContext(), R.color.color_2c2c2c));
        TabLayout.setTextsize(15);
        TabLayout.setTextBold(2);
        TabLayout.setIndicatorWidth(18f);
        TabLayout.setIndicatorHeight(2f);
        TabLayout.setIndicatorCornerRadius(1.5f);
    }

    @Override
    public void setBannerAdData(BannerAdData data) {
        // The banner is shown only for a non-empty list; a null response, null data or an empty
        // list hides it.
        if (data != null && data.getData() != null && !data.getData().isEmpty()) {
            mBannerAd.setVisibility(View.VISIBLE);
            ArrayList<BannerAdList> bannerAdList = data.getData();
            // urls keeps the order of bannerAdList, so a clicked banner position indexes straight
            // back into that list.
            ArrayList<String> urls = new ArrayList<>();
            for (BannerAdList bannerAd : bannerAdList) {
                urls.add(bannerAd.getPicUrl());
            }
            BannerImageAdapter bannerImageAdapter = new BannerImageAdapter(urls);
            mBannerAd.setAdapter(bannerImageAdapter);
            mBannerAd.setIndicator(new RectangleIndicator(AppContextHolder.getContext()));
            mBannerAd.setOnBannerListener((object, position) -> {
                openNewsDetail(bannerAdList, object, position);
            });
            mBannerAd.start();
        } else {
            mBannerAd.setVisibility(View.GONE);//设置不显示
        }
    }

    /**
     * Sends the tapped ad's link, title, text, image and news id to ShareDetailsActivity, opening
     * it as a web page through type url. newsId gets a fixed prefix while id stays raw.
     */
    private void openNewsDetail(ArrayList<BannerAdList> list, Object data, int position) {
        Intent intent = new Intent(getActivity(), ShareDetailsActivity.class);
        intent.putExtra("url", list.get(position).getLinkUrl());
        intent.putExtra("type", "url");
        intent.putExtra("title", list.get(position).getTitle());
        intent.putExtra("text", list.get(position).getDescripe());
        intent.putExtra("imageUrl", list.get(position).getPicUrl());
        intent.putExtra("newsId", "滚动新闻" + list.get(position).getNewsId());
        intent.putExtra("newsType", "滚动图片");
        intent.putExtra("id", list.get(position).getNewsId());
        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }

    public class NewsTypePagerAdapter extends FragmentPagerAdapter {
        public NewsTypePagerAdapter(FragmentManager childFragmentManager) {
            super(childFragmentManager);
        }

        @Override
        public int getCount() {
            return tabTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }
    }



}
