/*
 * Lets the user pick a university for one slot of a will-form group. It offers four chance lists
 * (chong, wen, bao, other), fetched page by page through ChongWenBaoPresenter, plus a keyword
 * search with suggestions and filtered matches. initData reads the group and slot index from the
 * launching Intent, builds one shared request from stored student settings and loads the first
 * tab; after that, tab switches and end-of-list events change only that request's type and page.
 * Results come back through the RecommendResultView callbacks, which fill per-tab caches and copy
 * the visible tab into currentList for the result adapter. Choosing a school opens
 * RecommendMajorActivity with request code 1000, and the bean it returns is passed on to this
 * screen's caller.
 */
package com.talletia.bestwill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChanceTypeAdapter;
import app.adapter.RecommendUniversityAdapter2;
import app.adapter.StringListAdapter4;
import app.adapter.UniversityProbAdapter;
import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.RecommendUniversity;
import com.talletia.bestwill.bean.WillForm;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;
import presenter.ChongWenBaoPresenter;
import androidx.recyclerview.widget.DividerItemDecoration;
import util.SpUtils;
import view.RecommendResultView;

import java.util.ArrayList;
import java.util.List;

public class RecommendUniversityActivity extends BaseActivity implements RecommendResultView {

    /**
     * Per-tab caches, keyed by the tab numbers used in every callback: 0 chong, 1 wen, 2 bao, 3
     * other. An empty cache makes the tab load again when it is selected.
     */
    public List<ChongWenBao> chongList = new ArrayList<>(); //冲稳保结果列表
    public List<ChongWenBao> wenList = new ArrayList<>();
    public List<ChongWenBao> baoList = new ArrayList<>();
    public List<ChongWenBao> otherList = new ArrayList<>();
    /**
     * This is the same list instance handed to resultAdapter in initAdapters. It is only ever
     * cleared and refilled, never reassigned, because a new list would not reach the adapter.
     */
    public List<ChongWenBao> currentList = new ArrayList<>();

