/*
 * Shows a paged list of experts, filtered by the category passed in the launching intent and by
 * the student origin stored in SpUtils. Pages come from ExpertListPresenter and are appended to
 * the list the adapter holds. The first page is requested in initData. Later pages are requested
 * when the adapter reports the end of the list, and the two boolean flags decide whether a request
 * may go out. Tapping an expert opens ServerTeacherActivity with that expert's id and image URL.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ExpertInfo;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.ExpertAdapter3;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.ExpertListPresenter;
import util.SpUtils;
import view.ExpertInfoView;

import java.util.ArrayList;

public class ExpertListActivity extends BaseActivity implements ExpertInfoView {

    /**
     * Becomes true only once a page has arrived, so an end-of-list callback cannot ask for page 2
     * before page 1 returns.
     */
    private boolean loading; //还有下一页可加载
    /**
     * Set right after each request is sent and cleared by every presenter callback; together with
     * loading it forms the gate in loadMore.
     */
    private boolean loaded; //请求进行中


    private TextView titleView;
    private ImageButton backButton;
    private RecyclerView recyclerView;

    private ExpertAdapter3 adapter;
    private ArrayList<ExpertInfo> experts;
    private int page = 1;
    private String origin, type;

    private ExpertListPresenter presenter;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.index_back_btn);
        titleView = findViewById(R.id.tab_title);
        recyclerView = findViewById(R.id.rv_teacher_list);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton){
            finish();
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

    @Override
    public void initData() {
        // The same extra serves as the screen title and as the category filter sent with every
        // page request.
        type = getIntent().getStringExtra("type");
        titleView.setText(type);

        experts = new ArrayList<>();
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));

        // 1 is DividerItemDecoration.VERTICAL, which draws a line between the rows of the vertical
        // list.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(
                this, 1);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new ExpertAdapter3(this, experts);
        recyclerView.setAdapter(adapter);

        // Read once here, so every page request uses the same origin; the given default applies
        // when nothing is stored.
        origin = new SpUtils(this).getString("STUDENTS_ORIGIN", "广东");

        //加载第一页数据
        presenter = new ExpertListPresenter(this);
        presenter.loadExperts(page, origin, type);
        //标记请求进行中
        loaded = true;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_expert_list);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {

        // adapter is created in initData, so this must run after it; positions index experts
        // directly, since the adapter shows that list.
        adapter.setItemClickListener(new ExpertAdapter3.OnExpertClickListener() {
            @Override
            public void onExpertClick(int position) {
                Intent intent = new Intent(ExpertListActivity.this, ServerTeacherActivity.class);
                intent.putExtra("id", experts.get(position).getId());
                intent.putExtra("imageUrl", experts.get(position).getHeadImageURL());
                startActivity(intent);
            }
        });

        adapter.setLoadMoreListener(new ExpertAdapter3.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * page is incremented before the call, so after page 1 arrives the first call asks for page 2
     * and sets loaded, and repeated end-of-list callbacks are ignored until the reply.
     */
    private void loadMore(){
        if (loading && !loaded){ //允许加载，向服务端发送请求
            presenter.loadExperts(++page, origin, type);
            loaded = true;
        }
    }

    @Override
    public void showExpertInfos(ArrayList<ExpertInfo> list) {
        //数据已返回，允许继续加载下一页
        loaded = false;
        loading = true;

        experts.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // An empty reply shuts the gate for good: with loading false, loadMore sends nothing more
        // on this screen.
        loaded = false;
        loading = false;
    }

    @Override
    public void hideLoading() {
        //请求结束，不再继续加载
        loaded = false;
        loading = false;
    }
}
