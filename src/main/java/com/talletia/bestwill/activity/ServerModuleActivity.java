/*
 * Shows one service module from intent extras and a paged list of experts for it. initData splits
 * the introduction and process texts into list rows, shows the notes only when present, and
 * requests page 1 of experts for the stored student origin. showExperts builds the list. Scrolling
 * to the very bottom calls loadMore, which fetches the next page into the same backing list. page,
 * hasMore and isLoading together keep at most one request pending. Tapping an expert opens
 * ServerTeacherActivity for a result, and a RESULT_OK from it is passed back up and closes this
 * screen too.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ExpertAdapter5;
import app.adapter.StringArrayAdapter;
import app.adapter.TimelineAdapter;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Expert;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.ExpertPresenter3;
import util.SpUtils;
import view.ExpertView2;

import java.util.ArrayList;
import java.util.List;

public class ServerModuleActivity extends BaseActivity implements ExpertView2 {
    private TextView titleText;
    private ImageButton backButton;
    private RecyclerView introRecycler;
    private RecyclerView processRecycler;
    private RecyclerView expertRecycler;
    private LinearLayout expertContainer;
    private Button consultButton;
    private NestedScrollView scrollView;
    private String moduleName;
    private ExpertAdapter5 expertAdapter;
    private TextView notesTitle;
    private TextView notesContent;
    private View notesDivider;

    /**
     * page is the last requested page, hasMore records whether the last page had items, and
     * isLoading blocks a second request while one is pending.
     */
    private int page = 1;
    private boolean hasMore = false;
    private boolean isLoading = false;
    /**
     * The shared backing list: every page is appended here and the adapter reads it directly.
     */
    private ArrayList<Expert> experts= new ArrayList<>();
    private ExpertPresenter3 expertPresenter;
    private String studentsOrigin;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_hwt_serve_module);
        MyApplication.getInstance().addActivity(this);
    }
    @Override
    public void initListeners() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom means exact equality with content height minus viewport; with content
                // 3000 and viewport 1200, only scrollY 1800 triggers loadMore.
                int viewportHeight = v.getMeasuredHeight();
                int contentHeight = v.getChildAt(0).getMeasuredHeight();
                int bottomScrollY=contentHeight-viewportHeight;
                if(scrollY==bottomScrollY){
                    loadMore();
                }
            }
        });
    }
    private void loadMore() {
        // The page number rises only when a request is actually sent, so it stays in step with
        // what was asked for.
        if (hasMore && !isLoading) {
            page++;
            expertPresenter.loadExpertsByKeyword(studentsOrigin,moduleName,page);
            isLoading = true;
        }
    }
    @Override
    public void initData() {
        // Nested scrolling is disabled so the three lists move with the outer NestedScrollView
        // instead of scrolling on their own.
        introRecycler.setNestedScrollingEnabled(false);
        processRecycler.setNestedScrollingEnabled(false);
        expertRecycler.setNestedScrollingEnabled(false);

        introRecycler.setFocusable(false);
        processRecycler.setFocusable(false);
        expertRecycler.setFocusable(false);
        Intent intent = this.getIntent();
        moduleName = intent.getStringExtra("name");
        String introduce = intent.getStringExtra("introduce");
        String process = intent.getStringExtra("process");
        String notes = intent.getStringExtra("notes");
        titleText.setText(moduleName);
        // The consult button appears only for the module whose name matches this label.
        if(TextUtils.equals(moduleName, "答疑解惑")){
            consultButton.setVisibility(View.VISIBLE);
        }else {
            consultButton.setVisibility(View.GONE);
        }
        // Notes show only when non-null and non-empty; otherwise the visibility set by the layout
        // stays as it is.
        if(notes!=null&&!TextUtils.equals(notes,"")){
            notesContent.setText(notes);
            notesContent.setVisibility(View.VISIBLE);
            notesTitle.setVisibility(View.VISIBLE);
            notesDivider.setVisibility(View.VISIBLE);
        }
        setupIntroduction(introduce);
        setupProcess(process);

        expertPresenter = new ExpertPresenter3(this, this);
        SpUtils prefs = new SpUtils(this);
        studentsOrigin = prefs.getString("STUDENTS_ORIGIN", "广东");
        // The first page uses loadExperts, while later pages use loadExpertsByKeyword with the
        // same origin and module name.
        expertPresenter.loadExperts(studentsOrigin, moduleName, page);
        showLoading2();
    }
    @Override
    public void initViews() {
        backButton = findViewById(R.id.ib_module_back);
        titleText = findViewById(R.id.tv_title);
        introRecycler = findViewById(R.id.rv_introduce);
        processRecycler = findViewById(R.id.rv_process);
        expertRecycler = findViewById(R.id.rv_expert);
        expertContainer = findViewById(R.id.expert_container);
        consultButton = findViewById(R.id.btn);
        notesTitle = findViewById(R.id.naturalme_detail_notes_label);
        notesContent = findViewById(R.id.naturalme_detail_notes_content);
        notesDivider = findViewById(R.id.naturalme_detail_notes_divider);
        scrollView = findViewById(R.id.nestedscroll);
    }
    @Override
    public void showExperts(List<Expert> experts) {
        hideLoading2();
        // An empty first page leaves the expert container at its layout visibility and stops
        // paging.
        if (experts.size() == 0) {
            hasMore = false;
            isLoading=false;
        } else {
            expertContainer.setVisibility(View.VISIBLE);
            hasMore = true;
            isLoading=false;
        }
        this.experts.addAll(experts);
        expertRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        expertRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps this.experts, so appendExperts only has to add to that list and
        // notify.
        expertAdapter = new ExpertAdapter5(this, this.experts);
        expertRecycler.setAdapter(expertAdapter);
        expertAdapter.setListener(new ExpertAdapter5.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ServerModuleActivity.this,  ServerTeacherActivity.class);
                intent.putExtra("id", ServerModuleActivity.this.experts.get(position).getId());
                intent.putExtra("imageUrl", ServerModuleActivity.this.experts.get(position).getHeadImageURL());
                // Request code 1 is the one onActivityResult matches on.
                startActivityForResult(intent, 1);
            }
        });
    }
    @Override
    public void appendExperts(List<Expert> experts) {
        // This relies on expertAdapter having been created by an earlier showExperts call.
        if (experts.size() == 0) {
            hasMore = false;
            isLoading=false;
        } else {
            hasMore = true;
            isLoading=false;
        }
        this.experts.addAll(experts);

        expertAdapter.notifyDataSetChanged();
    }
    @Override
    public void hideLoading() {
        hasMore=false;
        isLoading=false;
        hideLoading2();
    }
    private void setupIntroduction(String data) {
        if(data!=null){
            // Each sentence becomes one row; for example "A。B。" gives ["A", "B"], because split
            // drops trailing empty strings.
            String[] array = data.split("。");
            introRecycler.setLayoutManager(new LinearLayoutManager(this));
            introRecycler.setAdapter(new StringArrayAdapter(this, array));
        }
    }

    private void setupProcess(String data) {
        if(data!=null){
            // Each step is separated by a full-width semicolon, so "X；Y" gives two timeline rows.
            String[] array = data.split("；");
            processRecycler.setLayoutManager(new LinearLayoutManager(this));
            processRecycler.setAdapter(new TimelineAdapter(this, array));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the expert screen (request 1) finishes this screen, passing
        // RESULT_OK on to its own caller.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == consultButton) {
            // No extras are sent, so ServerAskActivity reads expertId 0, price 0 and a null type,
            // and its hideLoading takes the "single" branch.
            startActivity(new Intent(this, ServerAskActivity.class));
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause and resume calls are paired with the activity lifecycle.
        MobclickAgent.onPause(this);

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
