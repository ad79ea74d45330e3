/*
 * Lists the departments of the university named in the "name" intent extra. initData asks
 * DepartmentPresenter to load them, and the result comes back through showDepartments, which
 * either shows the empty layout or fills the RecyclerView. The back button closes the screen.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.UniversityDepartment;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.UniversityDepartmentAdapter;

import java.util.ArrayList;

import presenter.DepartmentPresenter;

import view.DepartmentView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class UniversityDepartmentActivity extends BaseActivity implements DepartmentView {

    private ImageButton backButton;
    private RecyclerView departmentList;
    private LinearLayout emptyLayout;

    private DepartmentPresenter presenter;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.departmentBackButton);
        departmentList = findViewById(R.id.departmentList);
        emptyLayout = findViewById(R.id.departmentEmptyLayout);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The name goes to the presenter as is; no null or empty check is made here.
        String universityName = intent.getStringExtra("name");

        presenter = new DepartmentPresenter(this);
        presenter.loadDepartment(universityName);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_university_department);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }

    }

    @Override
    public void showDepartments(ArrayList<UniversityDepartment> results) {
        if (results == null || results.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            BaseQuickAdapter<UniversityDepartment, BaseViewHolder> adapter = new UniversityDepartmentAdapter();
            departmentList.setLayoutManager(new MyLinearLayoutManager(this));
            departmentList.setAdapter(adapter);
            // The list is handed to the adapter after it is attached, so the rows appear from this
            // call.
            adapter.setList(results);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume calls are paired so time on this screen is recorded.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
