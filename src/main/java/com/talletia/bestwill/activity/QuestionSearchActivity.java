/*
 * Lets a user search questions by a typed keyword, by a saved history entry or by one of fourteen
 * fixed hot tags, and pages through the matches. A typed or history search goes through search(),
 * which saves the keyword to a history list of up to 15 entries kept in SpUtils and then starts a
 * keyword query. A hot tag starts a tag query and leaves history alone. Every query resets page to
 * 1 and calls QuestionPresenter4.submitAnswer with the stored student origin. The presenter
 * answers through showQuestions, showEmpty or hideLoading, and the loading and hasData flags those
 * set decide whether reaching the last row asks for another page.
 */
package com.talletia.bestwill.activity;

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
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.QuestionInfo;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.QuestionTextAdapter;
import app.adapter.SimpleTextAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.QuestionPresenter4;
import com.talletia.bestwill.util.DensityUtil;
import util.SpUtils;
import view.QuestionListView;

import java.util.ArrayList;
import java.util.List;

//问题搜索页面
public class QuestionSearchActivity extends BaseActivity implements QuestionListView
{
    public ImageButton clearButton;
    public TextView cancelView;
    public RecyclerView tagList;
    public SpUtils historyStore;
    public LinearLayout historyContainer;
    public FlexboxLayout historyFlow;
    public RecyclerView resultList;
    public EditText searchInput;
    /**
     * The position the tag adapter reports on click indexes this array, and the four-column grid
     * lays the 14 tags out in rows of 4, 4, 4 and 2.
     */
    public String[] hotTags =
            {"留学深造", "大学专业", "填报技巧", "家长助考",
                    "备考技巧", "心理减压", "学业规划", "自招综评",
                    "提前批", "音体美", "高职招生", "合作办学", "港澳台", "国际班"};

    public SimpleTextAdapter hotTagAdapter;
    public ArrayList<QuestionInfo> results;
    public QuestionTextAdapter resultAdapter;
    /**
     * True after a page arrives through showQuestions, and false after showEmpty or hideLoading.
     * loadMore asks for more only while it is true, so paging stops at the first empty or failed
     * page. It starts false, so nothing pages before the first result.
     */
    public boolean hasData;
    /**
     * Set when a request is sent and cleared by every presenter callback, so another last-row bind
     * during a request does not send the same page twice.
     */
    public boolean loading;
    /**
     * Page number of the last request: reset to 1 by each new query and raised by loadMore.
     */
    public int page = 1;
    /**
     * keyword and tagFilter describe the current query, and the query that ran last sets only one
     * of them. loadMore resends both, so later pages follow the same query.
     */
    public String keyword;
    public String tagFilter;
    public QuestionPresenter4 presenter;

