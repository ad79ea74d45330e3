/*
 * Searches enrollment plans by keyword and opens a university's details. Pressing Enter with a
 * keyword asks HistoryPresenter2 for a first page of matching names, shown in searchRecyclerView,
 * and reaching the end of that list loads further pages. Tapping a name, from that list or from
 * the saved list read from the "PLAN_SEARCH" preference, sends a HistoryRequest with the student's
 * origin and category. The returned plans appear in resultRecyclerView. The offset, keyword,
 * hasMore and loading fields tie the first-page, load-more and result callbacks together.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Plan;
import com.talletia.bestwill.requestbody.HistoryRequest;

import app.adapter.PagedStringAdapter;
import app.adapter.PlanAdapter;

import java.util.ArrayList;
import java.util.List;

import presenter.HistoryPresenter2;

import view.PlanView;

import androidx.recyclerview.widget.DividerItemDecoration;

import util.SpUtils;

/**
 * 志愿搜索界面
 */
public class PlanSearchActivity extends BaseActivity implements PlanView {

    public ImageButton backButton;
    public EditText searchEditText;
    public ImageButton clearButton;
    public RecyclerView resultRecyclerView;
    public RecyclerView suggestRecyclerView;
    public RecyclerView searchRecyclerView;
    public LinearLayout resultEmptyLayout;
    public LinearLayout historyLayout;
    public HistoryPresenter2 searchPresenter;
    public PagedStringAdapter historyAdapter;
    /**
     * Backing list of historyAdapter: showOptions replaces its contents and showSubjects appends
     * to it.
     */
    public ArrayList<String> historyList;
    public HistoryRequest historyRequest;
    public SpUtils preferences;
    public List<String> historyKeys;

    /**
     * Names requested per page; offset grows by this amount on each load-more.
     */
    public int pageSize = 20;
    public int offset;
    public String keyword;

