/*
 * Shows one university's note list, named by the "universityName" intent extra, in a plain
 * vertical list. initView creates the presenter, and initPresenter then asks it to load the notes.
 * The showNoteList callback adds the returned items to the adapter. Tapping an item opens
 * WebActivity with that item's url and name.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.UniversityNoteList;
import com.talletia.bestwill.bean.UniversityNoteListData;

import adapter.UniversityNoteAdapter;

import view.UniversityNoteView;

import presenter.UniversityNotePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ConstitutionActivity extends NewBaseActivity implements UniversityNoteView {
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    public UniversityNotePresenter presenter;
    public UniversityNoteAdapter adapter;
    public String universityName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_constitution;
    }

    @Override
    public void initData() {
        // Null when the extra is absent; the value is passed unchanged to loadUniversityNote.
        universityName = getIntent().getStringExtra("universityName");
        tv_titlename.setText("招生章程");
        adapter = new UniversityNoteAdapter();
        rcy.setLayoutManager(new LinearLayoutManager(this));
        rcy.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Both pull-to-refresh and load-more are switched off, so the list is filled only once by
        // initPresenter.
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(false);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The outer adapter field is read on purpose, because the callback parameter with
                // the same name is untyped.
                UniversityNoteListData universityNoteListData = ConstitutionActivity.this.adapter.getItem(position);
                Intent intent = new Intent();
                // WebActivity receives the page through the "url" extra and its heading through
                // the "Title" extra.
                intent.putExtra("url", universityNoteListData.getUrl());
                intent.putExtra("Title", universityNoteListData.getName());
                intent.setClass(ConstitutionActivity.this, WebActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter.loadUniversityNote(universityName);
    }

    @Override
    public void initView() {
        presenter = new UniversityNotePresenter(this);
    }

    @Override
    public void showNoteList(UniversityNoteList universityNoteList) {
        // addData appends rather than replaces, so a repeated callback would add the items a
        // second time.
        adapter.addData(universityNoteList.getData());
    }
}
