/*
 * Lets the user pick one target university and returns it to the caller as a list under
 * "l_school". Typed text is filtered character by character, then looked up against the current
 * term's student data and shown in a list. While the box is empty, a scroll view with
 * recent-search and popular grids is shown instead. List taps, grid taps, the confirm action and
 * Back all funnel into onClick with the confirm button, which records history through
 * BestWillService when a name was chosen and finishes with RESULT_OK.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.CityGridAdapter;
import com.talletia.bestwill.adapter.CityListAdapter;
import com.talletia.bestwill.data.DataCenter;
import com.talletia.bestwill.datainterface.WillDataInterface;
import com.talletia.bestwill.util.NetworkUtil2;
import com.talletia.bestwill.service.BestWillService;
import com.talletia.bestwill.widget.MyGridView;
import com.talletia.bestwill.widget.ToastUtil;
import com.talletia.bestwilldata.entity.NameCodeEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 目标院校选择页面
 */
public class SingalTargetSchoolsActivity extends TitleBaseActivity implements View.OnClickListener {
    private Button confirmButton;
    private EditText inputEditText;
    private ScrollView historyScrollView;
    private MyGridView historyGridView;
    private MyGridView hotGridView;
    private CityListAdapter schoolAdapter;
    private InputMethodManager inputMethodManager;
    private String universityName;
    private List<NameCodeEntity> historyEntities;
    /**
     * Backing list owned by schoolAdapter; each search clears and refills it in place, so the
     * adapter keeps seeing the same list object.
     */
    private List<NameCodeEntity> schoolEntities;
    /**
     * Names returned to the caller; the tap handlers keep it at exactly one entry, while
     * confirmInput and onBackPressed leave it empty.
     */
    private List<String> selectedNames;

    /**
     * Must run before initViews, which hands schoolEntities to the adapter and writes
     * universityName into the search box.
     */
    private void initData() {
        selectedNames = new ArrayList<>();
        if (getIntent() != null) {
            // Pre-fills the search box with a previously chosen name; the value is null when the
            // extra is absent.
            universityName = getIntent().getStringExtra("universityName");
        }
        schoolEntities = new ArrayList<>();
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setTitleText(getString(R.string.target_school));
        confirmButton = getRightText();
        inputEditText = (EditText) findViewById(R.id.ed_pop);
        // The text watcher is added only further down, so this pre-filled name does not start a
        // search when the page opens.
        inputEditText.setText(universityName);
        historyScrollView = (ScrollView) findViewById(R.id.scr_hot_histroy);
        final ListView schoolListView = (ListView) findViewById(R.id.school_listview);
        schoolAdapter = new CityListAdapter(schoolEntities, this);
        schoolListView.setAdapter(schoolAdapter);
        schoolListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes schoolEntities directly, which works because the adapter
                // displays that same list.
                universityName = schoolEntities.get(position).getName();
                selectedNames.clear();
                selectedNames.add(universityName);
                // Stands in for a tap on the confirm button, so the tapped school is returned at
                // once.
                onClick(confirmButton);
            }
        });
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                String editableText = inputEditText.getText().toString();
                // If filtering changed the text, setText below re-enters this watcher; the loop
                // ends once a pass finds the text unchanged by the filter.
                String stringFilted = NetworkUtil2.filterString(editableText.toString());
                if (!editableText.equals(stringFilted)) {
                    inputEditText.setText(stringFilted);
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // filtered text.
                    inputEditText.setSelection(stringFilted.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The emptiness check uses the untrimmed text, so input of only spaces still
                // searches, with an empty filter string.
                if (inputEditText.getText().toString().length() != 0) {
                    String filterStr = inputEditText.getText().toString().trim();
                    schoolEntities.clear();
                    schoolEntities.addAll(WillDataInterface.getUniverityInfo(DataCenter.CandidateRules.getCurrentTerm()
                            .getStudents(), filterStr));
                    // An empty result still switches to the now-empty list, and a short toast
                    // explains why nothing appears.
                    if (schoolEntities.size() == 0) {
                        ToastUtil.show(SingalTargetSchoolsActivity.this, "输入条件无效", 1000);
                    }
                    schoolAdapter.notifyDataSetChanged();
                    historyScrollView.setVisibility(View.GONE);
                    schoolListView.setVisibility(View.VISIBLE);
                } else {
                    historyScrollView.setVisibility(View.VISIBLE);
                    schoolListView.setVisibility(View.GONE);
                }
            }
        });
        // Any scroll-state change hides the soft keyboard, leaving more room for the results.
        schoolListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动时隐藏键盘
                inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // do nothing
            }
        });


        historyGridView = (MyGridView) findViewById(R.id.zuijin_gridView);
        // History stored under the "university" key, the same flag value sent to BestWillService
        // when a choice is saved.
        historyEntities = WillDataInterface.getFindHistory("university");
        historyGridView.setAdapter(new CityGridAdapter(historyEntities, this));
        historyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                universityName = historyEntities.get(position).getName();
                selectedNames.clear();
                selectedNames.add(universityName);
                onClick(confirmButton);
            }
        });

        hotGridView = (MyGridView) findViewById(R.id.hot_gridView);
        hotGridView.setAdapter(new CityGridAdapter(WillDataInterface.getHotUniversity(), this));
        hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Calls getHotUniversity again instead of reading the adapter's list, so it relies
                // on that call returning the same order each time.
                universityName = WillDataInterface.getHotUniversity().get(position).getName();
                selectedNames.clear();
                selectedNames.add(universityName);
                onClick(confirmButton);
            }
        });

        // confirmButton is the title bar's right-hand text view, relabelled here as the confirm
        // action.
        confirmButton.setText(getString(R.string.sure));
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void confirmInput() {
        // The typed text goes into universityName, but selectedNames is cleared, so the result
        // list is empty on this path and no history is written.
        universityName = inputEditText.getText().toString().trim();
        selectedNames.clear();
        onClick(confirmButton);
    }

    @Override
    public void onBackPressed() {
        universityName = inputEditText.getText().toString().trim();
        // Back takes the confirm path instead of the default handling; super.onBackPressed is
        // never called.
        selectedNames.clear();
        onClick(confirmButton);
    }

    @Override
    public void onClick(View view) {
        // Only a view whose id is R.id.save produces a result, and every internal call passes
        // confirmButton, so this depends on that button carrying that id.
        switch (view.getId()) {
            case R.id.save:
                // History is saved only when a name was picked from the list or a grid; the casts
                // work because initData creates an ArrayList, which is Serializable.
                if (selectedNames.size() != 0) {
                    Intent service = new Intent(this, BestWillService.class).setAction("bestwill.save_select_history").putExtra("flag",
                            "university").putExtra("data", (Serializable) selectedNames);
                    startService(service);
                }
                Intent intent = new Intent();
                intent.putExtra("l_school", (Serializable) selectedNames);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.singal_targetschools);
        initData();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so the analytics start and end events pair up.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SingalTargetSchoolsActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SingalTargetSchoolsActivity");
    }
}
