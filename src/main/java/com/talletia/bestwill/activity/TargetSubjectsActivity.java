/*
 * Lets the user pick target subjects, shown as removable chips, and returns the list to the
 * caller. Picks come from three sources, all of which call addSubject: a search list that the
 * handler refills as the user types, a grid of recent picks and a grid of hot subjects.
 * mlSelectSubject holds the names and mlFavoriteTmp the matching chip views in the same order;
 * whenever anything is selected, both end with a "clear" sentinel entry. refreshChips and
 * removeChip wrap the chips into rows by width. The title bar's back button acts as confirm: it
 * strips the sentinel, saves history and sets the result.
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
import com.talletia.bestwill.util.HandlerHelper;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.service.BestWillService;
import com.talletia.bestwill.widget.MyGridView;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.NameCodeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:选择目标科目
 */
public class TargetSubjectsActivity extends TargetsTitleActivity {
    private ImageView iv_confirm;
    EditText ed_Search;
    private CityListAdapter a_search;
    /**
     * Search results backing a_search; the handler clears and refills this list in place, so the
     * adapter stays bound to the same object.
     */
    private List<NameCodeEntity> l_subject;
    private MyGridView mgv_hot;
    private MyGridView mgv_recently;
    /**
     * Entries come from the history stored under "subject"; grid clicks index into this same list.
     */
    private List<NameCodeEntity> l_recentlysubject;
    //选中的科目名称
    private List<String> mlSelectSubject;
    private LinearLayout ll_ret_parent;
    private LinearLayout ll_ret;
    //最多可选的科目数量（包括清空按钮）
    private int mnSelectedCount = 7;
    /**
     * Chip views in display order, kept parallel to mlSelectSubject with the clear chip last; the
     * row layout is always rebuilt from this list.
     */
    private List<View> mlFavoriteTmp;
    private InputMethodManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.targetsubjects);
        // initData must run before initViews, which builds the initial chips from mlSelectSubject
        // and mlFavoriteTmp; setContentLayout must come first so the looked-up views exist.
        initData();
        initViews();
    }

    private void initData() {
        mlSelectSubject = new ArrayList<String>();
        if (getIntent() != null) {
            // Reads the caller's earlier selection under the same "l_subject" key the result uses,
            // so reopening the screen shows previous picks; a null or empty extra leaves the list
            // empty.
            List<String> lSubject = (List<String>) getIntent().getSerializableExtra("l_subject");
            if (lSubject != null && lSubject.size() != 0) {
                mlSelectSubject.addAll(lSubject);
            }
        }
        //所有要加入LinearLayout的Item都先存到这里
        mlFavoriteTmp = new ArrayList<>();
        l_subject = new ArrayList<NameCodeEntity>();
    }

    private void initViews() {
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setTitleText(getString(R.string.target_subject));
        showBackButton();
        // The back button doubles as the confirm button; its listener is replaced below, so
        // leaving the screen through it returns the selection.
        iv_confirm = getBackButton();

        ed_Search = (EditText) findViewById(R.id.ed_pop);
        final ScrollView sv = (ScrollView) this.findViewById(R.id.huadong);
        final ListView lv = (ListView) this.findViewById(R.id.subject_listview);

        a_search = new CityListAdapter(l_subject, this);
        ed_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                // Replaces the field with NetworkUtil2.filterInput's output whenever the two
                // differ, with the cursor at the end; setText re-enters this watcher, and the loop
                // stops once filtering leaves the text unchanged.
                String searchKey=ed_Search.getText().toString();
                String numberOnly = NetworkUtil2.filterInput(searchKey);
                if(!searchKey.equals(numberOnly)){
                    ed_Search.setText(numberOnly);
                    ed_Search.setSelection(numberOnly.length());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text asks messageHandler (what == 1) to rerun the search and swaps the
                // grids for the result list; an empty field brings the grids back. The check uses
                // untrimmed text while the query trims, so spaces alone search with an empty key.
                if (ed_Search.getText().toString().length() != 0) {
                    messageHandler.sendEmptyMessage(1);
                    sv.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                } else {
                    sv.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                }
            }
        });
        lv.setAdapter(a_search);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // l_subject backs the list adapter, so position maps directly to the tapped row.
                String selectedSubject = l_subject.get(position).getName();
                addSubject(selectedSubject);
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Any scroll state change hides the soft keyboard so it does not cover the results.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //隐藏软键盘
                manager.hideSoftInputFromWindow(ed_Search.getWindowToken(), 0);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        //最近选点的
        mgv_recently = (MyGridView) findViewById(R.id.zuijin_gridView);
        // Reads the history stored under "subject", the same flag the confirm handler sends to
        // BestWillService.
        l_recentlysubject = WillDataInterface.getFindHistory("subject");
        mgv_recently.setAdapter(new CityGridAdapter(l_recentlysubject, this));
        mgv_recently.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedSubject = l_recentlysubject.get(position).getName();
                addSubject(selectedSubject);

            }
        });

        mgv_hot = (MyGridView) findViewById(R.id.hot_gridView);
        mgv_hot.setAdapter(new CityGridAdapter(WillDataInterface.getHotSubject(), this));
        mgv_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fetches the hot list again and indexes it by position, so this relies on
                // getHotSubject returning the same order as when the adapter was built.
                String selectedSubject = WillDataInterface.getHotSubject().get(position).getName();
                addSubject(selectedSubject);
            }
        });

        iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty list always ends with the "clear" sentinel, which is removed here so
                // neither the saved history nor the result contains it; an empty selection skips
                // saving and returns an empty list.
                if (mlSelectSubject.size() != 0) {
                    mlSelectSubject.remove(mlSelectSubject.size() - 1);
                    startService(new Intent(TargetSubjectsActivity.this, BestWillService.class).setAction("bestwill.save_select_history").putExtra("flag", "subject").putExtra("data", (Serializable) mlSelectSubject));
                }
                Intent intent = new Intent();
                // Uses the same "l_subject" key that initData reads.
                intent.putExtra("l_subject", (Serializable) (mlSelectSubject));
                TargetSubjectsActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        ll_ret_parent = (LinearLayout) findViewById(R.id.ll_ret_parent);
        ll_ret = (LinearLayout) findViewById(R.id.ll_ret);
        // Restoring a non-empty selection appends the sentinel so the clear chip is built last,
        // and shows the container; with nothing passed in, no chips are made.
        if (mlSelectSubject.size() != 0) {
            mlSelectSubject.add("clear");
            ll_ret_parent.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < mlSelectSubject.size(); i++) {
            View chip = createChipView(mlSelectSubject.get(i));
            mlFavoriteTmp.add(chip);
        }
        // Wraps all chips built above, including the clear chip, into rows.
        refreshChips();
    }

    /**
     * 添加一个清空按钮
     */
    private void addClearChip() {
        // Places the clear chip in the last row if it fits, or in a new row otherwise, and appends
        // it to mlFavoriteTmp so later inserts at size - 1 land before it.
        View chip = createChipView("clear");
        //为了满足一行到头换下一行的效果，每一行都需要新new一个LinearLayout
        if (ll_ret.getChildCount() == 0) {
            LinearLayout row = newChipRow();
            row.addView(chip);
            ll_ret.addView(row);
        } else {
            int rowCount = ll_ret.getChildCount() - 1;
            NetworkUtil2.measureView(ll_ret.getChildAt(rowCount));
            int nWidth = ll_ret.getChildAt(rowCount).getMeasuredWidth();
            NetworkUtil2.measureView(chip);
            // Example: a last row measuring 560 px, plus a 120 px chip, plus the 80 px allowance
            // gives 760; on a 720 px wide screen that exceeds the width, so the chip starts a new
            // row.
            int tempWidth = nWidth + chip.getMeasuredWidth() + 80;
            if (tempWidth > BestWillApplication.getScreenWidth()) {
                LinearLayout row = newChipRow();
                row.addView(chip);
                ll_ret.addView(row);
            } else {
                View lastRow = ll_ret.getChildAt(ll_ret.getChildCount() - 1);
                ((LinearLayout) lastRow).addView(chip);
            }
        }
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v.findViewById(R.id.tv_name);
                String name = tv.getText().toString();
                removeChip(v, name);
            }
        });
        mlFavoriteTmp.add(chip);
    }

    /**
     * 添加科目
     */
    private void addSubject(String selectedSubject) {
        // Example: with six subjects plus "clear" (size 7), any new pick shows the too-many toast;
        // a name already present is ignored without feedback.
        if (mlSelectSubject.size() >= mnSelectedCount) {
            showTooManySubjects();
        } else if (!mlSelectSubject.contains(selectedSubject)) {
            // The first pick creates the sentinel and its chip before the subject is inserted, so
            // both lists end with "clear" from then on.
            if (mlSelectSubject.size() == 0) {
                mlSelectSubject.add("clear");
                addClearChip();
                ll_ret_parent.setVisibility(View.VISIBLE);
            }
            View chip = createChipView(selectedSubject);
            // Inserting at size - 1 keeps the clear chip and the "clear" name last; for example,
            // picking A into an empty selection gives ["clear"], then ["A", "clear"]. refreshChips
            // then rebuilds every row.
            mlFavoriteTmp.add(mlFavoriteTmp.size() - 1, chip);
            mlSelectSubject.add(mlSelectSubject.size() - 1, selectedSubject);
            refreshChips();
        }
    }

    /**
     * 创建完成一个科目的Item
     *
     * @param name
     * @return
     */
    private View createChipView(String name) {
        // Inflated without a parent, so the chip can be attached to whichever row the layout code
        // picks.
        View v = LayoutInflater.from(this).inflate(R.layout.item_addview, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_name);
        tv.setText(name);
        //当tv_name展示为清空时，需要特别处理
        if (name.equals("clear")) {
            // The sentinel displays the clear_all text, and the chip's click handler passes that
            // displayed text, not "clear", to removeChip, which compares against the same string.
            tv.setText(getString(R.string.clear_all));
            tv.setTextColor(getResources().getColor(R.color.grey));
            v.findViewById(R.id.iv_clear).setVisibility(View.GONE);
            //设置Text背景为透明
            tv.setBackgroundResource(R.color.transparent);
        }
        return v;
    }

    HandlerHelper.SafeHandler messageHandler = new HandlerHelper.SafeHandler(this, new HandlerHelper.HandlerCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled; the field is re-read here, so the query uses the text
            // present when the message is handled.
            if (msg.what == 1) {
                String editContent = ed_Search.getText().toString().trim();
                // An empty result shows a toast and leaves the list empty; either way the adapter
                // is notified.
                l_subject.clear();
                l_subject.addAll(WillDataInterface.getTargetSubjectInfo(editContent));
                if (l_subject.size() == 0) {
                    ToastUtil.show(TargetSubjectsActivity.this, "输入条件无效", 1000);
                }
                a_search.notifyDataSetChanged();
            }
        }

        @Override
        public boolean isCancelled() {
            return false;
        }
    });

    //重构科目列表
    private void refreshChips() {
        // Every row is emptied before the rows are dropped, because Android refuses to add a chip
        // that is still attached to an old row as a child of a new one.
        int count = ll_ret.getChildCount();
        //先移除所有行的数据，便于重新测量
        for (int i = 0; i < count; i++) {
            LinearLayout row = (LinearLayout) ll_ret.getChildAt(i);
            row.removeAllViews();
        }
        ll_ret.removeAllViews();
        for (int i = 0; i < mlFavoriteTmp.size(); i++) {
            View selectedItem = mlFavoriteTmp.get(i);
            if (ll_ret.getChildCount() == 0) {
                LinearLayout row = newChipRow();
                row.addView(selectedItem);
                ll_ret.addView(row);
            } else {
                int rowCount = ll_ret.getChildCount() - 1;
                NetworkUtil2.measureView(ll_ret.getChildAt(rowCount));
                int nWidth = ll_ret.getChildAt(rowCount).getMeasuredWidth();
                NetworkUtil2.measureView(selectedItem);
                // Uses the same wrap rule as addClearChip: a chip joins the last row unless the
                // row's measured width plus the chip's plus 80 exceeds the screen width.
                int tempWidth = nWidth + selectedItem.getMeasuredWidth() + 80;
                if (tempWidth > BestWillApplication.getScreenWidth()) {
                    LinearLayout row = newChipRow();
                    row.addView(selectedItem);
                    ll_ret.addView(row);
                } else {
                    View lastRow = ll_ret.getChildAt(ll_ret.getChildCount() - 1);
                    ((LinearLayout) lastRow).addView(selectedItem);
                }
            }
            // Listeners are set again on each rebuild; because the handler reads the chip's
            // displayed name, tapping the clear chip removes everything.
            selectedItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v.findViewById(R.id.tv_name);
                    String name = tv.getText().toString();
                    removeChip(v, name);
                }
            });
        }
    }

    /**
     * 点击科目移除科目
     *
     * @param v
     * @param name 点击的科目名称
     */
    private void removeChip(View v, String name) {
        // Example: with ["A", "B", "clear"], tapping A leaves ["B", "clear"] and re-lays it out;
        // tapping B then leaves only ["clear"] (size 1), so the container is hidden and both lists
        // are emptied.
        int count = ll_ret.getChildCount();
        //先移除所有行的数据，便于重新测量每个Item
        for (int i = 0; i < count; i++) {
            LinearLayout row = (LinearLayout) ll_ret.getChildAt(i);
            row.removeAllViews();
        }
        ll_ret.removeAllViews();
        // The clear chip is recognised by the displayed text that createChipView gives it.
        if (name.equals(getString(R.string.clear_all))) {
            //点击clear时
            ll_ret_parent.setVisibility(View.GONE);
            mlSelectSubject.clear();
            mlFavoriteTmp.clear();
        } else {
            // addSubject keeps names unique, so removing by name drops exactly one entry;
            // remove(v) drops the tapped view itself.
            mlSelectSubject.remove(name);
            mlFavoriteTmp.remove(v);
            if (mlSelectSubject.size() == 1) {//当只剩下Clear按钮时
                ll_ret_parent.setVisibility(View.GONE);
                mlSelectSubject.clear();
                mlFavoriteTmp.clear();
            } else {
                // Re-lays out the remaining chips with the same row rule as refreshChips.
                for (int i = 0; i < mlFavoriteTmp.size(); i++) {
                    View selectedItem = mlFavoriteTmp.get(i);
                    if (ll_ret.getChildCount() == 0) {
                        LinearLayout row = newChipRow();
                        row.addView(selectedItem);
                        ll_ret.addView(row);
                    } else {
                        int rowCount = ll_ret.getChildCount() - 1;
                        NetworkUtil2.measureView(ll_ret.getChildAt(rowCount));
                        int nWidth = ll_ret.getChildAt(rowCount).getMeasuredWidth();
                        NetworkUtil2.measureView(selectedItem);
                        int tempWidth = nWidth + selectedItem.getMeasuredWidth() + 80;
                        if (tempWidth > BestWillApplication.getScreenWidth()) {
                            LinearLayout row = newChipRow();
                            row.addView(selectedItem);
                            ll_ret.addView(row);
                        } else {
                            View lastRow = ll_ret.getChildAt(ll_ret.getChildCount() - 1);
                            ((LinearLayout) lastRow).addView(selectedItem);
                        }
                    }
                    selectedItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView tv = (TextView) v.findViewById(R.id.tv_name);
                            String name = tv.getText().toString();
                            removeChip(v, name);
                        }
                    });
                }
            }
        }
    }

    private void showTooManySubjects() {
        ToastUtil.show(this, getString(R.string.too_many_subject_select), 1000);
    }

    private LinearLayout newChipRow() {
        // Rows wrap their content, so a row's measured width reflects the chips it holds; the wrap
        // check depends on this.
        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    @Override
    public void onBack() {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED and no history
        // is saved.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports pause and page end to the analytics agent under the same page name that onResume
        // starts.
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("TargetSubjectsActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("TargetSubjectsActivity");
    }
}
