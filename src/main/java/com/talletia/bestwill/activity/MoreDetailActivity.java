/*
 * Detail page for one "type" chosen on the previous menu: it sets the title from that extra and
 * reads the student origin stored under "STUDENTS_ORIGIN" (defaulting to "广东"). It then asks
 * MoreDetailPresenter for three lists: policy news, FAQ news and special schools. Each presenter
 * callback hides the loading indicator and either hides a section when its list is null or empty,
 * or binds a fresh adapter. Section headers open full list screens, using the same type and
 * category strings that were sent to the presenter.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.SpecialNews;
import com.talletia.bestwill.bean.SpecialSchool;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.SchoolAdapter;
import app.adapter.SpecialNewsAdapter2;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.MoreDetailPresenter;
import util.SpUtils;
import view.MoreDetailView;

import java.util.ArrayList;

public class MoreDetailActivity extends BaseActivity implements MoreDetailView {

    public ImageButton backButton;
    public TextView titleText;

    /**
     * Label received from the menu; it is reused as the title, as a presenter argument and as an
     * extra for the follow-up screens.
     */
    public String type;

    public RecyclerView recyclerPolicyNews;
    public RecyclerView recyclerNews;
    public RecyclerView recyclerSpecialSchools;

    public LinearLayout layoutFaq;
    public LinearLayout layoutPolicyNews;
    public LinearLayout layoutSpecialSchools;

    public LinearLayout containerPolicyNews;
    public LinearLayout containerFaq;
    public LinearLayout containerSpecialSchools;

    public MoreDetailPresenter detailPresenter;
    public SpUtils cacheStore;

    @Override
    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.imgbtn_left);
        titleText = (TextView) findViewById(R.id.tv_title);

        layoutFaq = (LinearLayout) findViewById(R.id.layout_faq);
        layoutPolicyNews = (LinearLayout) findViewById(R.id.layout_policy_news);
        layoutSpecialSchools = (LinearLayout) findViewById(R.id.layout_special_schools);

        containerPolicyNews = (LinearLayout) findViewById(R.id.layout_policy_news_container);
        containerFaq = (LinearLayout) findViewById(R.id.layout_faq_container);
        containerSpecialSchools = (LinearLayout) findViewById(R.id.layout_special_schools_container);

        recyclerNews = (RecyclerView) findViewById(R.id.xrv_college_list);
        recyclerPolicyNews = (RecyclerView) findViewById(R.id.xrv_policy_news);
        recyclerSpecialSchools = (RecyclerView) findViewById(R.id.xrv_special_schools);
    }

    @Override
    public void initData() {

        // A missing extra leaves type null, and that null goes to the title and to every presenter
        // request.
        type = getIntent().getStringExtra("type");
        titleText.setText(type);

        // MVP模式
        detailPresenter = new MoreDetailPresenter(this);

        cacheStore = new SpUtils(this);
        String originString = cacheStore.getString("STUDENTS_ORIGIN", "广东");

        // The third argument names the news category; onClick passes the same strings as
        // "className" to SpecialNewsActivity.
        detailPresenter.loadPolicyNews(originString, type, "政策资讯");
        detailPresenter.loadFaqNews(originString, type, "常见问题");
        detailPresenter.loadSpecialSchools(originString, type);
        // The indicator is shown after all three requests are issued; any one callback or a
        // network error hides it again.
        showLoading2();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_more_detail);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        // 无需任何事件监听器
    }

    @Override
    public void showNetworkError() {
        // The loading indicator is hidden before the toast so it does not stay visible after a
        // failure.
        hideLoading2();
        Toast.makeText(this, "网络错误，请检查网络后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPolicyNews(ArrayList<SpecialNews> list) {

        // Each of the three callbacks hides the indicator, so the first response to arrive
        // dismisses it.
        hideLoading2();

        // An empty or null policy list hides containerFaq and returns before any adapter is set.
        if (list == null || list.size() == 0) {
            containerFaq.setVisibility(View.GONE);
            return;
        }

        // The policy list fills recyclerNews, the view found by xrv_college_list.
        recyclerNews.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerNews.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerNews.setAdapter(new SpecialNewsAdapter2(this, list, type));
    }

    @Override
    public void showFaqNews(ArrayList<SpecialNews> list) {

        hideLoading2();

        // An empty or null FAQ list hides containerPolicyNews, and a non-empty one fills
        // recyclerPolicyNews.
        if (list == null || list.size() == 0) {
            containerPolicyNews.setVisibility(View.GONE);
            return;
        }

        recyclerPolicyNews.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerPolicyNews.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerPolicyNews.setAdapter(new SpecialNewsAdapter2(this, list, type));
    }

    @Override
    public void showSchoolList(ArrayList<SpecialSchool> list) {

        hideLoading2();

        // No schools hides the whole school section, header included, so its header tap is no
        // longer available.
        if (list == null || list.size() == 0) {
            containerSpecialSchools.setVisibility(View.GONE);
            return;
        }

        // Schools are laid out in a grid four columns wide.
        recyclerSpecialSchools.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerSpecialSchools.setAdapter(new SchoolAdapter(this, list));
    }

    @Override
    public void onClick(View view) {
        // Header taps carry `type` on to the next screen, so that list matches the category shown
        // here.
        if (view == backButton) {
            finish();
        } else if (view == layoutFaq) {
            Intent intent = new Intent(this, SpecialNewsActivity.class);
            intent.putExtra("module", type);
            intent.putExtra("className", "常见问题");
            startActivity(intent);
        } else if (view == layoutPolicyNews) {
            Intent intent = new Intent(this, SpecialNewsActivity.class);
            intent.putExtra("module", type);
            intent.putExtra("className", "政策资讯");
            startActivity(intent);
        } else if (view == layoutSpecialSchools) {
            Intent intent = new Intent(this, SpecialSchoolActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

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
}