    /**
     * 初始化布局
     */
    @Override
    public void initLayout()
    {
        setContentView(R.layout.activity_questions_search);
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * 初始化控件实例
     */
    @Override
    public void initViews()
    {
        tagList = (RecyclerView) findViewById(R.id.sRecyclerView);
        searchInput = (EditText) findViewById(R.id.ed_input);
        clearButton = (ImageButton) findViewById(R.id.btnCancel);
        cancelView = (TextView) findViewById(R.id.btnSearch);
        historyContainer = (LinearLayout) findViewById(R.id.searchFlexbox);
        historyFlow = (FlexboxLayout) findViewById(R.id.searchedFlexbox);
        resultList = (RecyclerView) findViewById(R.id.rView);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData()
    {
        //展示搜索历史（最多15个）
        historyStore = new SpUtils(this);
        // Needs historyStore from the line above, since it reads the saved list.
        showSearchHistory();
        presenter = new QuestionPresenter4(this);
        results = new ArrayList<>();
        resultList.setLayoutManager(new MyLinearLayoutManager(this));
        resultAdapter = new QuestionTextAdapter(this, results);
        resultList.setAdapter(resultAdapter);
        // The value 1 is DividerItemDecoration.VERTICAL, which draws a divider between stacked
        // rows.
        resultList.addItemDecoration(new DividerItemDecoration(this, 1));
        tagList.setLayoutManager(new GridLayoutManager(this, 4));
        hotTagAdapter = new SimpleTextAdapter(this, hotTags);
        tagList.setAdapter(hotTagAdapter);
    }

    /**
     * 初始化事件监听
     */
    @Override
    public void initListeners()
    {
        // One Enter press sends both a down and an up event, so acting only on ACTION_UP keeps it
        // from searching twice.
        searchInput.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                //如果是回车
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() ==
                        KeyEvent.ACTION_UP)
                {
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService
                            (INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed so that input made only of spaces counts as empty and starts no
                    // search.
                    String keyword = searchInput.getText().toString().trim();
                    //搜索（加入搜索历史）
                    if (!TextUtils.isEmpty(keyword)) search(keyword);
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
        //加载更多
        resultAdapter.setLastBindListener(new QuestionTextAdapter.OnLastBindListener()
        {
            @Override
            public void onLastBind()
            {
                // Called when the adapter binds its last row; loadMore decides from the flags
                // whether a request goes out.
                loadMore();
            }
        });
        //点击事件
        resultAdapter.setItemClickListener(new QuestionTextAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int pos)
            {
                // A stored USER_ID of zero or less counts as not logged in, and the user is sent
                // to NotLoginActivity instead of the detail page.
                int userId = historyStore.getInt("USER_ID");
                //未登录跳至登陆页面
                if (userId <= 0)
                {
                    Intent intent = new Intent(QuestionSearchActivity.this, NotLoginActivity.class);
                    startActivity(intent);
                }
                else
                {
                    // pos indexes results, the same list the adapter was built on, so the tapped
                    // row maps straight to its QuestionInfo.
                    QuestionInfo info = results.get(pos);
                    Intent intent = new Intent(QuestionSearchActivity.this,
                            ServerQuestionDetailActivity.class);
                    // The detail page gets the question's fields as separate extras, with the key
                    // names exactly as written, creatTime included.
                    intent.putExtra("questionId", info.getQuestionId());
                    intent.putExtra("headImage", info.getStudentsHeadImage());
                    intent.putExtra("studentName", info.getStudentsName());
                    intent.putExtra("creatTime", info.getCreateTime());
                    intent.putExtra("question", info.getQuestion());
                    intent.putExtra("isVip", info.getIsVip());
                    intent.putExtra("type", info.getType());
                    startActivity(intent);
                }
            }
        });
        hotTagAdapter.setItemClickListener(new SimpleTextAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int pos)
            {
                searchHotTag(pos);
            }
        });
    }

    // 事件处理
    @Override
    public void onClick(View view)
    {
        //点击清除时清空输入和结果，点击取消时直接销毁当前activity
        if (view == clearButton)
        {
            // Clearing empties the input and the shown results but leaves page, keyword, tagFilter
            // and both flags as they were.
            searchInput.setText(null);
            results.clear();
            resultAdapter.notifyDataSetChanged();
            resultList.setVisibility(View.GONE);
        }
        else if (view == cancelView) finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 显示搜索历史
     */
    public final void showSearchHistory()
    {
        List<String> shops = historyStore.getStringList("QUESTIONS_SEARCH");
        // Null and an empty list both mean no history, and either one hides the whole history
        // section.
        if (shops == null || shops.size() == 0)
        {
            historyContainer.setVisibility(View.GONE);
            return;
        }
        historyContainer.setVisibility(View.VISIBLE);
        // Old chips are removed first, so each call rebuilds the row from the stored list without
        // doubling entries.
        historyFlow.removeAllViews();
        for (String shop : shops)
        {
            final TextView tagView = new TextView(this);
            // The view is added before its layout params are touched, because addView gives a view
            // without params default ones; before that, getLayoutParams returns null.
            historyFlow.addView(tagView);
            tagView.setText(shop);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextColor(Color.parseColor("#C5C5C5"));
            // Each chip gets 30dp of right padding as the gap to the next chip and is 40dp tall,
            // both turned into pixels with DensityUtil.dip2px.
            tagView.setPadding(0, 0, DensityUtil.dip2px(this, 30), 0);
            tagView.getLayoutParams().height = DensityUtil.dip2px(this, 40);
            tagView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String txtTag = tagView.getText().toString().trim();
                    // A chip goes back through search(). Its entry is already in the list, so it
                    // keeps its place, and the chips are rebuilt.
                    search(txtTag);
                }
            });
        }
    }

    // 加载更多
    public final void loadMore()
    {
        //只有有数据并且不是正在加载时才能加载更多
        if (hasData && !loading)
        {
            // page rises before the request, so with page 1 shown the next call asks for page 2.
            // The origin falls back to 广东 when none is stored.
            page++;
            String myOrigin = historyStore.getString("STUDENTS_ORIGIN", "广东");
            presenter.submitAnswer(page, myOrigin, keyword, tagFilter);
            loading = true;
        }
    }

    /**
     * 插入搜索关键字
     *
     * @param keyword
     */
    public final void search(String keyword)
    {
        //关键字不为空
        if (!TextUtils.isEmpty(keyword) && !TextUtils.equals("", keyword))
        {
            // 如果不在搜索历史里，加入搜索历史
            List<String> histories = historyStore.getStringList("QUESTIONS_SEARCH");
            // A new keyword goes to the front of the list; a repeated one keeps its old place.
            if (!histories.contains(keyword)) histories.add(0, keyword);
            // Old results are cleared before the new query because showQuestions appends to this
            // list.
            results.clear();
            resultAdapter.notifyDataSetChanged();
            resultList.setVisibility(View.GONE);
            //最多存储15个搜索历史
            if (histories.size() > 15)
            {
                // A call adds at most one entry, so removing index 15 brings a 16-entry list back
                // to 15 and drops the oldest.
                histories.remove(15);
            }
            historyStore.putStringList("QUESTIONS_SEARCH", histories);
            showSearchHistory();
            searchByKeyword(keyword);
        }
    }

    /**
     * Runs a tag query. keyword is cleared so that only the tag filters, and the tag is put in the
     * input box. Unlike search(), it adds nothing to history.
     */
    public final void searchHotTag(int pos)
    {
        page = 1;
        keyword = null;
        tagFilter = hotTags[pos];
        searchInput.setText(tagFilter);
        results.clear();
        resultAdapter.notifyDataSetChanged();
        resultList.setVisibility(View.GONE);
        String myOrigin = historyStore.getString("STUDENTS_ORIGIN", "广东");
        presenter.submitAnswer(page, myOrigin, keyword, tagFilter);
        loading = true;
    }

    //根据关键词查找
    public final void searchByKeyword(String keyword)
    {
        // tagFilter is cleared so a keyword query never carries an earlier tag. This method does
        // not clear results itself; search() does that before calling it.
        page = 1;
        this.keyword = keyword;
        tagFilter = null;
        String myOrigin = historyStore.getString("STUDENTS_ORIGIN", "广东");
        presenter.submitAnswer(page, myOrigin, keyword, tagFilter);
        loading = true;
    }

    /**
     * view回调方法
     */
    @Override
    public void hideLoading()
    {
        // A failed or finished load also sets hasData to false, so no more pages are requested
        // until a new query brings results.
        loading = false;
        hasData = false;
    }

    @Override
    public void showQuestions(ArrayList<QuestionInfo> questionInfoList)
    {
        loading = false;
        hasData = true;
        // Pages are appended: with 10 rows shown and 10 more arriving, the list holds 20. The list
        // is shown only when it is not empty.
        results.addAll(questionInfoList);
        resultAdapter.notifyDataSetChanged();
        if (results.size() == 0) resultList.setVisibility(View.GONE);
        else resultList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty()
    {
        loading = false;
        hasData = false;
        // The toast appears only when nothing has been shown yet, so an empty later page just ends
        // paging without a message.
        if (results.size() == 0)
            Toast.makeText(QuestionSearchActivity.this, "暂时没有数据哦", Toast.LENGTH_SHORT).show();
    }

}
