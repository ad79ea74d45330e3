/*
 * Lets the user search schools, majors or regions and keep up to six picks, shown in a two-column
 * grid above a live result list. initData chooses the mode from the intent's searchType, sets the
 * title and seeds selectedItems from stored preferences. initListeners then queries the presenter
 * on every non-empty edit of the search box, and the presenter answers through showResults.
 * Tapping a result appends it to selectedItems, deduplicates, refreshes the grid and clears the
 * box, which hides the results again; tapping a grid cell removes that pick. selectedItems is the
 * one list both click handlers change, and initData must run before initListeners because the
 * latter uses selectedAdapter.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PagedStringAdapter;
import app.adapter.StringListAdapter2;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import view.SelectionView;

import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import presenter.SelectionPresenter;

import util.SpUtils;

/**
 * @method 学生-搜索界面
 */
public class StudentsSearchActivity extends BaseActivity implements SelectionView {

    public TextView tvTitle;

    public EditText etSearch;

    public RecyclerView rvSelected;

    public RecyclerView rvResults;

    public ImageButton btnClear;

    public ImageButton btnSearch;
    public TextView tvSelectedHint;

    /**
     * Created in initData and null before it, so the click handler and the text watcher must not
     * fire earlier.
     */
    public SelectionPresenter presenter;


    /**
     * Built in initData over selectedItems; initListeners attaches its click listener, so initData
     * has to run first.
     */
    public StringListAdapter2 selectedAdapter;
    /**
     * Taken from the intent extra; "university" and "major" pick those modes, and any other value,
     * null included, falls to the region mode.
     */
    public String searchType;
    /**
     * The current picks, capped at six by the result click handler; setSelectedItems can replace
     * it, but filterUnique hands back the same instance, so the list keeps its identity.
     */
    public List<String> selectedItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        etSearch = findViewById(R.id.et_search);
        rvSelected = findViewById(R.id.rv_selected);
        rvResults = findViewById(R.id.rv_results);
        btnClear = findViewById(R.id.btn_clear);
        btnSearch = findViewById(R.id.btn_search);
        tvSelectedHint = findViewById(R.id.tv_selected_hint);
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

