/*
 * Shows the logged-in user's fans in a list. initData reads USER_ID from SpUtils and asks a
 * FansPresenter to load them, and the presenter delivers the result to showFans. showFans either
 * reveals the empty view or fills the RecyclerView with a FansAdapter.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Fans;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.FansAdapter;

import contract.FansView;

import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;

import presenter.FansPresenter;

import util.SpUtils;

public class FansActivity extends BaseActivity implements FansView{
    public ImageButton backButton;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;

    @Override
    public void initData() {
        // The presenter is not stored; the activity only hears back through the FansView callback
        // showFans.
        new FansPresenter(this).loadFans(new SpUtils(this).getInt("USER_ID"));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_fans);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.fans_back_button);
        recyclerView = findViewById(R.id.fans_recycler_view);
        emptyView = findViewById(R.id.fans_empty_view);
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        }
    }

    @Override
    public void showFans(ArrayList<Fans> fans) {
        // Null and empty lists both show emptyView and leave the RecyclerView without a layout
        // manager or adapter.
        if (fans == null || fans.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Orientation 1 is DividerItemDecoration's vertical value, which draws a divider between
        // rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this,1));
        recyclerView.setAdapter(new FansAdapter(this,fans));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
