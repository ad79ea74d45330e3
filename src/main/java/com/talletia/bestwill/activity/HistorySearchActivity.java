/*
 * Lets the user look up universities by name, starting either from stored history words or from
 * suggestions for typed text, and opens UniversityDetailsActivity for a chosen result. initData
 * reads the history words and the student origin and category from SpUtils, fills one
 * HistoryRequest and binds the history and suggestion lists. Pressing Enter with text resets
 * pageOffset and asks the presenter for the first suggestion page; onSuggestionsLoaded replaces
 * the suggestions, onMoreSuggestionsLoaded appends more, and scrolling to the end pages on through
 * loadNextPage. Tapping any word calls searchUniversity, and onHistoryLoaded fills and shows the
 * result list. The shared isLoading and hasMoreData flags gate paging.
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
import com.talletia.bestwill.bean.History;
import com.talletia.bestwill.requestbody.HistoryRequest;

import app.adapter.HistoryAdapter2;
import app.adapter.PagedStringAdapter;
import view.HistoryListView;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.HistoryListPresenter;
import util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索学校
 */
public class HistorySearchActivity extends BaseActivity implements HistoryListView {

    public EditText searchInput;  // 搜索输入框

    /**
     * Read from storage once; the history adapter and its click listener both index this same
     * list.
     */
    public List<String> historyWords;

    public ImageButton clearButton;  // 清空按钮

    public RecyclerView suggestionList;  // 智能补全列表

    public RecyclerView historyList;  // 搜索历史列表

    public RecyclerView resultList;

    public ImageButton backButton;  // 返回按钮
    /**
     * A single request object is reused. Its page stays 1 and its origin and category are fixed in
     * initData, so only the university name changes between searches.
     */
    public HistoryRequest request;
    public HistoryListPresenter presenter;
    public SpUtils storage;
    public String searchKeyword;
    /**
     * Offset of the next suggestion page. It is reset to 0 on each Enter search and grows by
     * pageSize per extra page.
     */
    public int pageOffset;
    public int pageSize = 20;
    public boolean hasMoreData;
    public boolean isLoading;  // 是否正在加载
    /**
     * Backing list of suggestionAdapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must keep the same instance.
     */
    public ArrayList<String> searchResults;
    public PagedStringAdapter suggestionAdapter;
    public LinearLayout emptyLayout;
    public LinearLayout hintLayout;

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
    public void initViews() {
        searchInput = (EditText) findViewById(R.id.et_search_input);
        clearButton = (ImageButton) findViewById(R.id.ib_clear_button);
        suggestionList = (RecyclerView) findViewById(R.id.rv_suggestion_list);
        historyList = (RecyclerView) findViewById(R.id.rv_history_list);
        resultList = (RecyclerView) findViewById(R.id.rv_result_list);
        backButton = (ImageButton) findViewById(R.id.ib_back_button);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        hintLayout = (LinearLayout) findViewById(R.id.ll_hint);
    }

    @Override
    public void initData() {
        storage = new SpUtils(this);
        presenter = new HistoryListPresenter(this, this);
        historyWords = storage.getStringList("HISTORY_SEARCH");
        setupHistoryList(historyWords);
        // Falls back to 文科 and 广东 when nothing is stored.
        String category = storage.getString("STUDENTS_CATEGORY", "文科");
        String students = storage.getString("STUDENTS_ORIGIN", "广东");
        request = new HistoryRequest();
        request.setPage(1);
        request.setStudents(students);
        request.setCategory(category);
        searchResults = new ArrayList<String>();
        suggestionAdapter = new PagedStringAdapter(this, searchResults);
        suggestionList.setLayoutManager(new LinearLayoutManager(this));
        // 1 is the vertical orientation, giving a divider between rows.
        suggestionList.addItemDecoration(new DividerItemDecoration(this, 1));
        suggestionList.setAdapter(suggestionAdapter);
    }

    /**
     * Called only from initData in this class, so the history list gets one layout manager and one
     * divider.
     */
    public void setupHistoryList(final List<String> items) {
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.addItemDecoration(new DividerItemDecoration(this, 1));
        //历史列表
        PagedStringAdapter historyAdapter = new PagedStringAdapter(this, items);
        historyList.setAdapter(historyAdapter);
        historyAdapter.setItemClickListener(new PagedStringAdapter.OnStringItemClickListener() {
            @Override
            public void onItemClick(int position) {
                searchUniversity(items.get(position));
            }
        });
    }

    public final void searchUniversity(String universityName) {
        // hideLoading2 is called in onHistoryLoaded and onSuggestionsShown.
        showLoading2();
        request.setUniversityName(universityName);
        presenter.queryHistoryList(request);
    }

