/*
 * Lists the current user's service modules and their open state, loaded once through
 * ExpertModulePresenter for the user id stored in SpUtils. Tapping a row opens
 * ExpertModuleDetailActivity for that module and waits for its result. A successful result carries
 * a module name, status and price, which are written into each module with that name before the
 * list is redrawn. The add button opens ExpertCustomActivity without waiting for a result.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ExpertModuleState;

import app.adapter.ExpertModuleAdapter;
import presenter.ExpertModulePresenter;
import util.SpUtils;
import view.ExpertModuleView;

import java.util.ArrayList;

/**
 * 专家服务管理页面
 */
public class ExpertModuleListActivity extends BaseActivity implements ExpertModuleView {

    private ImageButton backButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView addButton;

    /**
     * Holds the same ExpertModuleState objects as the list given to the adapter, so changes made
     * here show up in the rows.
     */
    private ArrayList<ExpertModuleState> modules = new ArrayList<>();
    private ExpertModuleAdapter adapter;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.rv_modules);
        addButton = findViewById(R.id.tv_add);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton){
            finish();
        } else if (v == addButton){
            //打开自定义服务页面
            startActivity(new Intent(this, ExpertCustomActivity.class));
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
        int userId = new SpUtils(this).getInt("USER_ID");
        //加载专家服务列表
        ExpertModulePresenter presenter = new ExpertModulePresenter(this, this);
        presenter.loadState(userId);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_expert_modules);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {

    }

    /**
     * The layout manager and adapter are set only when data arrives; until then the RecyclerView
     * has no adapter and adapter is null.
     */
    @Override
    public void showModules(ArrayList<ExpertModuleState> list) {
        modules.addAll(list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets list while clicks read modules; positions line up on the first call,
        // when modules was still empty before addAll.
        adapter = new ExpertModuleAdapter(this, list);
        recyclerView.setAdapter(adapter);

        adapter.setListener(new ExpertModuleAdapter.ExpertClickListener() {
            @Override
            public void onItemClick(int position) {
                //点击进入详情页
                Intent intent = new Intent(ExpertModuleListActivity.this, ExpertModuleDetailActivity.class);
                // The detail screen's changes come back only through the result handled in
                // onActivityResult.
                intent.putExtra("expertModuleState", modules.get(position));
                startActivityForResult(intent, 0); //带编号进入详情页
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen's back button finishes without setting a result, so RESULT_OK is not
        // returned and the list stays as it was.
        if (requestCode == 0 && resultCode == RESULT_OK){
            //detail页面返回数据，更新列表数据
            String moduleName = data.getStringExtra("moduleName");
            int status = data.getIntExtra("status", 0);
            int price = data.getIntExtra("price", 0);
            //遍历同名模块，更新status和price，并刷新列表
            for (ExpertModuleState state : modules){
                // A null name matches nothing, and if several modules share a name, each of them
                // gets the same status and price.
                if (moduleName != null && TextUtils.equals(moduleName, state.getName())){
                    state.setStatus(status);
                    state.setPrice(price);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
