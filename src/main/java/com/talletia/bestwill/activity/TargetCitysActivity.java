/*
 * Lets the user pick target areas from three sources: a recent-history grid, a hot-city grid and a
 * keyword search list. Each choice becomes a removable tag, laid out in rows that wrap by measured
 * width. Three lists move in step: selectedCities (names), selectedFlags ("0" or "1", or the
 * entity's flag) and tagViews, and while any entry exists the last one is the "clear" sentinel.
 * The title-bar back button acts as confirm: it removes the sentinel, asks BestWillService to save
 * the selection, and returns l_name and l_flag as the result.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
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

import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CityGridAdapter;
import com.talletia.bestwill.adapter.CityListAdapter;
import com.talletia.bestwill.app.BestWillApplication;
import com.talletia.bestwill.datainterface.WillDataInterface;
import com.talletia.bestwill.service.BestWillService;
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.widget.MyGridView;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.NameCodeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TargetCitysActivity
  extends TargetsTitleActivity
{
  EditText searchEdit;
  /**
   * Kept in a field so the history grid's click handler can index the same list the adapter shows.
   */
  private List<NameCodeEntity> historyCities;
  private CityListAdapter cityAdapter;
  private String selectedCityName;
  private int selectedCityFlag;
  private ImageView clearView;
  private List<String> selectedCities;
  /**
   * Parallel to selectedCities by index, stored as strings so the list can go into the result
   * intent.
   */
  private List<String> selectedFlags;
  private LinearLayout tagContainer;
  /**
   * Tag views in display order, parallel to selectedCities, with the clear tag last.
   */
  private List<View> tagViews;
  private ScrollView hotHistoryScroll;
  private LinearLayout tagContainerParent;
  private InputMethodManager inputMethodManager;
  /**
   * Shared with cityAdapter and refilled in place by message 1, so the adapter sees new results
   * after notifyDataSetChanged.
   */
  private List<NameCodeEntity> searchResults = new ArrayList();
  /**
   * The count includes the "clear" sentinel. Starting empty, each add reaches sizes 2, 3 … 7, and
   * at 7 addCity refuses, so at most six real areas fit.
   */
  private int maxSelectCount = 7;
  HandlerHelper.SafeHandler handler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback()
  {
    @Override
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      // Searches with the trimmed text. An empty result still refreshes the adapter, so the list
      // shows nothing beside the toast.
      case 1: 
        String keyword = TargetCitysActivity.this.searchEdit.getText().toString().trim();
        TargetCitysActivity.this.searchResults.clear();
        TargetCitysActivity.this.searchResults.addAll(WillDataInterface.getCity(keyword));
        if (TargetCitysActivity.this.searchResults.size() == 0) {
          ToastUtil.show(TargetCitysActivity.this, "输入条件无效", 1000);
        }
        TargetCitysActivity.this.cityAdapter.notifyDataSetChanged();
        return;
      }
    }
    
    @Override
    public boolean isCancelled()
    {
      return false;
    }
  });
  
  /**
   * Empties every row and then the container, so each tag view is left without a parent; Android
   * will not add a view that still has one. A tag whose text equals clear_all resets all three
   * lists and hides the area. Any other tag removes its own entry, and the remaining tags are then
   * rebuilt into rows.
   */
  private void removeCityTag(View removedView, String name)
  {
    int i = 0;
    for (int j = 0; j < this.tagContainer.getChildCount(); j++) {
      ((LinearLayout)this.tagContainer.getChildAt(j)).removeAllViews();
    }
    this.tagContainer.removeAllViews();
    if (name.equals(getString(R.string.clear_all)))
    {
      this.tagContainerParent.setVisibility(View.GONE);
      this.selectedCities.clear();
      this.selectedFlags.clear();
      this.tagViews.clear();
    }
    else
    {
      // The clear tag never reaches this lookup, because its text is the clear_all string and the
      // branch above handles it. The same index is removed from both lists to keep them
      // parallel.
      int index = this.selectedCities.indexOf(name);
      this.selectedFlags.remove(index);
      this.selectedCities.remove(index);
      this.tagViews.remove(removedView);
      // only the "clear" entry is left
      if (this.selectedCities.size() == 1)
      {
        this.tagContainerParent.setVisibility(View.GONE);
        this.selectedCities.clear();
        this.selectedFlags.clear();
        this.tagViews.clear();
      }
      else
      {
        // Re-places the remaining tags with the same row rule as relayoutTags.
        int tagCount = this.tagViews.size();
        while (i < tagCount)
        {
          View tagView = this.tagViews.get(i);
          if (this.tagContainer.getChildCount() == 0)
          {
            LinearLayout row = createTagRow();
            row.addView(tagView);
            this.tagContainer.addView(row);
          }
          else
          {
            int lastRow = this.tagContainer.getChildCount() - 1;
            NetworkUtil2.measureView(this.tagContainer.getChildAt(lastRow));
            int rowWidth = this.tagContainer.getChildAt(lastRow).getMeasuredWidth();
            NetworkUtil2.measureView(tagView);
            // A tag starts a new row when the last row's width plus the tag's width plus 80 passes
            // the screen width. With a screen of 1080, a row of 700 and a tag of 320, the sum is
            // 1100, so a new row is made. With a tag of 280 the sum is 1060, so it joins the row.
            if (rowWidth + tagView.getMeasuredWidth() + 80 > BestWillApplication.getScreenWidth())
            {
              LinearLayout newRow = createTagRow();
              newRow.addView(tagView);
              this.tagContainer.addView(newRow);
            }
            else
            {
              ((LinearLayout)this.tagContainer.getChildAt(this.tagContainer.getChildCount() - 1)).addView(tagView);
            }
          }
          // Listeners are set again on every re-placement; each one reads the tag's current text
          // to decide what to remove.
          tagView.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View v)
            {
              TextView nameView = (TextView)v.findViewById(R.id.tv_name);
              TargetCitysActivity.this.removeCityTag(v, nameView.getText().toString());
            }
          });
          i++;
        }
      }
    }
  }
  
  /**
   * A name already in the list is ignored with no feedback; the size check runs first, so a full
   * list shows the too-many toast even for a duplicate.
   */
  private void addCity(String name, int flag)
  {
    if (this.selectedCities.size() >= this.maxSelectCount)
    {
      showTooManyToast();
    }
    else if (!this.selectedCities.contains(name))
    {
      if (this.selectedCities.size() == 0)
      {
        this.selectedCities.add("clear");
        this.selectedFlags.add("0");
        // Adds the clear view to tagViews, so all three lists hold one entry before the inserts
        // below.
        addClearTag();
        this.tagContainerParent.setVisibility(View.VISIBLE);
      }
      // new entries go before the trailing "clear" entry
      View tagView = createTagView(name);
      // Example: [clear] becomes [A, clear] in all three lists at index size-1.
      this.tagViews.add(this.tagViews.size() - 1, tagView);
      this.selectedCities.add(this.selectedCities.size() - 1, name);
      this.selectedFlags.add(this.selectedFlags.size() - 1, "" + flag);
      // The full rebuild also replaces the row placement made by addClearTag.
      relayoutTags();
    }
  }
  
  /**
   * The sentinel name "clear" shows the clear_all string in grey with no delete icon and no
   * background. removeCityTag compares that displayed text with clear_all to tell this tag apart.
   */
  private View createTagView(String name)
  {
    View tagView = LayoutInflater.from(this).inflate(R.layout.item_addview, null);
    TextView nameView = (TextView)tagView.findViewById(R.id.tv_name);
    nameView.setText(name);
    if (name.equals("clear"))
    {
      nameView.setText(getString(R.string.clear_all));
      nameView.setTextColor(getResources().getColor(R.color.grey));
      ((ImageView)tagView.findViewById(R.id.iv_clear)).setVisibility(View.GONE);
      nameView.setBackgroundResource(R.color.transparent);
    }
    return tagView;
  }
  
  /**
   * Cities come first with flag "0", then provinces with flag "1". No sentinel is added here;
   * initViews appends it, which is why this must run first.
   */
  private void readIntentCities()
  {
    this.tagViews = new ArrayList();
    this.selectedCities = new ArrayList();
    this.selectedFlags = new ArrayList();
    List cities;
    int j;
    if (getIntent() != null)
    {
      int i = 0;
      cities = (List)getIntent().getSerializableExtra("l_city");
      if ((cities != null) && (cities.size() != 0))
      {
        this.selectedCities.addAll(cities);
        for (j = 0; j < cities.size(); j++) {
          this.selectedFlags.add("0");
        }
      }
      List<String> provinces = (List)getIntent().getSerializableExtra("l_province");
      if ((provinces != null) && (provinces.size() != 0))
      {
        this.selectedCities.addAll(provinces);
        while (i < provinces.size())
        {
          this.selectedFlags.add("1");
          i++;
        }
      }
    }
  }
  
  private void initViews()
  {
    this.inputMethodManager = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));
    setTitleText(getString(R.string.target_area));
    showBackButton();
    this.clearView = getBackButton();
    // Bound early because addClearTag and relayoutTags both read it; it is looked up again further
    // down.
    this.tagContainer = ((LinearLayout)findViewById(R.id.ll_ret));
    MyGridView historyGrid = (MyGridView)findViewById(R.id.zuijin_gridView);
    this.historyCities = WillDataInterface.getFindHistory("city");
    historyGrid.setAdapter(new CityGridAdapter(this.historyCities, this));
    historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        TargetCitysActivity.this.selectedCityName = TargetCitysActivity.this.historyCities.get(position).getName();
        TargetCitysActivity.this.selectedCityFlag = TargetCitysActivity.this.historyCities.get(position).getFlag();
        TargetCitysActivity.this.addCity(TargetCitysActivity.this.selectedCityName, TargetCitysActivity.this.selectedCityFlag);
      }
    });
    MyGridView hotGrid = (MyGridView)findViewById(R.id.hot_gridView);
    hotGrid.setAdapter(new CityGridAdapter(WillDataInterface.getHotCity(), this));
    hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        // The position indexes a fresh getHotCity() call, so it matches the grid only while that
        // call returns the same order as the list given to the adapter.
        TargetCitysActivity.this.selectedCityName = WillDataInterface.getHotCity().get(position).getName();
        TargetCitysActivity.this.selectedCityFlag = WillDataInterface.getHotCity().get(position).getFlag();
        TargetCitysActivity.this.addCity(TargetCitysActivity.this.selectedCityName, TargetCitysActivity.this.selectedCityFlag);
      }
    });
    this.searchEdit = ((EditText)findViewById(R.id.ed_pop));
    this.hotHistoryScroll = ((ScrollView)findViewById(R.id.scr_hot_histroy));
    final ListView resultList = (ListView)findViewById(R.id.city_listview);
    this.cityAdapter = new CityListAdapter(this.searchResults, this);
    resultList.setAdapter(this.cityAdapter);
    resultList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        TargetCitysActivity.this.selectedCityName = TargetCitysActivity.this.searchResults.get(position).getName();
        TargetCitysActivity.this.selectedCityFlag = TargetCitysActivity.this.searchResults.get(position).getFlag();
        TargetCitysActivity.this.addCity(TargetCitysActivity.this.selectedCityName, TargetCitysActivity.this.selectedCityFlag);
      }
    });
    resultList.setOnScrollListener(new AbsListView.OnScrollListener()
    {
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
      
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState)
      {
        // Any scroll-state change in the results hides the soft keyboard.
        TargetCitysActivity.this.inputMethodManager.hideSoftInputFromWindow(TargetCitysActivity.this.searchEdit.getWindowToken(), 0);
      }
    });
    this.searchEdit.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void afterTextChanged(Editable s)
      {
        // Non-empty text starts a search and swaps the hot/history scroll for the result list;
        // clearing the text swaps them back.
        if (TargetCitysActivity.this.searchEdit.getText().toString().length() != 0)
        {
          TargetCitysActivity.this.handler.sendEmptyMessage(1);
          TargetCitysActivity.this.hotHistoryScroll.setVisibility(View.GONE);
          resultList.setVisibility(View.VISIBLE);
          return;
        }
        TargetCitysActivity.this.hotHistoryScroll.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
      }
      
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        String text = TargetCitysActivity.this.searchEdit.getText().toString();
        // If NetworkUtil2.filterInput changes the text, the filtered text is set and the cursor
        // moved to the end. That setText fires the watcher again, but the second pass finds the
        // text unchanged and stops.
        String filtered = NetworkUtil2.filterInput(text);
        if (!text.equals(filtered))
        {
          TargetCitysActivity.this.searchEdit.setText(filtered);
          TargetCitysActivity.this.searchEdit.setSelection(filtered.length());
        }
      }
    });
    this.clearView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // An empty selection skips the history save but still returns empty lists with RESULT_OK.
        if (TargetCitysActivity.this.selectedCities.size() != 0)
        {
          // drop the trailing "clear" entry before saving and returning
          TargetCitysActivity.this.selectedCities.remove(TargetCitysActivity.this.selectedCities.size() - 1);
          TargetCitysActivity.this.selectedFlags.remove(TargetCitysActivity.this.selectedFlags.size() - 1);
          // Both lists go to the service with action bestwill.save_select_history under the "city"
          // flag, after the sentinel has been removed.
          Intent saveIntent = new Intent(TargetCitysActivity.this, BestWillService.class).setAction("bestwill.save_select_history").putExtra("flag", "city").putExtra("data", (Serializable)TargetCitysActivity.this.selectedCities).putExtra("data2", (Serializable)TargetCitysActivity.this.selectedFlags);
          TargetCitysActivity.this.startService(saveIntent);
        }
        Intent result = new Intent();
        result.putExtra("l_name", (Serializable)TargetCitysActivity.this.selectedCities);
        result.putExtra("l_flag", (Serializable)TargetCitysActivity.this.selectedFlags);
        TargetCitysActivity.this.setResult(RESULT_OK, result);
        TargetCitysActivity.this.finish();
      }
    });
    this.tagContainerParent = ((LinearLayout)findViewById(R.id.ll_ret_parent));
    this.tagContainer = ((LinearLayout)findViewById(R.id.ll_ret));
    // The sentinel goes after the intent entries, so the back handler's removal of the last
    // element drops it.
    if (this.selectedCities.size() != 0)
    {
      this.selectedCities.add("clear");
      this.selectedFlags.add("0");
      this.tagContainerParent.setVisibility(View.VISIBLE);
    }
    // Builds a view for every entry including the sentinel, then lays them all out once;
    // relayoutTags attaches the click listeners.
    for (int i = 0;; i++)
    {
      if (i >= this.selectedCities.size())
      {
        relayoutTags();
        return;
      }
      View tagView = createTagView(this.selectedCities.get(i));
      this.tagViews.add(tagView);
    }
  }
  
  private void showTooManyToast()
  {
    ToastUtil.show(this, getString(R.string.too_many_area_select), 1000);
  }
  
  /**
   * Places the clear tag into the last row or a new one by the same width rule, wires it to
   * removeCityTag, and appends it to tagViews.
   */
  private void addClearTag()
  {
    View clearTag = createTagView("clear");
    if (this.tagContainer.getChildCount() == 0)
    {
      LinearLayout row = createTagRow();
      row.addView(clearTag);
      this.tagContainer.addView(row);
    }
    else
    {
      int lastRow = this.tagContainer.getChildCount() - 1;
      NetworkUtil2.measureView(this.tagContainer.getChildAt(lastRow));
      int rowWidth = this.tagContainer.getChildAt(lastRow).getMeasuredWidth();
      NetworkUtil2.measureView(clearTag);
      if (rowWidth + clearTag.getMeasuredWidth() + 80 > BestWillApplication.getScreenWidth())
      {
        LinearLayout newRow = createTagRow();
        newRow.addView(clearTag);
        this.tagContainer.addView(newRow);
      }
      else
      {
        ((LinearLayout)this.tagContainer.getChildAt(this.tagContainer.getChildCount() - 1)).addView(clearTag);
      }
    }
    clearTag.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        TextView nameView = (TextView)v.findViewById(R.id.tv_name);
        TargetCitysActivity.this.removeCityTag(v, nameView.getText().toString());
      }
    });
    this.tagViews.add(clearTag);
  }
  
  /**
   * Greedy fill: each tag joins the last row if it fits by the width rule, otherwise it starts a
   * new row. Views are reused, so the first loop detaches them from their old rows.
   */
  private void relayoutTags()
  {
    for (int i = 0; i < this.tagContainer.getChildCount(); i++) {
      ((LinearLayout)this.tagContainer.getChildAt(i)).removeAllViews();
    }
    this.tagContainer.removeAllViews();
    int tagCount = this.tagViews.size();
    for (int k = 0; k < tagCount; k++)
    {
      View tagView = this.tagViews.get(k);
      if (this.tagContainer.getChildCount() == 0)
      {
        LinearLayout row = createTagRow();
        row.addView(tagView);
        this.tagContainer.addView(row);
      }
      else
      {
        int lastRow = this.tagContainer.getChildCount() - 1;
        NetworkUtil2.measureView(this.tagContainer.getChildAt(lastRow));
        int rowWidth = this.tagContainer.getChildAt(lastRow).getMeasuredWidth();
        NetworkUtil2.measureView(tagView);
        // start a new row when the tag does not fit beside the last row
        if (rowWidth + tagView.getMeasuredWidth() + 80 > BestWillApplication.getScreenWidth())
        {
          LinearLayout newRow = createTagRow();
          newRow.addView(tagView);
          this.tagContainer.addView(newRow);
        }
        else
        {
          ((LinearLayout)this.tagContainer.getChildAt(this.tagContainer.getChildCount() - 1)).addView(tagView);
        }
      }
      tagView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          TextView nameView = (TextView)v.findViewById(R.id.tv_name);
          TargetCitysActivity.this.removeCityTag(v, nameView.getText().toString());
        }
      });
    }
  }
  
  /**
   * Rows wrap their content horizontally, so getMeasuredWidth gives the summed width of the tags
   * already in the row.
   */
  private LinearLayout createTagRow()
  {
    LinearLayout row = new LinearLayout(this);
    row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    row.setOrientation(LinearLayout.HORIZONTAL);
    return row;
  }
  
  @Override
  public void onBack()
  {
    finish();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.targetcitys);
    readIntentCities();
    initViews();
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    // Ends the analytics page session opened in onResume under the same page name.
    com.umeng.analytics.MobclickAgent.onPause(this);
    com.umeng.analytics.MobclickAgent.onPageEnd("TargetCitysActivity");
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    com.umeng.analytics.MobclickAgent.onResume(this);
    com.umeng.analytics.MobclickAgent.onPageStart("TargetCitysActivity");
  }
}
