/*
 * Lets the user pick target schools from a search box, a recent-history grid and a hot-school
 * grid, and shows each pick as a removable tag wrapped into rows. selectedSchools holds the chosen
 * names and tagViews the matching views. While picks exist, the code keeps a "clear" entry after
 * them in both lists. Every rebuild empties all rows and re-flows tagViews by measured width. The
 * back icon strips the "clear" entry, asks BestWillService to save the list as history and returns
 * the list under "l_school". When the screen is opened from the college check screen, a single
 * pick closes it at once.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CityListAdapter;
import com.talletia.bestwill.adapter.CityGridAdapter;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.data.manager.DataManager;
import com.talletia.bestwill.datainterface.WillDataInterface;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.service.BestWillService;
import com.talletia.bestwill.widget.MyGridView;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.NameCodeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//目标院校的选择界面
public class TargetSchoolsActivity extends TargetsTitleActivity implements View.OnClickListener
{
    //搜索框
	EditText searchEdit;
    
    //热门院校宫格
    private MyGridView hotGridView;

    //历史选择院校宫格
    private MyGridView historyGridView;

    /**
     * Recent picks, read under the "university" flag, which is the same flag the back path passes
     * when saving.
     */
    private List<NameCodeEntity> historyList;

    /**
     * Holds one horizontal LinearLayout per tag row. Every tag view sits inside one of these rows.
     */
    private LinearLayout tagContainer;

    /**
     * Picked school names, followed by the "clear" sentinel once any exist. The sentinel is
     * counted by the size checks in addSchool, removeTag and onClick.
     */
    private List<String> selectedSchools;

    /**
     * Search results bound to searchAdapter and refilled in place by searchHandler.
     */
    private List<NameCodeEntity> searchResults;

    private CityListAdapter searchAdapter;

    /**
     * Clicked by the user and also passed to onClick by addSchool. onClick acts only when the
     * view's id is R.id.iv_back.
     */
    private ImageView backButton;

    /**
     * Shown while schools are picked. It is hidden when the last school is removed or clear-all is
     * chosen.
     */
    private LinearLayout tagParent;

    /**
     * Tag views in display order. addSchool inserts at size() - 1, which keeps the clear-all view
     * last.
     */
    private List<View> tagViews;
    
    /**
     * Wraps both grids and is swapped with the search list depending on whether the search box is
     * empty.
     */
    private ScrollView hotHistoryScroll;
    
    //是否由院校检测界面跳入
    private boolean fromCollegeCheck;

    private InputMethodManager inputMethodManager;

    //最多可以选择多少个院校
    private int maxSelectCount = 7;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.targetschools);
        initData();
        initViews();
    }
    
    //数据的初始化
    private void initData()
    {
        // Filled by copying, so appending the sentinel later never writes into the list carried by
        // the intent.
        selectedSchools = new ArrayList<String>();
        if (getIntent() != null)
        {

            // Cast of the caller's selection. A missing or empty extra leaves selectedSchools
            // empty, and fromCollegeCheck defaults to false.
            List<String> ls = (List<String>) getIntent().getSerializableExtra("l_school");
            fromCollegeCheck = getIntent().getBooleanExtra("FROM_COLLEGE_CHECK_ACTIVITY", false);
            if (ls == null || ls.size() == 0)
            {
                // do nothing
            }
            else
            {
                selectedSchools.addAll(ls);
            }
        }
        tagViews = new ArrayList<View>();
        searchResults = new ArrayList<NameCodeEntity>();
    }

    @SuppressWarnings("static-access")
	private void initViews()
    {
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        setTitleText(getString(R.string.target_school));
        showBackButton();
        backButton = getBackButton();
        searchEdit = (EditText) findViewById(R.id.ed_pop);
        hotHistoryScroll = (ScrollView) findViewById(R.id.scr_hot_histroy);
        final ListView schoolListView = (ListView) findViewById(R.id.school_listview);
        searchAdapter = new CityListAdapter(searchResults, this);
        searchEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // When filterInput alters the text, setText fires this watcher again. It stops
                // once the text passes the filter unchanged, and the cursor then goes to the end.
                String condition = searchEdit.getText().toString();
                
                String filterKey = NetworkUtil2.filterInput(condition.toString());
                if(!condition.equals(filterKey))
                {
                    searchEdit.setText(filterKey);
                    searchEdit.setSelection(filterKey.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Each non-empty edit runs a fresh search through message 1 and swaps the grids
                // for the result list. An empty box restores the grids.
                if (searchEdit.getText().toString().length() != 0)
                {
                	searchHandler.sendEmptyMessage(1);
                    hotHistoryScroll.setVisibility(View.GONE);

                    schoolListView.setVisibility(View.VISIBLE);
                }
                else
                {
                    hotHistoryScroll.setVisibility(View.VISIBLE);

                    schoolListView.setVisibility(View.GONE);
                }
            }
        });

        schoolListView.setAdapter(searchAdapter);
        schoolListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Search, history and hot picks all go through addSchool. It applies the duplicate
                // check and, outside the college check flow, the limit.
                String school = searchResults.get(position).getName();
                addSchool(school);
            }
        });
		schoolListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{

			}
		});

		historyGridView = (MyGridView) findViewById(R.id.zuijin_gridView);
		// The history list is read once, when the views are built.
		historyList = WillDataInterface.getFindHistory("university");
		historyGridView.setAdapter(new CityGridAdapter(historyList, this));
        historyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                String school = historyList.get(position).getName();
                addSchool(school);
            }
        });

        hotGridView = (MyGridView) findViewById(R.id.hot_gridView);
        hotGridView.setAdapter(new CityGridAdapter(WillDataInterface.getHotUniversity(), this));
        hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The name is looked up by calling getHotUniversity() again at click time. The
                // position therefore indexes that fresh list, which has to match the one given to
                // the adapter.
                String school = WillDataInterface.getHotUniversity().get(position).getName();
                addSchool(school);
            }
        });

        backButton.setOnClickListener(this);
        tagParent = (LinearLayout) findViewById(R.id.ll_ret_parent);
        tagContainer = (LinearLayout) findViewById(R.id.ll_ret);
        // Incoming picks get the sentinel appended here. A passed list of three names becomes four
        // entries and four tag views, the last one styled as clear-all.
        if (selectedSchools.size() != 0)
        {
            selectedSchools.add("clear");
            tagParent.setVisibility(View.VISIBLE);
        }
        //把已选的院校界面进行初始化
        for (int i = 0; i < selectedSchools.size(); i++)
        {
            View view = createTagView(selectedSchools.get(i));
            tagViews.add(view);
        }
        // refreshTags places these views into rows and attaches their remove listeners.
        // createTagView sets neither.
        refreshTags();
    }

    //添加选中的院校
    private void addSchool(String school)
    {
        if (fromCollegeCheck)
        {
            // This branch has no limit check. The school is inserted ahead of the sentinel, and
            // only selectedSchools gains it. When the list was empty, addClearTag supplies the
            // clear-all view.
            if (!selectedSchools.contains(school))
            {
                if (selectedSchools.size() == 0)
                {
                    selectedSchools.add("clear");
                    addClearTag();
                }
                selectedSchools.add(selectedSchools.size() - 1, school);
                refreshTags();
            }
            // From the college-check screen, any pick, even an already chosen one, ends the screen
            // at once through the same onClick path as backButton. That path reads only
            // selectedSchools.
            onClick(backButton);
        }
        else
        {
            // The size includes the "clear" sentinel. With maxSelectCount 7, six schools plus the
            // sentinel give size 7 and block the next pick. The limit is tested before the
            // duplicate check, so re-picking an already chosen school at the limit also shows the
            // toast.
            if (selectedSchools.size() >= maxSelectCount)
            {
            	showTooManySchools();
            }
            else
            {
                if (!selectedSchools.contains(school))
                {
                    if (selectedSchools.size() == 0)
                    {
                        // The sentinel is created before the first school, so the insert at size()
                        // - 1 below lands ahead of it. With an empty list, selectedSchools goes
                        // from [] to ["clear"] and then to [school, "clear"].
                        selectedSchools.add("clear");
                        addClearTag();
                        tagParent.setVisibility(View.VISIBLE);
                    }
                    View view = createTagView(school);
                    // Inserting at size() - 1 keeps the clear-all view last in tagViews.
                    // refreshTags then rebuilds every row, replacing wherever addClearTag had
                    // placed it.
                    tagViews.add(tagViews.size() - 1, view);
                    selectedSchools.add(selectedSchools.size() - 1, school);
                    refreshTags();
                }
            }
        }
    }

    private View createTagView(String string)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.item_addview, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_name);
        tv.setText(string);
        // The sentinel text "clear" is replaced by the clear_all string, with grey text, no clear
        // icon and a transparent background. removeTag later recognises this view by that
        // displayed string, not by "clear".
        if (string.equals("clear"))
        {
            tv.setText(getString(R.string.clear_all));
            tv.setTextColor(getResources().getColor(R.color.grey));
            ((ImageView)view.findViewById(R.id.iv_clear)).setVisibility(View.GONE);
            tv.setBackgroundResource(R.color.transparent);
        }
        return view;
    }

    private void showTooManySchools()
    {
    	ToastUtil.show(this, getString(R.string.too_many_school_select), 1000);    	
    }

    //增加一个”清除“按键
    private void addClearTag()
    {
        View view = createTagView("clear");

        // Places the view with the same width rule as refreshTags. Every caller here follows up
        // with refreshTags, which rebuilds the rows anyway.
        if (tagContainer.getChildCount() == 0)
        {
            LinearLayout row = createTagRow();
            row.addView(view);
            tagContainer.addView(row);
        }
        else
        {
            int lastRow = tagContainer.getChildCount() - 1;
            NetworkUtil2.measureView(tagContainer.getChildAt(lastRow));
            int rowWidth = tagContainer.getChildAt(lastRow).getMeasuredWidth();
            NetworkUtil2.measureView(view);
            int tagWidth = view.getMeasuredWidth();
            // A tag starts a new row when the row width plus the tag width plus 80 exceeds the
            // screen width. For example, on a 1080-wide screen a 700-wide row and a 320-wide tag
            // give 1100, so the tag wraps.
            if (rowWidth + tagWidth + 80 > BestWillApplication.getScreenWidth())
            {
                LinearLayout row = createTagRow();
                row.addView(view);
                tagContainer.addView(row);
            }
            else
            {
                ((LinearLayout) tagContainer.getChildAt(tagContainer.getChildCount() - 1)).addView(view);
            }
        }
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TextView itemTag = (TextView) v.findViewById(R.id.tv_name);
                removeTag(v, itemTag.getText().toString());
            }
        });
        // Appended last, so the first school, inserted at size() - 1, goes before it.
        tagViews.add(view);
    }

    //按照不同的标签放到各个标签栏
    private void refreshTags()
    {
        // Every row is emptied before the container is cleared. A view still attached to an old
        // row cannot be added to a new one, because addView rejects a child that already has a
        // parent.
        for (int i = 0; i < tagContainer.getChildCount(); i++)
        {
            ((LinearLayout) tagContainer.getChildAt(i)).removeAllViews();
        }
        tagContainer.removeAllViews();
        for (int i = 0; i < tagViews.size(); i++)
        {
            View view = tagViews.get(i);
            if (tagContainer.getChildCount() == 0)
            {
                LinearLayout row = createTagRow();

                row.addView(view);
                tagContainer.addView(row);
            }
            else
            {
                int lastRow = tagContainer.getChildCount() - 1;
                NetworkUtil2.measureView(tagContainer.getChildAt(lastRow));
                int rowWidth = tagContainer.getChildAt(lastRow).getMeasuredWidth();
                NetworkUtil2.measureView(view);
                int tagWidth = view.getMeasuredWidth();
                if (rowWidth + tagWidth + 80 > BestWillApplication.getScreenWidth())
                {
                    LinearLayout row = createTagRow();
                    row.addView(view);
                    tagContainer.addView(row);
                }
                else
                {
                    ((LinearLayout) tagContainer.getChildAt(tagContainer.getChildCount() - 1))
                            .addView(view);
                }
            }
            // The listener is set again on every rebuild and replaces the previous one, so each
            // tag view keeps a single remove listener.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    TextView itemTag = (TextView) v.findViewById(R.id.tv_name);
                    removeTag(v, itemTag.getText().toString());
                }
            });
        }
    }

    private LinearLayout createTagRow()
    {
        LinearLayout row = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(params);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    //去除标签
    private void removeTag(View view, String tag)
    {
        for (int i = 0; i < tagContainer.getChildCount(); i++)
        {
            ((LinearLayout) tagContainer.getChildAt(i)).removeAllViews();
        }
        tagContainer.removeAllViews();
        // Matched by displayed text, so the clear-all view, whose text is the clear_all string,
        // takes this branch. It empties both lists and leaves no rows.
        if (tag.equals(getString(R.string.clear_all)))
        {
            tagParent.setVisibility(View.GONE);
            selectedSchools.clear();
            tagViews.clear();
        }
        else
        {
            // Removes by name from selectedSchools and by view identity from tagViews.
            selectedSchools.remove(tag);
            tagViews.remove(view);
            // A size of 1 means only the sentinel is left. For example, [school, "clear"] becomes
            // ["clear"] after removing the school, so everything is cleared and the tag area
            // hidden.
            if (selectedSchools.size() == 1)
            {
                tagParent.setVisibility(View.GONE);
                selectedSchools.clear();
                tagViews.clear();
            }
            else
            {
                // Re-flows the remaining views with the same row rule as refreshTags.
                for (int i = 0; i < tagViews.size(); i++)
                {
                    View tagView = tagViews.get(i);
                    if (tagContainer.getChildCount() == 0)
                    {
                        LinearLayout row = createTagRow();
                        row.addView(tagView);
                        tagContainer.addView(row);
                    }
                    else
                    {
                        int lastRow = tagContainer.getChildCount() - 1;
                        NetworkUtil2.measureView(tagContainer.getChildAt(lastRow));
                        int rowWidth = tagContainer.getChildAt(lastRow).getMeasuredWidth();
                        NetworkUtil2.measureView(tagView);
                        int tagWidth = tagView.getMeasuredWidth();
                        if (rowWidth + tagWidth + 80 > BestWillApplication.getScreenWidth())
                        {
                            LinearLayout row = createTagRow();
                            row.addView(tagView);
                            tagContainer.addView(row);
                        }
                        else
                        {
                            ((LinearLayout) tagContainer.getChildAt(tagContainer.getChildCount() - 1)).addView(tagView);
                        }
                    }
                    tagView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            TextView itemTag = (TextView) v.findViewById(R.id.tv_name);
                            removeTag(v, itemTag.getText().toString());
                        }
                    });
                }
            }
        }
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_back:
                // Dropping the last entry removes the "clear" sentinel, so both the saved history
                // and the returned list hold school names only.
                if (selectedSchools.size() != 0)
                {

                    selectedSchools.remove(selectedSchools.size() - 1);
					// History is saved only when the list was non-empty. An empty selection is
					// still returned to the caller.
					startService(new Intent(this, BestWillService.class)
							.setAction("bestwill.save_select_history")
							.putExtra("flag", "university")
							.putExtra("data", (Serializable) selectedSchools));
                }
                // Returned under the same "l_school" key that initData reads.
                Intent intent = new Intent();
                intent.putExtra("l_school", (Serializable) selectedSchools);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    HandlerHelper.SafeHandler searchHandler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback()
    {
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                // Searches by the trimmed box text, using the students value from DataManager's
                // match info. A toast appears when nothing matches.
                String condition = searchEdit.getText().toString().trim();
                searchResults.clear();
                searchResults.addAll(WillDataInterface.getUniverityInfo(DataManager.getInstance().getMatchInfo().getStudents(), condition));
                if(searchResults.size() == 0)
                {
                	ToastUtil.show(TargetSchoolsActivity.this, "输入条件无效", 1000);
                }
                searchAdapter.notifyDataSetChanged();
            }
        };

        public boolean isCancelled()
        {
            return false;
        };
    });

    @Override
    public void onBack()
    {
		// Leaving through onBack sets no result, so the caller gets RESULT_CANCELED and no data,
		// unlike the back icon path.
		finish();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Analytics page tracking, paired with onResume under the same page name.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("TargetSchoolsActivity");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("TargetSchoolsActivity");
    }
}
