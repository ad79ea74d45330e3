/*
 * Builds a tabbed screen with one HistorySegmentFragment per entry in titles, shown in a ViewPager
 * under a SlidingTabLayout strip. Each fragment gets its tab's title as an argument. The search
 * button reads the typed score, hides the keyboard, and after 500 ms posts a ScoreSearchEvent on
 * the default EventBus. Any registered subscriber can receive that event. Views and clicks are
 * bound through ScoreRankingActivity_ViewBinding.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.fragment.HistorySegmentFragment;

import java.util.ArrayList;

import event.ScoreSearchEvent;

import util.StringUtils;
import util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

//一分一段表



public class ScoreRankingActivity extends NewBaseActivity {


    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.TabLayout)
    SlidingTabLayout TabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    /**
     * Filled by initTabs in titles order; TabAdapter indexes it in parallel with titles.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * One tab per entry. Each string is both the tab label and the category argument given to that
     * tab's fragment.
     */
    public String[] titles = {"物理","历史","音乐","体育","美术","舞蹈"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_score_ranking;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        // initTabs must run only once per activity, since each call appends a full set of
        // fragments to the list.
        tv_titlename.setText("一分一段表");
        initTabs();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter() {

    }

    public final void initTabs(){
        for (int i = 0, n = titles.length; i < n; i++) {
            Fragment fragment = new HistorySegmentFragment();

            Bundle bundle = new Bundle();
            // Each fragment receives its tab title in its arguments under the key category.
            bundle.putString("category", titles[i]);
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }

        TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager());
        vp.setAdapter(tabAdapter);
        // The limit equals the tab count, so the pager keeps every tab's fragment alive instead of
        // recreating distant pages.
        vp.setOffscreenPageLimit(titles.length);
        // The strip takes the same titles array, so its labels line up with
        // TabAdapter.getPageTitle.
        TabLayout.setViewPager(vp, titles);

    }


    @OnClick({R.id.fl_back, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_search:
                final String keyword = edtSearch.getText().toString().trim();
                // A blank field stops here with a toast, and no event is posted.
                if (StringUtils.isBlank(keyword)) {
                    ToastUtils.showShortToast("请输入100~750的分数");
                    return;
                }
                // The keyboard is hidden using the currently focused view's window token before
                // the event goes out.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                Handler handler = new Handler();

                // The Handler is created here on the UI thread, so the body runs there after 500
                // ms. runOnUiThread then runs its runnable at once, because it is already on that
                // thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                EventBus eventBus = EventBus.getDefault();
                                // The event carries only the trimmed keyword string, and each
                                // subscriber to ScoreSearchEvent receives it.
                                ScoreSearchEvent scoreSearchEvent = new ScoreSearchEvent(keyword);
                                eventBus.post(scoreSearchEvent);
                            }
                        });
                    }
                }, 500);


                break;
            default:
                break;
        }
    }

    /**
     * Page adapter over the fragments list: getItem gives the fragment, getPageTitle its tab title
     * and getCount the count, all indexed the same way. fragments and titles must keep the same
     * length and order.
     */
    public class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