    // 去除重复的方法
    public final List<String> removeDuplicates(List<String> list) {
        // Keeps the first occurrence of each string in its original order, e.g. [A, B, A, C]
        // becomes [A, B, C]. Each contains() scan is linear, so the pass is quadratic in list
        // size. The input list is rewritten in place and that same list is returned.
        List<String> uniqueList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            if (!uniqueList.contains(item)) {
                uniqueList.add(item);
            }
        }
        list.clear(); // 清空原始列表
        list.addAll(uniqueList); // 将去重后的结果添加回原始列表
        return list;
    }

    public final void notifyAdapter() {
        // Refreshes the whole grid because callers change selectedItems without reporting which
        // positions moved.
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Setting empty text triggers the TextWatcher, which hides the results list and this
        // button.
        if (v == btnClear) { // 点击清除按钮
            etSearch.setText("");

        } else if (v == btnSearch) { // 点击搜索按钮
            // The search button and the tv_search text send the same request: the current mode
            // plus the current picks.
            presenter.loadSelection(searchType, selectedItems);
        } else if (v.getId() == R.id.tv_search) { //点击搜索文字
            presenter.loadSelection(searchType, selectedItems);
        }


    }
    @Override
    public void showResults(List<String> searchResults) {
        // The 1 is the vertical orientation constant, matching the vertical layout manager set
        // below.
        rvResults.addItemDecoration(new DividerItemDecoration(this, 1));

        // 设置RecyclerView的布局管理器
        rvResults.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 创建适配器并设置给RecyclerView
        PagedStringAdapter adapter = new PagedStringAdapter(this, searchResults);
        rvResults.setAdapter(adapter);

        // 设置Item点击监听器
        adapter.setItemClickListener(new PagedStringAdapter.OnStringItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes searchResults, the list this adapter was built from.
                String selectedItem = searchResults.get(position);
                // Six picks is the cap: with five selected, a tap makes six; with six, the toast
                // shows and nothing is added. Tapping an item already picked raises the size by
                // one only until filterUnique removes the copy again.
                if (getSelectedItems(StudentsSearchActivity.this).size() < 6) {
                    getSelectedItems(StudentsSearchActivity.this).add(selectedItem);
                    setSelectedItems(StudentsSearchActivity.this,
                            filterUnique(StudentsSearchActivity.this, getSelectedItems(StudentsSearchActivity.this)));
                    notifySelectedChanged(StudentsSearchActivity.this);
                } else {
                    Toast.makeText(StudentsSearchActivity.this, "最多选择6个哦", Toast.LENGTH_SHORT).show();

                }
                // Clearing the box runs afterTextChanged with empty text, which hides the results
                // list whether or not the pick was accepted.
                getEtSearch(StudentsSearchActivity.this).setText("");
                // The hint shows only while at least one pick exists.
                if (getSelectedItems(StudentsSearchActivity.this).size() == 0) {
                    getTvSelectedHint(StudentsSearchActivity.this).setVisibility(View.GONE);
                } else {
                    getTvSelectedHint(StudentsSearchActivity.this).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        SpUtils spUtils = new SpUtils(this);
        presenter = new SelectionPresenter(this, this);
        // getStringExtra gives null when the extra is absent; TextUtils.equals accepts null, so
        // that case reaches the region branch.
        searchType = getIntent().getStringExtra("searchType");
        if (TextUtils.equals(searchType,"university")){
            tvTitle.setText("目标院校");
            // Each mode reads the list stored under its own key.
            selectedItems.addAll(spUtils.getStringList("STUDENTS_UNIVERSITY"));

        } else if (TextUtils.equals(searchType,"major")){
            tvTitle.setText("目标专业");
            selectedItems.addAll(spUtils.getStringList(" STUDENTS_MAJOR"));
        } else {
            tvTitle.setText("院校地区");
            selectedItems.addAll(spUtils.getStringList("STUDENTS_AREA"));
        }
        selectedAdapter = new StringListAdapter2(this, selectedItems);
        // 将适配器设置给RecyclerView
        rvSelected.setLayoutManager(new GridLayoutManager(this, 2));
        rvSelected.setAdapter(selectedAdapter);
        // Hint visibility follows the seeded list: it is hidden when nothing was stored.
        if (selectedItems.size() == 0) {
            tvSelectedHint.setVisibility(View.GONE);
        } else {
            tvSelectedHint.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void initLayout() {
        setContentView(R.layout.activity_students_search);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        // 监听输入内容变化
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 输入内容改变前的操作
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入内容改变时的操作
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入内容改变后的操作
                String searchText = getEtSearch(StudentsSearchActivity.this).getText().toString();
                // Empty text hides the results and the clear button and sends no query. Any other
                // text, even one character, queries the presenter on every edit.
                if (searchText.length() == 0) {
                    getRvResults(StudentsSearchActivity.this).setVisibility(View.GONE);
                    getBtnClear(StudentsSearchActivity.this).setVisibility(View.GONE);

                } else {
                    getRvResults(StudentsSearchActivity.this).setVisibility(View.VISIBLE);
                    getBtnClear(StudentsSearchActivity.this).setVisibility(View.VISIBLE);
                    getPresenter(StudentsSearchActivity.this)
                            .querySelection(searchText, getSearchType(StudentsSearchActivity.this));

                }
            }
        });




        // 设置Item点击监听器
        selectedAdapter.setItemClickListener(new StringListAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position is taken as an index into selectedItems, the list the grid adapter was
                // built over; the hint check below reapplies the rule used after an addition.
                getSelectedItems(StudentsSearchActivity.this).remove(position);
                notifySelectedChanged(StudentsSearchActivity.this);
                if (getSelectedItems(StudentsSearchActivity.this).size() == 0) {
                    getTvSelectedHint(StudentsSearchActivity.this).setVisibility(View.GONE);
                } else {
                    getTvSelectedHint(StudentsSearchActivity.this).setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * These static accessors are what the anonymous listeners call with the activity. Each reads
     * or writes the field directly, with no copying or checks.
     */
    public static EditText getEtSearch(StudentsSearchActivity activity) {
        return activity.etSearch;
    }

    public static RecyclerView getRvResults(StudentsSearchActivity activity) {
        return activity.rvResults;
    }

    public static ImageButton getBtnClear(StudentsSearchActivity activity) {
        return activity.btnClear;
    }

    public static String getSearchType(StudentsSearchActivity activity) {
        return activity.searchType;
    }

    public static SelectionPresenter getPresenter(StudentsSearchActivity activity) {
        return activity.presenter;
    }

    /**
     * Returns the raw List type, so callers add items without type checks.
     */
    public static List getSelectedItems(StudentsSearchActivity activity) {
        return activity.selectedItems;
    }

    /**
     * Assigns the field and returns the same list it was given.
     */
    public static List setSelectedItems(StudentsSearchActivity activity,List selectedItems) {
        return activity.selectedItems = selectedItems;
    }

    public static void notifySelectedChanged(StudentsSearchActivity activity) {
        activity.notifyAdapter();
    }

    public static TextView getTvSelectedHint(StudentsSearchActivity activity) {
        return activity.tvSelectedHint;
    }

    /**
     * Dedupes the given list in place through removeDuplicates and returns it.
     */
    public static List filterUnique(StudentsSearchActivity activity, List list) {
        return activity.removeDuplicates(list);
    }


}
