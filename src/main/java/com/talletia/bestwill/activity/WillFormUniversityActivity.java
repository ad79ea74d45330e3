/*
 * Lets the user pick a university for one slot of a will form group, then opens
 * WillFormMajorActivity and passes that screen's result back to the caller. initData reads the
 * form and slot from the intent, builds one ChongWenBaoDetailsRequest and loads the first "chong"
 * page. The four tabs (0 "chong", 1 "wen", 2 "bao", 3 "other") share that request, the single
 * currentList shown by chongWenBaoAdapter, and the loading and hasMore flags, while each tab keeps
 * its own page counter and cached list. Typing in the search box goes to the presenter and fills a
 * suggestion list, and recommended universities are shown only when their enroll type matches the
 * form's. A pick from the list, a recommendation or the confirm button starts
 * WillFormMajorActivity with request code 1000.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.RecommendUniversity;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;

import app.adapter.UniversityCheckAdapter;
import app.adapter.RecommendUniversityAdapter;
import app.adapter.ChanceTypeAdapter;
import app.adapter.StringListAdapter4;

import java.util.ArrayList;
import java.util.List;

import presenter.WillFormPresenter5;

import view.RecommendView;

import androidx.recyclerview.widget.DividerItemDecoration;

import util.SpUtils;

public class WillFormUniversityActivity extends BaseActivity implements RecommendView {

    public ImageButton backButton;
    public LinearLayout noResultLayout;
    public LinearLayout emptyLayout;
    public RecyclerView recommendRecycler;
    public RecommendUniversityAdapter recommendAdapter;
    public EditText searchInput;
    public RecyclerView suggestRecycler;
    public StringListAdapter4 suggestAdapter;
    public RecyclerView tabRecycler;
    public RecyclerView listRecycler;
    public ImageButton clearButton;
    public WillFormPresenter5 presenter;
    public WillFormDetails willForm;
    public SpUtils activityHelper;
    public ChongWenBaoDetailsRequest detailsRequest;
    public UniversityCheckAdapter chongWenBaoAdapter;
    /**
     * One-based page counter per tab; it is incremented before each next-page request and reset to
     * 1 whenever a tab is loaded from scratch.
     */
    public int chongPage = 1;
    public int wenPage = 1;
    public int baoPage = 1;
    public int otherPage = 1;
    /**
     * The only list bound to chongWenBaoAdapter; tab switches refill it from the per-tab caches
     * below, so the adapter object never has to be replaced.
     */
    public List<ChongWenBao> currentList = new ArrayList<>();
    public List<ChongWenBao> chongList = new ArrayList<>();
    public List<ChongWenBao> wenList = new ArrayList<>();
    public List<ChongWenBao> baoList = new ArrayList<>();
    public List<ChongWenBao> otherList = new ArrayList<>();
    public List<String> suggestions = new ArrayList<>();
    /**
     * Shared by all four tabs: an empty page sets it false to stop paging, and a tab switch resets
     * it to true.
     */
    public boolean hasMore = true;
    /**
     * Blocks duplicate page requests; it is set when a request is issued and cleared by either
     * page callback.
     */
    public boolean loading = false;
    public int currentTab = 0;
    public Button confirmButton;
    public String selectedUniversityName;
    public String selectedUniversityCode;
    public String selectedProbability;
    /**
     * Index in universities of the slot being edited; for a new slot initData turns it into the
     * index of the appended placeholder.
     */
    public int position;
    public int pagerPosition;
    public int majorCount;
    /**
     * The group's university list taken from willForm; both list adapters are given this list and
     * position, and item clicks write the choice into it.
     */
    public List<WillFormDetails.WillFormGroupsBean.UniversitysBean> universities;
    public String enrollType;
    public List<RecommendUniversity> recommendList = new ArrayList<>();
    public String recommendTag;
    /**
     * Holds the code of the last matching recommendation from the most recent
     * showRecommendUniversities call.
     */
    public String recommendUniversityCode;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.btn_back);
        tabRecycler = findViewById(R.id.rv_tab);
        listRecycler = findViewById(R.id.rv_list);
        suggestRecycler = findViewById(R.id.rv_suggest);
        searchInput = findViewById(R.id.et_search);
        recommendRecycler = findViewById(R.id.rv_result);
        emptyLayout = findViewById(R.id.ll_null_list);
        noResultLayout = findViewById(R.id.ll_no_search);
        confirmButton = findViewById(R.id.btn_confirm);
        clearButton = findViewById(R.id.btn_clear_search);
    }

    @Override
    public void initData() {
        searchInput.clearFocus();
        presenter = new WillFormPresenter5(this, this);
        Intent intent = getIntent();
        // The caller must pass willFormDetails and a valid pagerPosition; with the default -1 the
        // get below throws IndexOutOfBoundsException.
        willForm = (WillFormDetails) intent.getSerializableExtra("willFormDetails");
        activityHelper = new SpUtils(this);
        position = intent.getIntExtra("position", -1);
        pagerPosition = intent.getIntExtra("pagerPosition", -1);
        majorCount = intent.getIntExtra("majorCount", 0);
        List<WillFormDetails.WillFormGroupsBean> willFormGroupsBeen = willForm.getWillFormGroups();
        WillFormDetails.WillFormGroupsBean willFormGroupsBean = willFormGroupsBeen.get(pagerPosition);
        universities = willFormGroupsBean.getUniversitys();
        // Editing an existing slot preloads its current pick, so the confirm button works without
        // a new choice.
        if (position != -1) {
            selectedUniversityName = willFormGroupsBean.getUniversitys().get(position).getUniversityName();
            selectedUniversityCode = willFormGroupsBean.getUniversitys().get(position).getUniversityCode();
            selectedProbability = willFormGroupsBean.getUniversitys().get(position).getProbability();
        } else {
            // No university picked yet: append an empty slot to fill in
            universities.add(new WillFormDetails.WillFormGroupsBean.UniversitysBean());
            // For example, with three universities the placeholder goes to index 3 and position
            // becomes 3, the slot that later clicks overwrite.
            position = universities.size() - 1;
        }
        // The request copies the form's filters once; later loads only change its type and page.
        detailsRequest = new ChongWenBaoDetailsRequest();
        String category = willForm.getCategory();
        enrollType = willForm.getEnrollType();
        List<String> majors = willForm.getMajor();
        List<String> provinces = willForm.getProvince();
        int rank = willForm.getRanking();
        String scoreString = String.valueOf(willForm.getScore());
        String studentType = willForm.getStudents();
        List<String> universities1 = willForm.getUniversity();
        int year = willForm.getYear();
        detailsRequest.setCategory(category);
        detailsRequest.setEnrollType(enrollType);
        detailsRequest.setMajor(majors);
        detailsRequest.setProvince(provinces);
        // The score reaches the request as an int by way of its string form.
        detailsRequest.setScore(Integer.parseInt(scoreString));
        detailsRequest.setRanking(rank);
        detailsRequest.setStudents(studentType);
        detailsRequest.setUniversity(universities1);
        detailsRequest.setYear(year);
        // The first load always shows tab 0, so the request starts as type "chong" at page 1.
        detailsRequest.setType("chong");
        detailsRequest.setPage(chongPage);
        currentTab = 0;
        setupTabs();
        presenter.loadChongWenBaoDetails(detailsRequest, 0);
        showLoading2();
        setupAdapters();
        // Marks the first page as in flight so a last-item event cannot request page 2 before page
        // 1 has arrived.
        loading = true;
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_will_form_university);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        // Uses chongWenBaoAdapter, which setupAdapters creates inside initData, so this method
        // must run after initData.
        chongWenBaoAdapter.setLastItemListener(new UniversityCheckAdapter.OnLastItemListener() {
            @Override
            public void onLastItem() {
                // Load the next page of the current tab
                if (!loading && hasMore) {
                    // Set before the request so repeated last-item events are ignored until a page
                    // callback clears the flag.
                    loading = true;
                    if (currentTab == 0) {
                        // The counter is bumped first, so from page 1 the request asks for page 2;
                        // the request type is still the one set by the last tab switch, which
                        // matches currentTab.
                        ++chongPage;
                        detailsRequest.setPage(chongPage);
                        presenter.updateChongWenBao(detailsRequest, 0);
                    } else if (currentTab == 1) {
                        ++wenPage;
                        detailsRequest.setPage(wenPage);
                        presenter.updateChongWenBao(detailsRequest, 1);
                    } else if (currentTab == 2) {
                        ++baoPage;
                        detailsRequest.setPage(baoPage);
                        presenter.updateChongWenBao(detailsRequest, 2);
                    } else if (currentTab == 3) {
                        ++otherPage;
                        detailsRequest.setPage(otherPage);
                        presenter.updateChongWenBao(detailsRequest, 3);
                    }
                }
            }
        });

        chongWenBaoAdapter.setItemListener(new UniversityCheckAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                String name = "";
                String probability = "";
                String code = "";
                // pos indexes the current tab's cached list, which holds the same items as
                // currentList while that tab is shown.
                if (currentTab == 0) {
                    name = chongList.get(pos).getUniversityName();
                    probability = chongList.get(pos).getProbability();
                    code = chongList.get(pos).getUniversityCode();
                } else if (currentTab == 1) {
                    name = wenList.get(pos).getUniversityName();
                    probability = wenList.get(pos).getProbability();
                    code = wenList.get(pos).getUniversityCode();
                } else if (currentTab == 2) {
                    name = baoList.get(pos).getUniversityName();
                    probability = baoList.get(pos).getProbability();
                    code = baoList.get(pos).getUniversityCode();
                } else if (currentTab == 3) {
                    name = otherList.get(pos).getUniversityName();
                    probability = otherList.get(pos).getProbability();
                    code = otherList.get(pos).getUniversityCode();
                }
                selectedUniversityName = name;
                selectedUniversityCode = code;
                selectedProbability = probability;
                WillFormDetails.WillFormGroupsBean.UniversitysBean universitysBean = new WillFormDetails.WillFormGroupsBean.UniversitysBean();
                universitysBean.setUniversityCode(code);
                universitysBean.setUniversityName(name);
                universitysBean.setProbability(probability);
                // Replaces the edited slot, or the placeholder, in the shared universities list,
                // then refreshes the adapter that was given this list.
                universities.set(position, universitysBean);
                chongWenBaoAdapter.notifyDataSetChanged();
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including clearing the text, so an empty box also hides the
                // suggestion list.
                performSearch();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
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
    public void showKeywords(List<String> keywords) {
        // An empty result only hides the list; the previous suggestions stay in the adapter until
        // the next non-empty result.
        if (keywords.size() == 0) {
            suggestRecycler.setVisibility(View.GONE);
        } else {
            suggestRecycler.setVisibility(View.VISIBLE);
            suggestions.clear();
            suggestions.addAll(keywords);
            suggestAdapter.notifyDataSetChanged();
        }
    }

    public final void performSearch() {
        // Each search starts by hiding the recommendation list and both message layouts, so only
        // the panel for the new result can show.
        recommendRecycler.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        String name = searchInput.getText().toString();
        // Empty text hides suggestions without a presenter call; any other text is passed to the
        // presenter as the search term.
        if (name.length() == 0) {
            suggestRecycler.setVisibility(View.GONE);
        } else {
            suggestRecycler.setVisibility(View.VISIBLE);
            presenter.deleteWillForm(name);
        }
    }

    public final void setupAdapters() {
        // Built after position is final in initData, so the adapter gets the slot index that
        // clicks will overwrite.
        chongWenBaoAdapter = new UniversityCheckAdapter(this, currentList, universities, position);
        listRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        listRecycler.setLayoutManager(new LinearLayoutManager(this));
        listRecycler.setAdapter(chongWenBaoAdapter);
        suggestRecycler.setLayoutManager(new LinearLayoutManager(this));
        suggestRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        suggestAdapter = new StringListAdapter4(this, suggestions);
        suggestRecycler.setAdapter(suggestAdapter);
        suggestAdapter.setListener(new StringListAdapter4.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Passes the chosen suggestion with the form to the presenter, then toggles the
                // soft keyboard with HIDE_NOT_ALWAYS.
                presenter.saveWillFormDetails(suggestions.get(pos), willForm);
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        recommendRecycler.setLayoutManager(new LinearLayoutManager(this));
        recommendRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Starts with an empty selected name; showRecommendUniversities sets the name once results
        // arrive.
        recommendAdapter = new RecommendUniversityAdapter(this, recommendList, "", universities, position);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setClickListener(new RecommendUniversityAdapter.OnUniversityClickListener() {
            @Override
            public void onItemClick(int pos) {
                // A recommendation click skips the confirm button and starts the major screen
                // directly, with the same extras and request code as confirmSelection.
                RecommendUniversity bean = recommendList.get(pos);
                Intent intent = new Intent(WillFormUniversityActivity.this, WillFormMajorActivity.class);
                intent.putExtra("type", "add");
                intent.putExtra("universityName", bean.getUniversityName());
                intent.putExtra("probability", bean.getProbability());
                intent.putExtra("universityCode", bean.getUniversityCode());
                intent.putExtra("majorCount", majorCount);
                intent.putExtra("willform", willForm);
                startActivityForResult(intent, 1000);
            }
        });
    }

    @Override
    public void showChongWenBaoPage(List<ChongWenBao> data, int tab) {
        // Replaces a tab's data with a fresh first page, unlike showChongWenBaoList, which
        // appends.
        hideLoading2();
        loading = false;
        // An empty page stops further paging for the tab now shown, since hasMore is shared.
        hasMore = (data.size() != 0);
        // A response for a tab the user has already left only refreshes that tab's cache, not the
        // visible list.
        if (tab == currentTab) {
            currentList.clear();
            currentList.addAll(data);
        }
        if (tab == 0) {
            chongList.clear();
            chongList.addAll(data);
        } else if (tab == 1) {
            wenList.clear();
            wenList.addAll(data);
        } else if (tab == 2) {
            baoList.clear();
            baoList.addAll(data);
        } else if (tab == 3) {
            otherList.clear();
            otherList.addAll(data);
        }
        chongWenBaoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showChongWenBaoList(List<ChongWenBao> data, int tab) {
        // Appends a further page; for example, 20 rows for tab 1 while tab 1 is shown add 20 to
        // both wenList and currentList.
        loading = false;
        hasMore = (data.size() != 0);
        if (tab == currentTab) {
            currentList.addAll(data);
        }
        if (tab == 0) {
            chongList.addAll(data);
        } else if (tab == 1) {
            wenList.addAll(data);
        } else if (tab == 2) {
            baoList.addAll(data);
        } else if (tab == 3) {
            otherList.addAll(data);
        }
        chongWenBaoAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // Besides hiding the progress view it shows the no-search-result layout.
        hideLoading2();
        noResultLayout.setVisibility(View.VISIBLE);
    }

    public void setupTabs() {
        tabRecycler.setLayoutManager(new LinearLayoutManager(this));
        ChanceTypeAdapter adapter = new ChanceTypeAdapter(this, currentTab);
        tabRecycler.setAdapter(adapter);
        adapter.setListener(new ChanceTypeAdapter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int tab) {
                // Reselecting the current tab does nothing, so its list and page counter are kept.
                if (tab == currentTab) {
                    return;
                }
                currentTab = tab;
                // The visible list is emptied right away so the old tab's rows are not shown while
                // the new tab loads.
                hasMore = true;
                currentList.clear();
                chongWenBaoAdapter.notifyDataSetChanged();
                // Load the tab on first use, otherwise show its cached list
                if (tab == 0) {
                    detailsRequest.setType("chong");
                    // An empty cache means the tab was never loaded or its first page came back
                    // empty; either way page 1 is requested again.
                    if (chongList.size() == 0) {
                        chongPage = 1;
                        detailsRequest.setPage(chongPage);
                        presenter.loadChongWenBaoDetails(detailsRequest, 0);
                        loading = true;
                    } else {
                        currentList.clear();
                        currentList.addAll(chongList);
                        chongWenBaoAdapter.notifyDataSetChanged();
                    }
                } else if (tab == 1) {
                    detailsRequest.setType("wen");
                    if (wenList.size() == 0) {
                        wenPage = 1;
                        detailsRequest.setPage(wenPage);
                        presenter.loadChongWenBaoDetails(detailsRequest, 1);
                        loading = true;
                    } else {
                        currentList.clear();
                        currentList.addAll(wenList);
                        chongWenBaoAdapter.notifyDataSetChanged();
                    }
                } else if (tab == 2) {
                    detailsRequest.setType("bao");
                    if (baoList.size() == 0) {
                        baoPage = 1;
                        detailsRequest.setPage(baoPage);
                        presenter.loadChongWenBaoDetails(detailsRequest, 2);
                        loading = true;
                    } else {
                        currentList.clear();
                        currentList.addAll(baoList);
                        chongWenBaoAdapter.notifyDataSetChanged();
                    }
                } else if (tab == 3) {
                    detailsRequest.setType("other");
                    if (otherList.size() == 0) {
                        otherPage = 1;
                        detailsRequest.setPage(otherPage);
                        presenter.loadChongWenBaoDetails(detailsRequest, 3);
                        loading = true;
                    } else {
                        currentList.clear();
                        currentList.addAll(otherList);
                        chongWenBaoAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public final void handleBack() {
        // Back closes the open panel in a fixed order: empty message, then recommendations, then
        // suggestions (by clearing the text), and only then the screen.
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        } else if (recommendRecycler.getVisibility() == View.VISIBLE) {
            recommendRecycler.setVisibility(View.GONE);
        } else if (suggestRecycler.getVisibility() == View.VISIBLE) {
            searchInput.setText("");
        } else {
            finish();
        }
    }

    public final void confirmSelection() {
        // True only when no name is set; a name comes from a list click or is preloaded from an
        // existing slot.
        if (TextUtils.equals(selectedUniversityName, null)) {
            Toast.makeText(this, "请选择一所学校", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, WillFormMajorActivity.class);
            intent.putExtra("type", "add");
            intent.putExtra("universityName", selectedUniversityName);
            intent.putExtra("probability", selectedProbability);
            intent.putExtra("universityCode", selectedUniversityCode);
            intent.putExtra("majorCount", majorCount);
            intent.putExtra("willform", willForm);
            startActivityForResult(intent, 1000);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the major screen is forwarded; with RESULT_OK the returned data
        // is expected to carry the bean.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            WillFormDetails.WillFormGroupsBean.UniversitysBean bean = (WillFormDetails.WillFormGroupsBean.UniversitysBean) data.getSerializableExtra("bean");
            Intent intent = new Intent();
            intent.putExtra("bean", bean);
            intent.putExtra("pagerPosition", pagerPosition);
            // Sends back the caller's original position, which stays -1 for a new slot, not the
            // placeholder index held in the field.
            intent.putExtra("position", getIntent().getIntExtra("position", -1));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            handleBack();
        } else if (v == confirmButton) {
            confirmSelection();
        } else if (v == clearButton) {
            // Clearing the text fires the TextWatcher, which then hides the suggestion list
            // through performSearch.
            searchInput.setText(null);
        }
    }

    @Override
    public void showRecommendUniversities(List<RecommendUniversity> data, String name) {
        hideLoading2();
        recommendList.clear();
        boolean flag = false;
        for (int i = 0; i < data.size(); i++) {
            // Only entries whose enroll type equals the form's are kept, so a result with no match
            // ends on the empty layout.
            if (TextUtils.equals(enrollType, data.get(i).getEnrollType())) {
                flag = true;
                recommendList.add(data.get(i));
                recommendAdapter.setSelectedName(name);
                recommendTag = name;
                // When several entries match, the last one's code is the one kept.
                recommendUniversityCode = data.get(i).getUniversityCode();
            }
        }
        if (flag) {
            recommendRecycler.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
