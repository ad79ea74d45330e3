package com.talletia.bestwill.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.adapter2.SpecialSchoolPagerAdapter;

public class ArtActivity extends BaseActivity {

    public ImageButton btnArtBack;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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

    @Override
    public void initData() {
        initTabs();
    }

    public final void initTabs() {
        final String[] modules = new String[]{"艺术类", "体育类"};
        String[] classNames = new String[]{"政策资讯", "常见问题", "历年真题"};


        viewPager.setOffscreenPageLimit(3);
        SpecialSchoolPagerAdapter specialSchoolPagerAdapter = new SpecialSchoolPagerAdapter(this, modules,
                classNames);
        viewPager.setAdapter(specialSchoolPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return (modules == null || modules.length == 0) ? 0 : modules.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(modules[index]);
                //普通和选中颜色
                simplePagerTitleView.setNormalColor(Color.parseColor("#757575"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#757575"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getViewPager(ArtActivity.this).setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                //制作下面的小横线
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(Color.parseColor("#3B97FF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initViews() {
        btnArtBack = findViewById(R.id.btn_artBack);
        magicIndicator = findViewById(R.id.magic_indicator_art);
        viewPager = findViewById(R.id.vp_pager_art);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        if (v == btnArtBack) {
            ArtActivity.this.finish();
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_art);
        MyApplication.getInstance().addActivity(this);
    }

    private static ViewPager getViewPager(ArtActivity artActivity) {
        return artActivity.viewPager;
    }
}
