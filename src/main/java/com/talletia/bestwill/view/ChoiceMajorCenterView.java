/*
 * Screen section with a search box, an ad banner and two tabbed fragment pages for browsing
 * majors. The constructor inflates the layout, binds the views, creates the presenter and requests
 * banner ads for the stored origin area. setBannerAdData, the HomeAdView callback, fills or hides
 * the banner. The tab pages exist only after the host calls initTabs with a FragmentManager; from
 * then on every edit in the search box is passed to both pages as a keyword. Taps on the head
 * portrait go to the listener set by setIFillCenterListener.
 */
package com.talletia.bestwill.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.ShareDetailsActivity;
import com.talletia.bestwill.bean.BannerAdData;
import com.talletia.bestwill.bean.BannerAdList;
import com.talletia.bestwill.bean.UniversitysList;
import com.talletia.bestwill.fragment.MajorAllFragment;
import com.talletia.bestwill.fragment.SubjectChoiceMajorFragment;

import adapter.BannerImageAdapter;
import adapter.FragmentListPagerAdapter;

import app.AppContextHolder;

import java.util.ArrayList;

import listener.FillCenterListener;

import androidx.core.content.ContextCompat;

import presenter.BannerAdPresenter;

import util.LogUtils;
import util.SpUtils;

import view.HomeAdView;

public class ChoiceMajorCenterView extends ComViewGroup implements HomeAdView {

    public BannerAdPresenter presenter;
    public FillCenterListener fillCenterListener;
    @BindView(R.id.TabLayout)
    SlidingTabLayout TabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.banner)
    Banner mBannerAd;
    @BindView(R.id.tv_tips_hint)
    EditText  tv_tips_hint;

    public String[] tabTitles = {"专业大全","科目选专业"};
    public ArrayList<Fragment> fragments;

    public ChoiceMajorCenterView(Context context,AttributeSet attrs) {
        super(context,attrs);
        setContentView(R.layout.view_choice_major_center);
        // Binding has to come first because initTipsWatcher and the banner methods use the bound
        // fields, and the presenter must exist before loadMajors calls it.
        ButterKnife.bind(this);
        initPresenter();
        initFragments();
        loadMajors();
        initTipsWatcher();
    }
    public final void initFragments() {
        // Starts empty. Each initTabs call appends two fragments, while tabTitles always has two
        // entries.
        fragments = new ArrayList<>();
    }
    public final void initTipsWatcher() {
        tv_tips_hint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is forwarded on every change. Both fragment fields are null
                // before initTabs, so edits made earlier reach neither page.
                String search = s.toString().trim();

                if(majorAllFragment !=null){
                    majorAllFragment.setKeyword(search);
                }
               if(subjectChoiceFragment !=null){
                   subjectChoiceFragment.setSearchKeyword(search);
               }
            }
        });
    }

    public MajorAllFragment majorAllFragment;
    public SubjectChoiceMajorFragment subjectChoiceFragment;

    public final void initPresenter(){
        presenter = new BannerAdPresenter(this);
    }

    public final void loadMajors(){
        SpUtils spUtils = new SpUtils(getContext());
        // The area saved under STUDENTS_ORIGIN, or a fixed default when nothing is stored, is
        // passed with the fixed "major" argument to pick which banner ads are requested.
        String area = spUtils.getString("STUDENTS_ORIGIN", "广东");
        presenter.loadBannerAd(area, "major");
    }

    public void destroyBanner(){
        // unbind sets mBannerAd to null, so after unbinding these banner lifecycle calls are
        // skipped instead of failing.
        if(mBannerAd!=null){
            mBannerAd.destroy();
        }
    }

    public void startBanner(){
        if(mBannerAd!=null){
            mBannerAd.start();
        }
    }

    public void stopBanner(){
        if(mBannerAd!=null){
            mBannerAd.stop();
        }
    }
    /**
     * Fragment order must match tabTitles: index 0 is the all-majors page and index 1 the
     * subject-choice page. currentIndex picks which tab shows first.
     */
    public void initTabs(FragmentManager manager,int currentIndex) {
        majorAllFragment = new MajorAllFragment();
        fragments.add(majorAllFragment);
        subjectChoiceFragment = new SubjectChoiceMajorFragment();
        fragments.add(subjectChoiceFragment);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(manager, fragments);

        viewPager.setAdapter(adapter);
        TabLayout.setViewPager(viewPager, tabTitles);
        TabLayout.setCurrentTab(currentIndex);
        TabLayout.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.theme));
        TabLayout.setTextSelectColor(ContextCompat.getColor(getContext(), R.color.theme));
        TabLayout.setTextUnselectColor(ContextCompat.getColor(getContext(), R.color.scan_text_color));
        TabLayout.setTextsize(15);
        TabLayout.setIndicatorWidth(13);
        TabLayout.setIndicatorHeight(2);
        TabLayout.setIndicatorCornerRadius(1.5f);
    }

    @OnClick({R.id.headPortrait})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.headPortrait) {
            // There is no null check here, so fillCenterListener must be set through
            // setIFillCenterListener before the head portrait can be tapped.
            fillCenterListener.onBack();
        }
    }
    @Override
    public void setBannerAdData(BannerAdData model) {
        try {
            // A missing or empty ad list hides the banner instead of showing an empty carousel.
            if(model.getData() == null || model.getData().size() < 1){
                mBannerAd.setVisibility(GONE);
                return;
            }
            mBannerAd.setVisibility(VISIBLE);
            ArrayList<BannerAdList> ads = model.getData();
            // The picture URLs keep the order of ads, so the position given to the click listener
            // indexes straight back into ads.
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < ads.size(); i++) {
                urls.add(ads.get(i).getPicUrl());
            }



            BannerImageAdapter bannerAdapter = new BannerImageAdapter(urls);
            mBannerAd.setAdapter(bannerAdapter);
            mBannerAd.setIndicator(new RectangleIndicator(AppContextHolder.getContext()));
            mBannerAd.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data,int position) {
                    // The clicked ad's link, title, description, picture and id go to
                    // ShareDetailsActivity; the news id is also sent a second time with a fixed
                    // label in front of it.
                    Intent intent = new Intent(getActivity(), ShareDetailsActivity.class);
                    intent.putExtra("url", ads.get(position).getLinkUrl());
                    intent.putExtra("type","url");
                    intent.putExtra("title", ads.get(position).getTitle());
                    intent.putExtra("text", ads.get(position).getDescripe());
                    intent.putExtra("imageUrl", ads.get(position).getPicUrl());
                    intent.putExtra("newsId", "滚动新闻"+ads.get(position).getNewsId());
                    intent.putExtra("newsType", "滚动图片");
                    intent.putExtra("id", ads.get(position).getNewsId());
                    getActivity().startActivity(intent);
                }
            });
            mBannerAd.start();
        }catch (Exception e){
            // Any failure, such as a null model, is logged with its message and not rethrown.
            LogUtils.logError(e.getMessage()+" ");
        }
    }

    @Override
    public void setUniversitysList(UniversitysList model) {

    }

    @Override
    public void hideLoading() {

    }

    public void setIFillCenterListener(FillCenterListener fillCenterListener) {
        this.fillCenterListener=fillCenterListener;
    }

}