    /**
     * True when the last page held at least 10 names; showEmpty and shorter pages set it false.
     */
    public boolean hasMore;
    /**
     * True from sending a page request until showOptions, showSubjects or showEmpty arrives, so
     * that load-more requests don't overlap.
     */
    public boolean loading;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.plan_back_btn);
        searchEditText = findViewById(R.id.searchInputET);
        clearButton = findViewById(R.id.clear_btn);
        searchRecyclerView = findViewById(R.id.searchRV);
        resultRecyclerView = findViewById(R.id.resultRV);
        suggestRecyclerView = findViewById(R.id.suggestRV);
        resultEmptyLayout = findViewById(R.id.emptyLL);
        historyLayout = findViewById(R.id.history_ll);
    }

    @Override
    public void initData() {
        searchPresenter = new HistoryPresenter2(this, this);
        preferences = new SpUtils(this);
        historyKeys = preferences.getStringList("PLAN_SEARCH");
        setupHistoryList(historyKeys);

        // "文科" and "广东" are used when the student's category or origin was never saved; the
        // request page stays fixed at 1.
        String category = preferences.getString("STUDENTS_CATEGORY", "文科");
        String source = preferences.getString("STUDENTS_ORIGIN", "广东");
        historyRequest = new HistoryRequest();
        historyRequest.setPage(1);
        historyRequest.setStudents(source);
        historyRequest.setCategory(category);

        historyList = new ArrayList<>();
        historyAdapter = new PagedStringAdapter(this, historyList);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        searchRecyclerView.setAdapter(historyAdapter);

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_plan_search);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on any event with the Enter key code and ignores other keys. Returning
                // false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String keyword = getSearchEditText(PlanSearchActivity.this).getText().toString().trim();
                    getResultEmptyLayout(PlanSearchActivity.this).setVisibility(View.GONE);
                    getHistoryLayout(PlanSearchActivity.this).setVisibility(View.GONE);
                    // An empty keyword hides the clear button and the name list and sends nothing.
                    if (keyword.length() == 0) {
                        getClearButton(PlanSearchActivity.this).setVisibility(View.GONE);
                        getSearchRecyclerView(PlanSearchActivity.this).setVisibility(View.GONE);
                    } else {
                        getClearButton(PlanSearchActivity.this).setVisibility(View.VISIBLE);
                        getSearchRecyclerView(PlanSearchActivity.this).setVisibility(View.VISIBLE);
                        getResultRecyclerView(PlanSearchActivity.this).setVisibility(View.GONE);
                        // A new search always restarts at offset 0 with the new keyword. hasMore
                        // is not reset here; it is set again when the first page arrives.
                        setOffset(PlanSearchActivity.this, 0);
                        setKeyword(PlanSearchActivity.this, keyword);
                        searchPlans(PlanSearchActivity.this);
                    }
                }
                return false;
            }
        });

        historyAdapter.setItemClickListener(new PagedStringAdapter.OnStringItemClickListener() {
            @Override
            public void onItemClick(int index) {
                String saveHistory = (String) getHistoryList(PlanSearchActivity.this).get(index);
                selectUniversity(PlanSearchActivity.this, saveHistory);
            }
        });

        historyAdapter.setLoadMoreListener(new PagedStringAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset cap limits paging: the first page is fetched at offset 0 and later
                // pages at 20, 40, up to 180. At 180 the check fails, so at most ten pages (200
                // names at 20 per page) are fetched per keyword.
                if (hasMore(PlanSearchActivity.this) && !isLoading(PlanSearchActivity.this) && getOffset(PlanSearchActivity.this) < 180) {
                    loadMorePlans(PlanSearchActivity.this);
                }
            }
        });

    }

    /**
     * These static accessors let the anonymous listeners above reach the activity's fields and
     * methods.
     */
    public static EditText getSearchEditText(PlanSearchActivity planSearchActivity) {
        return planSearchActivity.searchEditText;
    }

    public static LinearLayout getResultEmptyLayout(PlanSearchActivity planSearchActivity) {
        return planSearchActivity.resultEmptyLayout;
    }

    public static void selectUniversity(PlanSearchActivity planSearchActivity, String universityName) {
        planSearchActivity.saveUniversityAndSearch(universityName);
    }

    public static LinearLayout getHistoryLayout(PlanSearchActivity planSearchActivity) {
        return planSearchActivity.historyLayout;
    }

    public static ImageButton getClearButton(PlanSearchActivity planSearchActivity) {
        return planSearchActivity.clearButton;
    }

    public static RecyclerView getSearchRecyclerView(PlanSearchActivity planSearchActivity) {
        return planSearchActivity.searchRecyclerView;
    }

    public static RecyclerView getResultRecyclerView(PlanSearchActivity planSearchActivity) {
        return planSearchActivity.resultRecyclerView;
    }

    public static int setOffset(PlanSearchActivity planSearchActivity, int i) {
        planSearchActivity.offset = i;
        return planSearchActivity.offset;
    }

    public static String setKeyword(PlanSearchActivity planSearchActivity, String keyword) {
        planSearchActivity.keyword = keyword;
        return planSearchActivity.keyword;
    }

    public static ArrayList getHistoryList(PlanSearchActivity planSearchActivity) {
        return planSearchActivity.historyList;
    }

    public static boolean hasMore(PlanSearchActivity planSearchActivity) {
        return planSearchActivity.hasMore;
    }

    public static boolean isLoading(PlanSearchActivity planSearchActivity) {
        return planSearchActivity.loading;
    }

    public static void loadMorePlans(PlanSearchActivity planSearchActivity) {
        planSearchActivity.loadMore();
    }

    public static int getOffset(PlanSearchActivity planSearchActivity) {
        return planSearchActivity.offset;
    }


    /**
     * 加载更多数据
     */
    public final void loadMore() {
        // The offset is advanced before the request, so it always holds the start of the page
        // being fetched.
        offset += pageSize;
        searchPresenter.loadPlanList(keyword, offset, pageSize);
        loading = true;
    }

    public static void searchPlans(PlanSearchActivity planSearchActivity) {
        planSearchActivity.searchPlansFirstPage();
    }

    /**
     * 初次搜索数据
     */
    public final void searchPlansFirstPage() {
        // The first page uses savePlan with the current offset (0 after Enter); later pages use
        // loadPlanList.
        searchPresenter.savePlan(keyword, offset, pageSize);
        loading = true;
    }


    /**
     * Fills the saved-name list. The click listener reads from the same keys list given to the
     * adapter, so an index maps to the name shown.
     */
    public final void setupHistoryList(final List<String> keys) {
        suggestRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        suggestRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        PagedStringAdapter adapter = new PagedStringAdapter(this, keys);
        suggestRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new PagedStringAdapter.OnStringItemClickListener() {
            @Override
            public void onItemClick(int index) {
                String saveHistory = keys.get(index);
                selectUniversity(PlanSearchActivity.this, saveHistory);
            }
        });

    }


    public final void saveUniversityAndSearch(String universityName) {
        // Only the university name changes between requests; page, origin and category stay as
        // initData set them. The loading indicator stays until showPlans or hideLoading.
        historyRequest.setUniversityName(universityName);
        searchPresenter.loadHistory(historyRequest);
        showLoading2();
    }


    @Override
    public void showPlans(final ArrayList<Plan> plans) {
        // An empty result shows the empty layout, but the result list is still made visible.
        if (plans.size() == 0) {
            resultEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            resultEmptyLayout.setVisibility(View.GONE);
        }
        hideLoading2();
        resultRecyclerView.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are created on each call, so new results replace
        // earlier ones rather than being appended.
        resultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        PlanAdapter planAdapter = new PlanAdapter(this, plans);
        resultRecyclerView.setAdapter(planAdapter);
        planAdapter.setListener(new PlanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Hides the results before opening the details screen, so coming back shows the
                // name list rather than the plans.
                getResultRecyclerView(PlanSearchActivity.this).setVisibility(View.GONE);
                Intent intent = new Intent(PlanSearchActivity.this, UniversityDetailsActivity.class);
                // The details screen receives the university name and the fixed type "plan".
                intent.putExtra("name", plans.get(i).getUniversityName());
                intent.putExtra("type", "plan");
                startActivity(intent);
            }
        });
        planAdapter.setLastItemListener(new PlanAdapter.OnLastItemListener() {
            @Override
            public void onLastItem() {

            }
        });
    }


    @Override
    public void hideLoading() {
        hideLoading2();
        // Shows the saved-name block again when loading ends.
        historyLayout.setVisibility(View.VISIBLE);
    }


    public final void back() {
        // A back press first closes the result list if it is showing; only a second press leaves
        // the screen.
        if (resultRecyclerView.getVisibility() == View.VISIBLE) {
            resultRecyclerView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void showEmpty() {
        // Stops paging until a new first page sets hasMore again.
        loading = false;
        hasMore = false;
    }

    @Override
    public void showOptions(ArrayList<String> subjects) {
        loading = false;
        // Replaces the list with the first page. A page of 10 or more names allows paging, while
        // fewer or none ends it: 20 names give hasMore true, 7 names give false.
        historyList.clear();
        if (subjects != null && subjects.size() != 0) {
            if (subjects.size() < 10) {
                hasMore = false;
                historyList.addAll(subjects);
            } else {
                hasMore = true;
                historyList.addAll(subjects);
            }
        } else {
            hasMore = false;
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSubjects(ArrayList<String> subjects) {
        loading = false;
        // Appends a further page using the same threshold, so a page of 20 keeps paging and a page
        // of 9 stops it.
        if (subjects != null && subjects.size() != 0) {
            if (subjects.size() < 10) {
                hasMore = false;
                historyList.addAll(subjects);
            } else {
                hasMore = true;
                historyList.addAll(subjects);
            }
        } else {
            hasMore = false;
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            back();
        } else if (v == clearButton) {
            // Clears only the text; the lists and the clear button keep their visibility until the
            // next Enter.
            searchEditText.setText("");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports page pause and resume to Umeng analytics so it can time the page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
