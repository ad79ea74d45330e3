/*
 * Hosts two condition-editing fragments in a tabbed pager: RecommendConditionFragment at index 0
 * and StudentsConditionFragment at index 1, titled from the years array. initData builds the tabs
 * and picks the starting tab from the type extra. initListeners then links the two fragments so a
 * level chosen in one is shown in the other. Results from child screens arrive here and are routed
 * to a fragment by request code. Leaving through the back button or the back key stores which tab
 * was open as USE_NEW_CONFIG.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.ui.NoScrollViewPager;

import app.college.RecommendConditionFragment;
import app.college.StudentsConditionFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.adapter2.FragmentTabAdapter;

import util.SpUtils;

public class StudentsConditionActivity extends BaseActivity {

    //views
    private ImageButton backButton;
    private MagicIndicator indicator;
    private NoScrollViewPager pager;

    private SpUtils prefs;

    /**
     * Both are created in initTabs and used by initListeners and onActivityResult, so those need
     * initData to have run.
     */
    private RecommendConditionFragment oldConditionFragment;
    private StudentsConditionFragment newConditionFragment;

    @Override
    public void initLayout() {
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_students_condition);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.btn_back);
        indicator = findViewById(R.id.indicator);
        pager = findViewById(R.id.view_page);
    }

    @Override
    public void initListeners() {
        // Each listener copies a level chosen in one fragment into the other. Both fields must
        // already be set by initTabs, so this throws NullPointerException if it runs before
        // initData.
        oldConditionFragment.setLevelListener(new RecommendConditionFragment.LevelListener() {
            @Override
            public void onLevelSelected(String level) {
                newConditionFragment.setLevelText(level);
            }
        });

        newConditionFragment.setLevelListener(new StudentsConditionFragment.OnValueSelectedListener() {
            @Override
            public void onValueSelected(String value) {
                oldConditionFragment.setLevelText(value);
            }
        });
    }

    @Override
    public void initData() {
        pager.setScroll(false);
        prefs = new SpUtils(this);
        initTabs();
        String type = getIntent().getStringExtra("type");
        // A type of "old" opens tab 0 and "new" opens tab 1; any other value, or none, leaves the
        // pager on its default first tab.
        if (TextUtils.equals(type, "old")) {
            pager.setCurrentItem(0);
        } else if (TextUtils.equals(type, "new")) {
            pager.setCurrentItem(1);
        }

        // Without showNewRecommend the tab strip is hidden, leaving the user on the tab chosen
        // from type.
        boolean showNewRecommend = getIntent().getBooleanExtra("showNewRecommend", false);
        if (showNewRecommend) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    private void initTabs() {
        // The title order must match the fragment order below: "2020" labels the old fragment and
        // "2021" the new one.
        final String[] years = new String[]{"2020", "2021"};
        FragmentManager manager = getSupportFragmentManager();

        ArrayList<Fragment> fragments = new ArrayList<>();
        oldConditionFragment = new RecommendConditionFragment();
        newConditionFragment = new StudentsConditionFragment();
        fragments.add(oldConditionFragment);
        fragments.add(newConditionFragment);

        FragmentTabAdapter adapter = new FragmentTabAdapter(manager, fragments);

        pager.setAdapter(adapter);

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return years.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30dp width set below instead of
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setColors(Color.parseColor("#3B97FF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(years[index]);
                titleView.setNormalColor(Color.parseColor("#757575"));
                titleView.setSelectedColor(Color.parseColor("#242424"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                // Clicking a title switches the pager to that index.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        });

        indicator.setNavigator(navigator);

        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // underline follows the current tab.
        ViewPagerHelper.bind(indicator, pager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After super, request code 0 sends the area or major list to both fragments and 1 asks
        // the new fragment to reload categories. Code 2 passes score and ranking to the new
        // fragment, and 3 passes them to the old one; non-OK results are ignored.
        if (resultCode == RESULT_OK && requestCode == 0) {
            String searchType = data.getStringExtra("searchType");
            ArrayList<String> nameList = data.getStringArrayListExtra("nameList");
            oldConditionFragment.updateSelectedList(searchType, nameList);
            newConditionFragment.onAreaChanged(searchType, nameList);
        } else if (resultCode == RESULT_OK && requestCode == 1) {
            newConditionFragment.refreshCategories();
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            String recommendScore = data.getStringExtra("score");
            String recommendRanking = data.getStringExtra("ranking");
            newConditionFragment.onRecommendRequested(recommendScore, recommendRanking);
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            String recommendScore = data.getStringExtra("score");
            String recommendRanking = data.getStringExtra("ranking");
            oldConditionFragment.submitCondition(recommendScore, recommendRanking);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            back();
        }
    }

    private void back() {
        // Stores 0 when tab 0 is open and 1 for any other tab, then finishes.
        if (pager.getCurrentItem() == 0) {
            prefs.putInt2("USE_NEW_CONFIG", 0);
        } else {
            prefs.putInt2("USE_NEW_CONFIG", 1);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key records the open tab through back() before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }
}
