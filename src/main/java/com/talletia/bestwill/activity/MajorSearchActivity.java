/*
 * Search screen for majors: saved search history appears as tappable tags, and a tag tap or an
 * Enter key in the input sends the keyword to SearchPresenter3, which answers through
 * showMajorBeans (or hideLoading). The `majors` list is shared with MajorSearchAdapter2, so every
 * update mutates it in place and then notifies the adapter. Tapping a result opens
 * MajorDetailActivity and prepends that major's name to the history stored under "MAJORS_SEARCH",
 * which is capped at 15 entries. initData must run before initListeners, because the listeners use
 * resultAdapter and cacheStore.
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
import com.talletia.bestwill.bean.SearchInfo;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.MajorSearchAdapter2;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.SearchPresenter3;
import com.talletia.bestwill.util.DensityUtil;
import util.SpUtils;
import view.SearchMajorView;

import java.util.ArrayList;
import java.util.List;

public class MajorSearchActivity extends BaseActivity implements SearchMajorView {

    public EditText searchInput;
    public TextView cancelButton;
    public ImageButton clearButton;
    public RecyclerView resultRecycler;
    public LinearLayout historyContainer;
    public FlexboxLayout flexTags;
    public SearchPresenter3 searchPresenter;
    /**
     * Backing list owned by resultAdapter; it is cleared and refilled, never reassigned, so the
     * adapter keeps seeing the current results.
     */
    public ArrayList<SearchInfo.MajorBean> majors;
    public MajorSearchAdapter2 resultAdapter;
    public SpUtils cacheStore;

    @Override
    public void initViews() {
        clearButton = (ImageButton) findViewById(R.id.imgbtn_clear);
        searchInput = (EditText) findViewById(R.id.et_search);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        historyContainer = (LinearLayout) findViewById(R.id.layout_history);
        flexTags = (FlexboxLayout) findViewById(R.id.flex_tags);
        resultRecycler = (RecyclerView) findViewById(R.id.rv_result);
    }

    /**
     * Rebuilds the history tags from storage; a null or empty list hides the whole history section
     * instead of showing an empty box.
     */
    public final void loadHistory() {

        List<String> cacheInfo = cacheStore.getStringList("MAJORS_SEARCH");

        if (cacheInfo != null && cacheInfo.size() != 0) {

            historyContainer.setVisibility(View.VISIBLE);
            // Drops the old tags first so that calling this again after a result click does not
            // duplicate them.
            flexTags.removeAllViews();

            for (String tagName : cacheInfo) {

                TextView tagView = new TextView(this);

                // The tag is added before its height is set, because a fresh TextView has no
                // LayoutParams until a parent assigns them.
                flexTags.addView(tagView);
                tagView.setText(tagName);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tagView.setGravity(Gravity.CENTER);
                tagView.setTextColor(Color.parseColor("#C5C5C5"));
                // Right padding of 30dp is the only spacing between neighbouring tags in the
                // flexbox.
                tagView.setPadding(0, 0, DensityUtil.dp2px(this, 30.0F), 0);
                tagView.getLayoutParams().height = DensityUtil.dp2px(this, 40.0F);

                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag's own text is the keyword, so tapping a history entry reruns
                        // that exact search.
                        String keyword = tagView.getText().toString().trim();
                        searchIfNotEmpty(keyword);
                    }
                });
            }
        } else {
            historyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Null and empty keywords are ignored, so no request goes out for a blank query.
     */
    public final void searchIfNotEmpty(String keyword) {
        if (!TextUtils.isEmpty(keyword) && !TextUtils.equals("", keyword)) {
            requestSearch(keyword);
        }
    }

    public final void requestSearch(String keyword) {
        searchPresenter.loadMajors(keyword);
    }

    /**
     * Clears and hides the results, the same reset the clear button performs.
     */
    @Override
    public void hideLoading() {
        majors.clear();
        resultAdapter.notifyDataSetChanged();
        resultRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == clearButton) {
            // 清空输入，并清空查询结果缓存
            searchInput.setText(null);
            majors.clear();
            resultAdapter.notifyDataSetChanged();
            resultRecycler.setVisibility(View.GONE);
        } else if (view == cancelButton) {
            finish();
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
    public void showMajorBeans(ArrayList<SearchInfo.MajorBean> majorBeans) {

        // Replaces the contents rather than appending, so each search shows only its own results;
        // zero results hide the list.
        majors.clear();
        majors.addAll(majorBeans);
        resultAdapter.notifyDataSetChanged();

        if (majors.size() == 0) {
            resultRecycler.setVisibility(View.GONE);
        } else {
            resultRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

        // cacheStore must exist before loadHistory reads from it.
        cacheStore = new SpUtils(this);
        loadHistory();

        // 添加MVP模式层
        searchPresenter = new SearchPresenter3(this);

        majors = new ArrayList<>();
        resultAdapter = new MajorSearchAdapter2(this, majors);
        resultRecycler.setLayoutManager(new MyLinearLayoutManager(this));
        resultRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        resultRecycler.setAdapter(resultAdapter);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_major_search2);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {

        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the ACTION_UP half of Enter triggers a search, so one key press sends one
                // request instead of two.
                if ((i == KeyEvent.KEYCODE_ENTER) && (keyEvent.getAction() == KeyEvent.ACTION_UP)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyword = searchInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        searchIfNotEmpty(keyword);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // default handling.
                return false;
            }
        });

        resultAdapter.setListener(new MajorSearchAdapter2.MajorSearchClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MajorSearchActivity.this, MajorDetailActivity.class);
                intent.putExtra("majorName", majors.get(position).getMajorName());
                intent.putExtra("level", majors.get(position).getLevel());
                startActivity(intent);

                // History update happens after the detail screen starts and uses the name of the
                // tapped row.
                List<String> cacheInfo = cacheStore.getStringList("MAJORS_SEARCH");

                // A name already in history is not moved, so it keeps its old position.
                if (!cacheInfo.contains(majors.get(position).getMajorName())) {
                    cacheInfo.add(0, majors.get(position).getMajorName());
                }

                // 搜索历史最多保留15条
                if (cacheInfo.size() > 15) {
                    // At most one name is added per click, so removing index 15 is enough: 15
                    // stored names plus one new at the front gives 16, and the oldest (now last)
                    // is dropped.
                    cacheInfo.remove(15);
                }

                cacheStore.putStringList("MAJORS_SEARCH", cacheInfo);
                // Redraws the tags so the new entry shows as soon as the user returns.
                loadHistory();
            }
        });
    }
}
