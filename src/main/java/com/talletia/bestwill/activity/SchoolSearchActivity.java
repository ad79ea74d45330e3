/*
 * Drives a school search screen through ListPresenter. Pressing Enter with text sends a first-page
 * request for that keyword, and the string results come back through showSearchResults and
 * appendSearchResults into the keyword list. Tapping a keyword result or a suggestion calls
 * presenter.searchMajor. The callbacks showUniversities and showEmptyView then fill the university
 * list or show the no-result view. The paging state (page, hasMore, loading) is shared by the
 * Enter handler, the load-more listener and the two result callbacks. initData must run before
 * initListeners, since the listeners use the adapter it creates.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PagedStringAdapter;
import app.adapter.UniversityAdapter2;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Universitys;

import java.util.ArrayList;
import java.util.List;

import presenter.ListPresenter;

import view.SchoolSearchView;

public class SchoolSearchActivity extends BaseActivity implements SchoolSearchView {

    public EditText searchEdit;
    public RecyclerView suggestionList;
    public RecyclerView keywordList;
    public RecyclerView universityList;
    public LinearLayout emptyView;
    /**
     * Created in initData with this activity as both context and view. Back, clear, search and
     * paging requests all go through it.
     */
    public ListPresenter presenter;
    public PagedStringAdapter resultAdapter;
    /**
     * Backing list of resultAdapter. The callbacks edit it in place and then notify the adapter,
     * so it must not be swapped for a new list.
     */
    public ArrayList<String> results;
    /**
     * True while the last page had 10 or more items; the load-more listener checks it before
     * asking for another page.
     */
    public boolean hasMore;
    /**
     * Set when a page request is sent and cleared by the result callbacks or stopLoading, so
     * load-more does not send a second request while one is open.
     */
    public boolean loading;
    /**
     * Sent as the page argument. It is reset to 1 for each new keyword and raised by pageSize on
     * each load-more.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Trimmed text of the last Enter search, reused by load-more so later pages follow the same
     * query.
     */
    public String keyword;
    public LinearLayout noResultView;

    @Override
    public void initViews() {
        searchEdit = (EditText) findViewById(R.id.et_school_search);
        suggestionList = (RecyclerView) findViewById(R.id.lv_search_items);
        keywordList = (RecyclerView) findViewById(R.id.rv_keyword_list);
        universityList = (RecyclerView) findViewById(R.id.rv_university_list);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty_view);
        noResultView = (LinearLayout) findViewById(R.id.ll_no_result);
    }


    @Override
    public void showUniversities(List<Universitys> universities) {
        // An empty list only shows the empty view and leaves the list's visibility unchanged;
        // otherwise the list is made visible.
        hideLoading2();
        if (universities.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            universityList.setVisibility(View.VISIBLE);
        }

        // A new adapter is built on each call, so the click listener below always indexes this
        // call's list.
        UniversityAdapter2  adapter = new UniversityAdapter2(this,universities);
        universityList.setLayoutManager(new LinearLayoutManager(this));
        universityList.addItemDecoration(new DividerItemDecoration(this, 1));
        universityList.setAdapter(adapter);

        adapter.setListener(new UniversityAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The launch extra type picks the outcome. With search, the name is returned to
                // the caller as universityName and this screen closes; otherwise
                // UniversityDetailsActivity opens with it under name.
                String type = getIntent().getStringExtra("type");
                final Universitys university = universities.get(position);

                // Runs before either branch, so the presenter receives the chosen name in both
                // cases.
                presenter.searchUniversity(university.getName());
                if (TextUtils.equals(type, "search")){
                    Intent intent = new Intent();
                    intent.putExtra("universityName",university.getName());
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    Intent intent = new Intent(SchoolSearchActivity.this, UniversityDetailsActivity.class);
                    intent.putExtra("name", university.getName());
                    startActivity(intent);
                }


            }
        });
    }

    @Override
    public void showSuggestions(final List<String> suggestions) {
        // Suggestions get their own adapter; a tap follows the same onKeywordSelected path as a
        // tap on a keyword result.
        PagedStringAdapter suggestionAdapter = new PagedStringAdapter(SchoolSearchActivity.this, suggestions);
        suggestionList.setLayoutManager(new LinearLayoutManager(this));
        suggestionList.addItemDecoration(new DividerItemDecoration(this, 1));
        suggestionList.setAdapter(suggestionAdapter);
        suggestionAdapter.setItemClickListener(new PagedStringAdapter.OnStringItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onKeywordSelected(suggestions.get(position));
            }
        });
    }

    /**
     * Common entry for both string lists. It sends the keyword to searchMajor, then calls
     * showLoading2, which showUniversities and showEmptyView end with hideLoading2.
     */
    public final void onKeywordSelected(String suggestion) {
        presenter.searchMajor(suggestion);
        showLoading2();
    }

    public final void loadMoreUniversities() {
        // Adds pageSize to page. Starting from 1 with pageSize 20, the next requests carry 21, 41,
        // 61 and so on.
        page = page + pageSize;
        presenter.loadUniversities(keyword, page, pageSize);
        loading = true;
    }

    /**
     * First-page request for the current keyword, sent through loadMajors; the caller sets keyword
     * and resets page beforehand.
     */
    public final void searchUniversities() {
        presenter.loadMajors(keyword, page, pageSize);
        loading = true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // Back is handed to the presenter together with the university list, and clear is
            // handed over with the edit text.
            presenter.hideListOrExit(universityList);
        } else if (v.getId() == R.id.tv_clean) {
            presenter.clearText(searchEdit);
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
    public void showEmptyView() {
        hideLoading2();
        noResultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoading() {
        // Ends paging: with hasMore false the load-more listener sends nothing until a later page
        // result sets it again.
        loading = false;
        hasMore = false;
    }

    @Override
    public void showSearchResults(ArrayList<String> data) {
        loading = false;
        // A first page replaces everything, so items from an earlier keyword never mix with new
        // ones.
        results.clear();
        if (data == null || data.size() == 0) {
            hasMore = false;
        } else if (data.size() < 10) {
            hasMore = false;
            results.addAll(data);
        } else {
            hasMore = true;
            results.addAll(data);
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendSearchResults(ArrayList<String> data) {
        loading = false;
        if (data == null || data.size() == 0) {
            hasMore = false;
        } else if (data.size() < 10) {
            hasMore = false;
            results.addAll(data);
        } else {
            hasMore = true;
            results.addAll(data);
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        presenter = new ListPresenter(SchoolSearchActivity.this,SchoolSearchActivity.this);
        presenter.searchUniversity(null);
        // results and resultAdapter are created here; initListeners attaches listeners to
        // resultAdapter and would fail if run first.
        results = new ArrayList<>();
        resultAdapter = new PagedStringAdapter(SchoolSearchActivity.this, results);
        keywordList.setLayoutManager(new LinearLayoutManager(SchoolSearchActivity.this));
        keywordList.addItemDecoration(new DividerItemDecoration(this, 1));
        keywordList.setAdapter(resultAdapter);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_school_search);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter is consumed whatever the text. Blank input hides both lists; otherwise
                    // a fresh search starts at page 1 with the keyword list shown and the
                    // university list hidden.
                    final String trim = searchEdit.getText().toString().trim();

                    // Both status views are cleared on each Enter so an earlier empty or no-result
                    // state does not linger.
                    emptyView.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(trim)) {
                        keywordList.setVisibility(View.GONE);
                        universityList.setVisibility(View.GONE);
                    } else {
                        page = 1;
                        keyword = trim;
                        searchUniversities();
                        keywordList.setVisibility(View.VISIBLE);
                        universityList.setVisibility(View.GONE);
                    }
                    return true;
                }
                return false;
            }
        });

        resultAdapter.setItemClickListener(new PagedStringAdapter.OnStringItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onKeywordSelected(results.get(position));
            }
        });

        resultAdapter.setLoadMoreListener(new PagedStringAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page only if the last page was full, none is in flight, and page
                // is under 180 (60 * 3). Stepping by 20 from 1, the check still passes at 161, so
                // the last request carries 181.
                if (hasMore && !loading && page < 60 * 3) {
                    loadMoreUniversities();
                }
            }

        });


    }

}
