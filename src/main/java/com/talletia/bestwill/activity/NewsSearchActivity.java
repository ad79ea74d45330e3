/*
 * Searches news by keyword, keeps up to 15 recent search terms in preferences as tappable chips,
 * and pages through the results. Pressing the keyboard Enter key or tapping a chip calls search().
 * search() puts the term at the front of the history, clears the current results, rebuilds the
 * chips and requests page 1 for that term. onSearchLoaded replaces the result list, while
 * onMoreLoaded appends the next page, which is requested when the adapter binds its last row. The
 * loading and loaded flags, shared by these callbacks, allow a next-page request only after a
 * successful result and while no request is pending.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.NewsHot;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.NewsAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;

import presenter.NewsHotPresenter;

import com.talletia.bestwill.util.DensityUtil;
import util.SpUtils;

import view.NewsHotView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索新闻
 */

public class NewsSearchActivity extends BaseActivity implements NewsHotView {


    private EditText searchInput;
    private LinearLayout historyContainer;
    private FlexboxLayout historyLayout;
    private ImageButton clearButton;
    private RecyclerView recyclerView;
    private TextView cancelButton;
    private NewsHotPresenter presenter;
    private LinearLayout emptyView;
    private SpUtils prefs;
    private ArrayList<NewsHot> newsList;
    private NewsAdapter adapter;
    /**
     * 1-based page of the current keyword, reset to 1 by each new search.
     */
    private int page = 1;
    /**
     * Set by a successful result and cleared by onComplete or onLoadFailed; loadMore can only fire
     * while it is true.
     */
    private boolean loaded = false;
    /**
     * True from sending a request until a result, completion or failure callback arrives.
     */
    private boolean loading = false;
    /**
     * The last searched term; loadMore reuses it for later pages.
     */
    private String keyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);         // umeng统计
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);         // umeng统计
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_news_search);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        clearButton = findViewById(R.id.imageButton_clear);
        searchInput = findViewById(R.id.editText_search);
        cancelButton = findViewById(R.id.textView_cancel);
        historyContainer = findViewById(R.id.linearLayout_history_container);
        historyLayout = findViewById(R.id.flexboxLayout_search_history);
        recyclerView = findViewById(R.id.recyclerView_zoom_search);
        emptyView = findViewById(R.id.linearLayout_empty);
    }

    @Override
    public void initData() {

        prefs = new SpUtils(this);
        refreshHistory();
        presenter = new NewsHotPresenter(this, this);
        newsList = new ArrayList<>();
        adapter = new NewsAdapter(this, newsList);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setAdapter(adapter);

        // The focus and keyboard request waits 500 ms so it runs once the screen is up; the null
        // check covers a missing input service.
        searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != inputManager) {
                    inputManager.showSoftInput(searchInput, 0);
                }
            }
        }, 500);
    }

    @Override
    public void initListeners() {
        //点击软键盘回车
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // Reacts only to the key-up of Enter, so one press triggers one search rather than
                // one on key-down and one on key-up. Returning false lets the EditText still
                // handle the key.
                if(i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP){
                    InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    String s = searchInput.getText().toString().trim();

                    // Blank or whitespace-only input does not search.
                    if(!TextUtils.isEmpty(s)) {
                        search(s);
                    }
                }
                return false;
            }
        });

        //列表末项绑定时加载下一页
        adapter.setLastBindListener(new NewsAdapter.OnLastBindListener() {
            @Override
            public void onLastBind() {
                // For example, after page 1 arrives (loaded true, loading false), binding the last
                // row requests page 2. While that request is pending, loading blocks repeats.
                if(!loading && loaded)
                loadMore();
            }
        });
        adapter.setItemClickListener(new NewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(NewsSearchActivity.this, ShareDetailsActivity.class);
                intent.putExtra("type", "url");
                intent.putExtra("url", newsList.get(position).getLinkUrl());
                intent.putExtra("title", newsList.get(position).getTitle());
                intent.putExtra("imageUrl", newsList.get(position).getPicUrl());
                // newsId joins the news type and the news id into one string, while the id extra
                // carries the bare id.
                intent.putExtra("newsId", newsList.get(position).getNewsType() + newsList.get(position).getNewsId());
                intent.putExtra("text", newsList.get(position).getDescripe());
                intent.putExtra("newsType", newsList.get(position).getNewsType());
                intent.putExtra("id", newsList.get(position).getNewsId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onComplete() {
        // Also clears loaded, so the last-row trigger stays idle until a later result sets it
        // again.
        this.loading = false;
        this.loaded = false;
    }

    @Override
    public void onClick(View view) {
        // Clears the text and the results but leaves history, page and keyword as they are.
        if(view == clearButton) {
            searchInput.setText(null);
            newsList.clear();
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
        } else if(view == cancelButton){
            this.finish();
        }
    }

    /**
     * 刷新历史记录
     */
    private void refreshHistory(){
        // Newest terms come first, because search() inserts at index 0.
        List<String> strings = prefs.getStringList("NEWS_SEARCH");

        if(strings == null || strings.size() == 0){
            historyContainer.setVisibility(View.GONE);
        } else{
            historyContainer.setVisibility(View.VISIBLE);
            // Old chips are removed first so that each refresh does not duplicate them.
            historyLayout.removeAllViews();
            for(String s : strings) {
                final TextView item = new TextView(this);
                // The chip is added before styling because addView gives it layout params;
                // otherwise getLayoutParams below would return null when the 40 dp height is set.
                historyLayout.addView(item);
                item.setText(s);
                item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
                item.setGravity(Gravity.CENTER);
                item.setTextColor(Color.parseColor("#C5C5C5"));
                item.setPadding(0, 0, DensityUtil.dip2px(this, 30f), 0);
                item.getLayoutParams().height = DensityUtil.dip2px(this, 40f);

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Searches with the chip's text, then copies that text into the box with
                        // the cursor at the end.
                        String searchText = item.getText().toString().trim();
                        if(!TextUtils.isEmpty(searchText)){
                            search(searchText);
                            searchInput.setText(searchText);
                            searchInput.setSelection(searchText.length());
                        }
                    }
                });
            }
        }
    }

    /**
     * 保存搜索历史并搜索
     * @param toSearch 搜索内容
     */
    private void search(String toSearch) {

        // Returns early for null or empty input, so nothing is stored or requested.
        if(TextUtils.isEmpty(toSearch) || TextUtils.equals("", toSearch)) {
            return;
        }

        List<String> strings = prefs.getStringList("NEWS_SEARCH");

        // A term already in the history is neither added again nor moved to the front.
        if(!strings.contains(toSearch)){
            strings.add(0, toSearch);
        }

        // Old results are cleared before the new term's first page arrives.
        newsList.clear();
        adapter.notifyDataSetChanged();

        // After one insert the list holds at most 16 terms. For example, 15 stored plus a new one
        // makes 16, and removing index 15 drops the oldest, leaving 15.
        if(strings.size() > 15){
            strings.remove(15);
        }
        prefs.putStringList("NEWS_SEARCH", strings);
        refreshHistory();
        loadSearchResult(toSearch);
    }

    private void loadSearchResult(String toSearch) {

        // Starting again at page 1 and saving the term lets loadMore continue this query later.
        page = 1;
        keyword = toSearch;
        String origin = prefs.getString("STUDENTS_ORIGIN", "广东");
        presenter.loadNewsPage(page, origin, keyword);
        loading = true;
    }

    private void loadMore() {
        // The page number is raised before the request and is not lowered if the request fails.
        page++;
        String origin = prefs.getString("STUDENTS_ORIGIN", "广东");
        presenter.loadNews(page, origin, keyword);
        loading = true;
    }

    @Override
    public void onMoreLoaded(ArrayList<NewsHot> list) {
        this.loading = false;
        this.loaded = true;
        // Appends to the current results. The empty check below looks at the whole list, so an
        // empty next page keeps earlier rows visible.
        newsList.addAll(list);
        adapter.notifyDataSetChanged();
        if(newsList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchLoaded(ArrayList<NewsHot> list) {
        this.loading = false;
        this.loaded = true;
        // Replaces any earlier results rather than adding to them.
        newsList.clear();
        newsList.addAll(list);
        adapter.notifyDataSetChanged();
        if(newsList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed() {
        this.loading = false;
        this.loaded = false;
        // The empty view appears only when nothing is listed; results already shown stay visible.
        if(newsList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