    public final void loadNextPage() {
        // The offset is advanced before the call, so the pages requested go 20, 40 and so on after
        // the first page at 0.
        presenter.loadHistoryList(searchKeyword, pageOffset += pageSize, pageSize);
        isLoading = true;
    }

    public final void requestSearch() {
        // Uses the current offset, which the Enter handler has just set to 0, so this fetches the
        // first suggestion page for searchKeyword.
        presenter.deleteHistoryList(searchKeyword, pageOffset, pageSize);
        isLoading = true;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_history_search);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter events go further. Every branch returns false, so the event is never
                // consumed and default key handling still runs.
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                String searchText = searchInput.getText().toString().trim();
                emptyLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
                // Blank or whitespace-only input hides the clear button and the suggestions and
                // sends no request.
                if (searchText.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                    suggestionList.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    suggestionList.setVisibility(View.VISIBLE);
                    // Hides any earlier result list so the new suggestions are visible.
                    resultList.setVisibility(View.GONE);
                    pageOffset = 0;
                    searchKeyword = searchText;
                    requestSearch();
                }
                return false;
            }
        });
        // 设置智能补全列表的事件监听
        suggestionAdapter.setItemClickListener(new PagedStringAdapter.OnStringItemClickListener() {
            @Override
            public void onItemClick(int position) {
                searchUniversity(searchResults.get(position));
            }
        });

        suggestionAdapter.setLoadMoreListener(new PagedStringAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasMoreData && !isLoading) {
                    // With pageSize 20, the last page is requested when the offset goes from 160
                    // to 180. Offsets 0 through 180 give at most 10 pages, 200 suggestions.
                    if (pageOffset < 180) {
                        loadNextPage();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == clearButton) {
            // Clearing the text does not run the key listener, so the lists keep their current
            // visibility until the next Enter.
            searchInput.setText("");
        } else if (view == backButton) {
            back();
        }
    }

    /**
     * A first back press closes an open result list and shows the lists underneath. Only when no
     * result list is visible does it finish the activity.
     */
    public final void back() {
        if (resultList.getVisibility() == View.VISIBLE) {
            resultList.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestFinished() {
        // Both flags are cleared, so load-more stays off until a later suggestion batch sets
        // hasMoreData again.
        isLoading = false;
        hasMoreData = false;
    }

    @Override
    public void onHistoryLoaded(final ArrayList<History> histories) {
        // The result list is shown even when empty, with emptyLayout over it. A new layout manager
        // and adapter are attached on each call.
        if (histories.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        hideLoading2();
        // 显示详情列表
        resultList.setVisibility(View.VISIBLE);
        // 初始化详情列表
        resultList.setLayoutManager(new LinearLayoutManager(HistorySearchActivity.this));
        HistoryAdapter2 adapter = new HistoryAdapter2(HistorySearchActivity.this, histories);
        resultList.setAdapter(adapter);
        adapter.setItemClickListener(new HistoryAdapter2.OnHistoryItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The result list is hidden first, so returning from the details screen shows the
                // suggestion or history lists.
                resultList.setVisibility(View.GONE);
                Intent intent = new Intent(HistorySearchActivity.this, UniversityDetailsActivity.class);
                intent.putExtra("name", histories.get(position).getUniversityName());
                intent.putExtra("type", "history");
                startActivity(intent);
            }
        });
        adapter.setLoadMoreListener(new HistoryAdapter2.OnHistoryLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void onSuggestionsLoaded(ArrayList<String> suggestions) {
        isLoading = false;
        // Earlier suggestions are cleared first, so a new search replaces them, while
        // onMoreSuggestionsLoaded below appends.
        searchResults.clear();
        if (suggestions == null || suggestions.size() == 0) {
            hasMoreData = false;
        } else {
            // Fewer than 10 items ends paging, even though pages are requested 20 at a time. For
            // example, a batch of 15 keeps hasMoreData true, while a batch of 8 stops it.
            if (suggestions.size() < 10) {
                hasMoreData = false;
                searchResults.addAll(suggestions);
            } else {
                hasMoreData = true;
                searchResults.addAll(suggestions);
            }
        }
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMoreSuggestionsLoaded(ArrayList<String> suggestions) {
        isLoading = false;
        if (suggestions == null || suggestions.size() == 0) {
            hasMoreData = false;
        } else {
            if (suggestions.size() < 10) {
                hasMoreData = false;
                searchResults.addAll(suggestions);
            } else {
                hasMoreData = true;
                searchResults.addAll(suggestions);
            }
        }
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuggestionsShown() {
        // Ends the loading state started by searchUniversity and shows the hint layout.
        hideLoading2();
        hintLayout.setVisibility(View.VISIBLE);
    }
}