    public ImageButton backButton; //返回按钮
    public List<String> suggestions = new ArrayList<>(); //搜索建议
    /**
     * Set to false when a page comes back empty and back to true on a tab switch. onReachEnd stops
     * paging while it is false.
     */
    public boolean hasMore = true;
    public EditText searchEdit;
    public RecommendUniversityAdapter2 recommendAdapter;
    public RecyclerView recommendRecycler;
    public StringListAdapter4 suggestAdapter;
    public RecyclerView suggestRecycler;
    /**
     * Keeps onReachEnd from starting another page request. It is set when a first page is
     * requested and cleared by both result callbacks.
     */
    public boolean loading = false;
    public ImageButton clearButton;
    public WillForm.WillFormGroupsBean group;
    /**
     * Index in universityBeans of the slot being edited. An Intent value of -1 means add; initData
     * then replaces it with the index of a newly appended empty entry.
     */
    public int position;
    public List<WillForm.WillFormGroupsBean.UniversitysBean> universityBeans;
    public UniversityProbAdapter resultAdapter;
    public RecyclerView resultRecycler;
    public String selectedUniversityName;
    public ChongWenBaoPresenter presenter;
    public String selectedProbability;
    public String selectedUniversityCode;
    public int majorCount;
    /**
     * Each tab has its own page number, starting at 1, so returning to a cached tab resumes paging
     * where that tab stopped.
     */
    public int baoPage = 1;
    public int otherPage = 1;
    public RecyclerView tabRecycler;
    public int currentTab = 0;
    public int wenPage = 1;
    /**
     * One request is shared by every tab. Tab switches rewrite its type and page, while onReachEnd
     * rewrites only the page and relies on the type left by the last switch.
     */
    public ChongWenBaoDetailsRequest request;
    public LinearLayout loadingLayout;
    public LinearLayout noResultLayout;
    public List<RecommendUniversity> searchResults = new ArrayList<>();
    public String selectedCode;
    public Button confirmButton;
    public String selectedName;
    public String enrollType;
    public int chongPage = 1;
    /**
     * Not used for anything here except being passed back to the caller in onActivityResult.
     */
    public int pagerPosition;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.ib_back);
        tabRecycler = findViewById(R.id.rv_tab);
        resultRecycler = findViewById(R.id.rv_result);
        suggestRecycler = findViewById(R.id.rv_suggest);
        searchEdit = findViewById(R.id.et_search);
        recommendRecycler = findViewById(R.id.rv_recommend);
        noResultLayout = findViewById(R.id.ll_no_search_result);
        loadingLayout = findViewById(R.id.ll_loading_reco);
        confirmButton = findViewById(R.id.bt_confirm);
        clearButton = findViewById(R.id.ib_clear);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses searchEdit and the RecyclerViews found in initViews. It also creates resultAdapter,
     * which initListeners and the result callbacks depend on.
     */
    @Override
    public void initData() {
        searchEdit.clearFocus();
        presenter = new ChongWenBaoPresenter(this, this);
        Intent intent = getIntent();
        group = (WillForm.WillFormGroupsBean) intent.getSerializableExtra("group");
        position = intent.getIntExtra("position", -1);
        pagerPosition = intent.getIntExtra("pagerPosition", -1);
        majorCount = intent.getIntExtra("majorCount", 0);

        // 填充数据
        SpUtils spUtils = new SpUtils(this);
        universityBeans = group.getUniversitys();
        // Editing an existing slot: the current choice is prefilled, so confirmSelection can go on
        // without a new tap.
        if (position != -1) {
            selectedUniversityName = group.getUniversitys().get(position).getUniversityName();
            selectedUniversityCode = group.getUniversitys().get(position).getUniversityCode();
            selectedProbability = group.getUniversitys().get(position).getProbability();
        }else {
            // Adding: an empty bean reserves a slot at the end of the group's list, so an item
            // click can later replace it with set(position, …). Example: a group with 3
            // universities gets a fourth entry, and position becomes 3.
            universityBeans.add(new WillForm.WillFormGroupsBean.UniversitysBean());
            position = universityBeans.size()-1;
        }

        request = new ChongWenBaoDetailsRequest();
        // USE_NEW_CONFIG equal to 1 switches category, year, score and ranking to their _NEW or
        // _LAST keys; any other value reads the original keys.
        int useNew = spUtils.getInt("USE_NEW_CONFIG");
        String category = spUtils.getString(useNew == 1 ? "STUDENTS_CATEGORY_NEW" : "STUDENTS_CATEGORY", "文科");
        int year = spUtils.getInt(useNew == 1 ? "STUDENTS_YEAR_NEW" : "STUDENTS_YEAR");
        String score = spUtils.getString(useNew == 1 ? "STUDENTS_SCORE_NEW" : "STUDENTS_SCORE", "0");
        int ranking = spUtils.getInt(useNew == 1 ? "STUDENTS_RANKING_LAST" : "STUDENTS_RANKING_LONG");
        enrollType = spUtils.getString("STUDENTS_LEVEL", "本科");
        List<String> majors = spUtils.getStringList(" STUDENTS_MAJOR");
        List<String> areas = spUtils.getStringList("STUDENTS_AREA");
        String origin = spUtils.getString("STUDENTS_ORIGIN", "广东");
        List<String> universities = spUtils.getStringList("STUDENTS_UNIVERSITY");
        request.setCategory(category);
        request.setEnrollType(enrollType);
        request.setMajor(majors);
        request.setProvince(areas);
        // parseInt throws NumberFormatException if the stored score is not a plain integer; a
        // missing score falls back to the default 0.
        request.setScore(Integer.parseInt(score));
        request.setRanking(ranking);
        request.setStudents(origin);
        request.setUniversity(universities);
        request.setYear(year);
        // The first load is always tab 0, matching currentTab 0 and chongPage 1.
        request.setType("chong");
        request.setPage(chongPage);
        currentTab = 0;
        presenter.loadChongWenBao(request, 0);
        showLoading2();

        initTabs();
        initAdapters();
        // Marks the first page as in flight, so onReachEnd does nothing until showChongWenBaoPage
        // clears the flag.
        loading = true;
    }

    /**
     * Replaces, rather than extends, the cache of the tab named by type. currentList is refilled
     * only if that tab is still the visible one, so a reply for a tab the user has left only
     * refills its cache.
     */
    @Override
    public void showChongWenBaoPage(List<ChongWenBao> data, int type) {
        hideLoading2();
        loading = false;
        // hasMore is shared by all tabs and reflects whichever tab answered last; a tab switch
        // resets it. An empty page stops further paging.
        hasMore = data.size() != 0;
        if (type == currentTab) {
            currentList.clear();
            currentList.addAll(data);
        }

        if (type == 0) {
            chongList.clear();
            chongList.addAll(data);
        } else if (type == 1) {
            wenList.clear();
            wenList.addAll(data);
        } else if (type == 2) {
            baoList.clear();
            baoList.addAll(data);
        } else if (type == 3) {
            otherList.clear();
            otherList.addAll(data);
        }
        resultAdapter.notifyDataSetChanged();

    }

    /**
     * Appends a follow-up page to the tab's cache and, if that tab is showing, to currentList.
     * Unlike showChongWenBaoPage, it does not touch the loading view.
     */
    @Override
    public void showChongWenBaoList(List<ChongWenBao> data, int type) {
        loading = false;
        hasMore = data.size() != 0;
        if (type == currentTab) {
            currentList.addAll(data);
        }

        if (type == 0) {
            chongList.addAll(data);
        } else if (type == 1) {
            wenList.addAll(data);
        } else if (type == 2) {
            baoList.addAll(data);
        } else if (type == 3) {
            otherList.addAll(data);
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        hideLoading2();
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes one layer per back press, innermost first: the no-result message, then the search
     * results, then the suggestion list. It finishes the activity only when none of them is
     * visible.
     */
    public final void handleBack() {
        if (noResultLayout.getVisibility() == View.VISIBLE) {
            noResultLayout.setVisibility(View.GONE);
        } else if (recommendRecycler.getVisibility() == View.VISIBLE) {
            recommendRecycler.setVisibility(View.GONE);
        } else if (suggestRecycler.getVisibility() == View.VISIBLE) {
            // Clearing the text fires the TextWatcher; performSearch then sees an empty key and
            // hides the suggestion list.
            searchEdit.setText("");
        } else {
            finish();
        }
    }

    public final void initAdapters() {
        // The adapter gets the group's university list and the slot index as well as currentList.
        // This lets the item click's universityBeans.set show up after notifyDataSetChanged.
        resultAdapter = new UniversityProbAdapter(this, currentList, group.getUniversitys(), position);
        // Orientation 1 is DividerItemDecoration.VERTICAL, matching the vertical
        // LinearLayoutManager; the same holds for the other two lists.
        resultRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultRecycler.setAdapter(resultAdapter);

        suggestRecycler.setLayoutManager(new LinearLayoutManager(this));
        suggestRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        suggestAdapter = new StringListAdapter4(this, suggestions);
        suggestRecycler.setAdapter(suggestAdapter);
        suggestAdapter.setListener(new StringListAdapter4.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Here position is the tapped suggestion index, which hides the slot field of the
                // same name.
                presenter.loadUniversity(suggestions.get(position));
                // 关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        recommendRecycler.setLayoutManager(new LinearLayoutManager(this));
        recommendRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        recommendAdapter = new RecommendUniversityAdapter2(this, searchResults, "", universityBeans, position);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setListener(new RecommendUniversityAdapter2.OnUniversityClickListener() {
            @Override
            public void onUniversityClick(int position) {
                // searchResults holds only entries whose enrollType matched, so this index lines
                // up with the rows the adapter shows.
                RecommendUniversity recommendUniversity = searchResults.get(position);
                Intent intent = new Intent(RecommendUniversityActivity.this, RecommendMajorActivity.class);
                intent.putExtra("type", "add");
                intent.putExtra("universityName", recommendUniversity.getUniversityName());
                intent.putExtra("probability", recommendUniversity.getProbability());
                intent.putExtra("universityCode", recommendUniversity.getUniversityCode());
                intent.putExtra("majorCount", majorCount);
                // Request code 1000 is the one onActivityResult waits for. confirmSelection sends
                // the same extras, but takes them from the tab selection.
                startActivityForResult(intent, 1000);
            }
        });
    }

    /**
     * Runs on every text change. It hides the result, no-result and loading views, then either
     * hides the suggestions for an empty key or shows them and asks the presenter for matches.
     */
    public final void performSearch() {
        recommendRecycler.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        String key = searchEdit.getText().toString();
        if (key.length() == 0) {
            suggestRecycler.setVisibility(View.GONE);
        } else {
            suggestRecycler.setVisibility(View.VISIBLE);
            presenter.loadRecommend(key);
        }
    }

    /**
     * Keeps only results whose enrollType equals the student's stored level; TextUtils.equals
     * treats two nulls as equal. selectedName and selectedCode are overwritten on each match, so
     * the code kept is the last match's. Example: of results A, B and C where A and C match,
     * selectedCode ends as C's code. With no match, both keep their earlier values and the
     * no-result message is shown.
     */
    @Override
    public void showRecommendUniversities(List<RecommendUniversity> data, String selectedName) {
        hideLoading2();
        searchResults.clear();
        boolean hasAny = false;
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(enrollType, data.get(i).getEnrollType())) {
                hasAny = true;
                searchResults.add(data.get(i));
                recommendAdapter.setSelectedUniversity(selectedName);
                this.selectedName = selectedName;
                this.selectedCode = data.get(i).getUniversityCode();
            }
        }
        if (hasAny) {
            recommendRecycler.setVisibility(View.VISIBLE);
        } else {
            noResultLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty keyword list only hides the view. The earlier suggestions stay in the list and come
     * back with the next non-empty reply.
     */
    @Override
    public void showKeywords(List<String> data) {
        if (data.size() == 0) {
            suggestRecycler.setVisibility(View.GONE);
        } else {
            suggestRecycler.setVisibility(View.VISIBLE);
            suggestions.clear();
            suggestions.addAll(data);
            suggestAdapter.notifyDataSetChanged();
        }
    }

    public void initTabs() {
        tabRecycler.setLayoutManager(new LinearLayoutManager(this));
        ChanceTypeAdapter adapter = new ChanceTypeAdapter(this, currentTab);
        tabRecycler.setAdapter(adapter);
        adapter.setListener(new ChanceTypeAdapter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Tapping the visible tab again does nothing, so its cache and page are kept.
                if (position == currentTab) {
                    return;
                }
                currentTab = position;
                // The new tab may still have pages even if the old one ran out.
                hasMore = true;
                if (position == 0) {
                    //冲
                    request.setType("chong");
                    // A tab whose cache is empty, including one whose first page came back empty,
                    // is fetched from page 1. Until the reply arrives, currentList still shows the
                    // previous tab's rows.
                    if (chongList.size() == 0) {
                        //第一次加载
                        chongPage = 1;
                        request.setPage(chongPage);
                        presenter.loadChongWenBao(request, 0);
                        loading = true;
                    } else {
                        //有缓存
                        currentList.clear();
                        currentList.addAll(chongList);
                        resultAdapter.notifyDataSetChanged();
                    }
                } else if (position == 1) {
                    //稳
                    request.setType("wen");
                    if (wenList.size() == 0) {
                        //第一次加载
                        wenPage = 1;
                        request.setPage(wenPage);
                        presenter.loadChongWenBao(request, 1);
                        loading = true;
                    } else {
                        //有缓存
                        currentList.clear();
                        currentList.addAll(wenList);
                        resultAdapter.notifyDataSetChanged();
                    }
                } else if (position == 2) {
                    //保
                    request.setType("bao");
                    if (baoList.size() == 0) {
                        //第一次加载
                        baoPage = 1;
                        request.setPage(baoPage);
                        presenter.loadChongWenBao(request, 2);
                        loading = true;
                    } else {
                        //有缓存
                        currentList.clear();
                        currentList.addAll(baoList);
                        resultAdapter.notifyDataSetChanged();
                    }
                } else if (position == 3) {
                    //其他
                    request.setType("other");
                    if (otherList.size() == 0) {
                        //第一次加载
                        otherPage = 1;
                        request.setPage(otherPage);
                        presenter.loadChongWenBao(request, 3);
                        loading = true;
                    } else {
                        //有缓存
                        currentList.clear();
                        currentList.addAll(otherList);
                        resultAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Registers the activity with the application's activity list right after setting the layout.
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_recommend_university);
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * resultAdapter must already exist here, so this relies on initData having run.
     */
    @Override
    public void initListeners() {
        resultAdapter.setEndListener(new UniversityProbAdapter.EndListener() {
            @Override
            public void onReachEnd() {
                // At most one page request at a time, and none after an empty page.
                if (loading) {
                    return;
                }
                if (!hasMore) {
                    return;
                }
                // Example: with chongPage at 1, the first end-of-list event asks for page 2 of
                // whatever type the last tab switch set.
                if (currentTab == 0) {
                    chongPage++;
                    request.setPage(chongPage);
                    presenter.loadChongWenBaoPage(request, 0);
                } else if (currentTab == 1) {
                    wenPage++;
                    request.setPage(wenPage);
                    presenter.loadChongWenBaoPage(request, 1);
                } else if (currentTab == 2) {
                    baoPage++;
                    request.setPage(baoPage);
                    presenter.loadChongWenBaoPage(request, 2);
                } else if (currentTab == 3) {
                    otherPage++;
                    request.setPage(otherPage);
                    presenter.loadChongWenBaoPage(request, 3);
                }
            }
        });
        resultAdapter.setListener(new UniversityProbAdapter.UniversityProbClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the visible tab's own cache, which holds the same rows as currentList
                // while that tab is shown.
                String universityName = "";
                String probability = "";
                String universityCode = "";
                if (currentTab == 0) {
                    universityName = chongList.get(position).getUniversityName();
                    probability = chongList.get(position).getProbability();
                    universityCode = chongList.get(position).getUniversityCode();
                } else if (currentTab == 1) {
                    universityName = wenList.get(position).getUniversityName();
                    probability = wenList.get(position).getProbability();
                    universityCode = wenList.get(position).getUniversityCode();
                } else if (currentTab == 2) {
                    universityName = baoList.get(position).getUniversityName();
                    probability = baoList.get(position).getProbability();
                    universityCode = baoList.get(position).getUniversityCode();
                } else if (currentTab == 3) {
                    universityName = otherList.get(position).getUniversityName();
                    probability = otherList.get(position).getProbability();
                    universityCode = otherList.get(position).getUniversityCode();
                }
                selectedUniversityName = universityName;
                selectedUniversityCode = universityCode;
                selectedProbability = probability;

                // A fresh bean replaces the slot entry; the object previously in that slot is not
                // changed.
                WillForm.WillFormGroupsBean.UniversitysBean added = new WillForm.WillFormGroupsBean.UniversitysBean();
                added.setUniversityCode(selectedUniversityCode);
                added.setUniversityName(selectedUniversityName);
                added.setProbability(selectedProbability);
                // Qualified with the activity because the listener's position parameter is the
                // tapped row, not the slot.
                universityBeans.set(RecommendUniversityActivity.this.position, added);
                resultAdapter.notifyDataSetChanged();
            }
        });
        // Only afterTextChanged acts, so programmatic setText calls from handleBack and the clear
        // button also rerun performSearch.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                performSearch();
            }
        });
    }

    /**
     * TextUtils.equals with null is true only for a null name, so an empty string passes. A name
     * exists from the start when an existing slot is edited; in add mode it exists only after a
     * tab item is tapped.
     */
    public final void confirmSelection() {
        if (TextUtils.equals(selectedUniversityName, null)) {
            Toast.makeText(this, "请选择一所学校", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(RecommendUniversityActivity.this, RecommendMajorActivity.class);
            intent.putExtra("type", "add");
            intent.putExtra("universityName", selectedUniversityName);
            intent.putExtra("probability", selectedProbability);
            intent.putExtra("universityCode", selectedUniversityCode);
            intent.putExtra("majorCount", majorCount);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The bean chosen in RecommendMajorActivity is handed on to this screen's caller.
            WillForm.WillFormGroupsBean.UniversitysBean bean = (WillForm.WillFormGroupsBean.UniversitysBean) data.getSerializableExtra("bean");
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            intent.putExtra("pagerPosition", pagerPosition);
            // Reads position from the Intent again instead of the field, so an add still reports
            // -1 even though the field now holds the appended index.
            intent.putExtra("position", getIntent().getIntExtra("position",-1));
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is intercepted; auto-repeats of a held key go to default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume here and pause in onPause to the Umeng analytics agent, always in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view identity. The clear button's setText(null) empties the field and
        // reruns performSearch through the watcher.
        if (view == backButton) {
            handleBack();
        } else if (view == confirmButton) {
            confirmSelection();
        } else if (view == clearButton) {
            searchEdit.setText(null);
        }
    }
}
