/*
 * Lets the user pick one university for a new slot in the first group of a will form, then hands
 * the choice back to the calling screen as result extras. initData reads WillFormDetails from the
 * intent, appends an empty placeholder to that group's university list, fills a shared
 * ChongWenBaoDetailsRequest and asks WillFormPresenter5 for the first page of type 0. The page
 * callbacks keep one cache list per type (0 to 3) plus currentList, which is the list the check
 * adapter draws; tapping a row overwrites the placeholder. Typing in the search bar switches to
 * keyword suggestions and recommended universities, and tapping a recommendation returns it at
 * once. initListeners uses checkAdapter, which is only created inside initData, so initData has to
 * run first.
 */
package com.talletia.bestwill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import app.adapter.ChanceTypeAdapter;
import app.adapter.RecommendUniversityAdapter;
import app.adapter.StringListAdapter4;
import app.adapter.UniversityCheckAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.WillFormPresenter5;
import view.RecommendView;

/**
 * 院校选择界面
 */
public class GroupUniversityActivity extends BaseActivity implements RecommendView {

    //返回按钮
    public ImageButton backButton;
    //确定按钮
    public Button confirmButton;
    //关键词列表
    public RecyclerView keywordsView;
    //推荐院校列表
    public RecyclerView recommendList;
    //暂无推荐
    public LinearLayout noRecommendLayout;
    //暂无数据
    public LinearLayout noResultLayout;
    //删除按钮
    public ImageButton clearButton;
    //院校搜索栏
    public EditText searchEdit;
    //冲稳保列表
    public RecyclerView chanceTypeList;
    //院校列表
    public RecyclerView universityList;
    //新增院校在志愿表中的位置
    public int newItemIndex = -1;
    //志愿表中的院校
    public List<WillFormDetails.WillFormGroupsBean.UniversitysBean> universities;
    //当前页数
    public int chongPage = 1, wenPage = 1, baoPage = 1, otherPage = 1;
    //院校列表适配器
    public UniversityCheckAdapter checkAdapter;
    /**
     * Adapter for the suggestion list, bound to the keywords field.
     */
    public StringListAdapter4 keywordAdapter;
    /**
     * Adapter for recommended universities, bound to recommendUniversities.
     */
    public RecommendUniversityAdapter recommendAdapter;
    /**
     * One request object is shared by all four types; each tab switch or page load overwrites its
     * type and page before calling the presenter.
     */
    public ChongWenBaoDetailsRequest request;
    //当前页面中的院校列表
    public List<ChongWenBao> currentList = new ArrayList<>();
    //冲稳保院校列表
    public List<ChongWenBao> chongList = new ArrayList<>();
    /**
     * Cached rows for type 1.
     */
    public List<ChongWenBao> wenList = new ArrayList<>();
    /**
     * Cached rows for type 2.
     */
    public List<ChongWenBao> baoList = new ArrayList<>();
    /**
     * Cached rows for type 3.
     */
    public List<ChongWenBao> otherList = new ArrayList<>();
    //关键词列表
    public List<String> keywords = new ArrayList<>();
    //是否可以加载更多
    public boolean hasMore = true, loading = false;
    //冲稳保选择：0-->冲，1-->稳，2-->保，3-->其他
    public int selectedType = 0;
    //推荐院校列表
    public List<RecommendUniversity> recommendUniversities = new ArrayList<>();
    //选择
    public String selectedUniversityName, selectedUniversityCode,
            selectedProbability, selectedCategory, enrollType;
    /**
     * Set together with the selected strings above when a row is tapped, and returned as the
     * inOrOutCity extra.
     */
    public int selectedInOrOutCity;
    //高考信息
    public WillFormDetails willFormDetails;
    /**
     * Created in initData; every network request on this screen goes through it.
     */
    public WillFormPresenter5 presenter;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back_btn);
        chanceTypeList = findViewById(R.id.list_of_chance_types);
        universityList = findViewById(R.id.list_of_universities);
        keywordsView = findViewById(R.id.keywords);
        searchEdit = findViewById(R.id.et_keyword);
        recommendList = findViewById(R.id.recommend_list);
        noRecommendLayout = findViewById(R.id.cantRecommend);
        noResultLayout = findViewById(R.id.data_null);
        confirmButton = findViewById(R.id.bt_confirm);
        clearButton = findViewById(R.id.clear_session);
    }

    @Override
    public void showChongWenBaoPage(List<ChongWenBao> list, int type) {
        hideLoading2();
        loading = false;
        hasMore = list.size() != 0;
        if (type == selectedType) {
            currentList.clear();
            currentList.addAll(list);
        }
        if (type == 0) {
            chongList.clear();
            chongList.addAll(list);
        }
        if (type == 1) {
            wenList.clear();
            wenList.addAll(list);
        }
        if (type == 2) {
            baoList.clear();
            baoList.addAll(list);
        }
        if (type == 3) {
            otherList.clear();
            otherList.addAll(list);
        }
        checkAdapter.notifyDataSetChanged();
    }

    @Override
    public void showChongWenBaoList(List<ChongWenBao> list, int type) {
        loading = false;
        hasMore = list.size() != 0;
        if (type == selectedType) {
            currentList.addAll(list);
        }
        if (type == 0)
            chongList.addAll(list);
        if (type == 1) {
            wenList.addAll(list);
        }
        if (type == 2) {
            baoList.addAll(list);
        }
        if (type == 3) {
            otherList.addAll(list);
        }
        checkAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        hideLoading2();
        noResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the row chosen in the check list back to the caller; the extras use the same keys as a
     * recommendation click in setupAdapters.
     */
    public final void confirmSelection() {
        // TextUtils.equals with null is true only when nothing has been picked yet, so the user
        // gets a prompt instead of a result.
        if (TextUtils.equals(selectedUniversityName, null)) {
            Toast.makeText(this, "请选择一所学校", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("universityName", selectedUniversityName);
            resultIntent.putExtra("universityCode", selectedUniversityCode);
            resultIntent.putExtra("probability", selectedProbability);
            resultIntent.putExtra("inOrOutCity", selectedInOrOutCity);
            resultIntent.putExtra("category", selectedCategory);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void showKeywords(List<String> list) {
        if (list.size() == 0) {
            keywordsView.setVisibility(View.GONE);
        } else {
            keywordsView.setVisibility(View.VISIBLE);
            keywords.clear();
            keywords.addAll(list);
            keywordAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Back first closes whichever overlay is showing, in this order: the no-recommendation panel,
     * the recommendation list, then the suggestion list. Suggestions are closed by emptying the
     * search text, which through the TextWatcher runs searchKeywords and hides keywordsView. Only
     * when none of these is visible does the screen finish.
     */
    public final void handleBack() {
        if (noRecommendLayout.getVisibility() == View.VISIBLE) {
            noRecommendLayout.setVisibility(View.GONE);
        } else if (recommendList.getVisibility() == View.VISIBLE) {
            recommendList.setVisibility(View.GONE);
        } else if (keywordsView.getVisibility() == View.VISIBLE) {
            searchEdit.setText("");
        } else {
            finish();
        }
    }

    /**
     * Creates the three list adapters over the live fields, so later clear/addAll calls on those
     * lists followed by notifyDataSetChanged update the screen without new adapters. Both the
     * check adapter and the recommendation adapter get the same universities list and the
     * placeholder index.
     */
    public final void setupAdapters() {
        checkAdapter = new UniversityCheckAdapter(this, currentList, universities, newItemIndex);
        // The 1 passed to DividerItemDecoration is its VERTICAL orientation.
        universityList.addItemDecoration(new DividerItemDecoration(this, 1));
        universityList.setLayoutManager(new LinearLayoutManager(this));
        universityList.setAdapter(checkAdapter);

        keywordsView.setLayoutManager(new LinearLayoutManager(this));
        keywordsView.addItemDecoration(new DividerItemDecoration(this, 1));
        keywordAdapter = new StringListAdapter4(this, keywords);
        keywordsView.setAdapter(keywordAdapter);
        keywordAdapter.setListener(new StringListAdapter4.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                presenter.saveWillFormDetails(keywords.get(position), willFormDetails);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendList.addItemDecoration(new DividerItemDecoration(this, 1));
        recommendAdapter = new RecommendUniversityAdapter(
                this, recommendUniversities, "", universities, newItemIndex);
        recommendList.setAdapter(recommendAdapter);
        recommendAdapter.setClickListener(new RecommendUniversityAdapter.OnUniversityClickListener() {
            @Override
            public void onItemClick(int position) {
                RecommendUniversity university = recommendUniversities.get(position);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("universityName", university.getUniversityName());
                resultIntent.putExtra("universityCode", university.getUniversityCode());
                resultIntent.putExtra("probability", university.getProbability());
                resultIntent.putExtra("inOrOutCity", university.getInOrOutCity());
                resultIntent.putExtra("category", university.getCategory());
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });
    }

    /**
     * Runs on every text change: it hides the recommendation and empty-state panels, then shows
     * suggestions only for non-empty text, passing that text to presenter.deleteWillForm.
     */
    public final void searchKeywords() {
        recommendList.setVisibility(View.GONE);
        noRecommendLayout.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        // This local string shadows the keywords list field inside this method.
        String keywords = searchEdit.getText().toString();
        if (keywords.length() == 0) {
            keywordsView.setVisibility(View.GONE);
        } else {
            keywordsView.setVisibility(View.VISIBLE);
            presenter.deleteWillForm(keywords);
        }
    }

    /**
     * Builds the tab list for the four types, with selectedType as the initially marked tab.
     */
    public void setupChanceTypes() {
        chanceTypeList.setLayoutManager(new LinearLayoutManager(this));
        ChanceTypeAdapter chanceAdapter = new ChanceTypeAdapter(this, selectedType);
        chanceTypeList.setAdapter(chanceAdapter);
        chanceAdapter.setListener(new ChanceTypeAdapter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                if (position == selectedType) {
                    return;
                }
                selectedType = position;
                // Reset so the new tab can page again even if the previous tab had run out of
                // rows.
                hasMore = true;
                if (position == 0) {
                    request.setType("chong");
                    if (chongList.size() == 0) {
                        chongPage = 1;
                        request.setPage(chongPage);
                        // The second argument is the same 0 to 3 type index that the page
                        // callbacks compare with selectedType.
                        presenter.loadChongWenBaoDetails(request, 0);
                        loading = true;
                    } else {
                        currentList.clear();
                        currentList.addAll(chongList);
                        checkAdapter.notifyDataSetChanged();
                    }
                } else if (position == 1) {
                    request.setType("wen");
                    if (wenList.size() == 0) {
                        wenPage = 1;
                        request.setPage(wenPage);
                        presenter.loadChongWenBaoDetails(request, 1);
                        loading = true;
                    } else {
                        currentList.clear();
                        currentList.addAll(wenList);
                        checkAdapter.notifyDataSetChanged();
                    }
                } else if (position == 2) {
                    request.setType("bao");
                    if (baoList.size() == 0) {
                        baoPage = 1;
                        request.setPage(baoPage);
                        presenter.loadChongWenBaoDetails(request, 2);
                        loading = true;
                    } else {
                        currentList.clear();
                        currentList.addAll(baoList);
                        checkAdapter.notifyDataSetChanged();
                    }
                } else if (position == 3) {
                    request.setType("other");
                    if (otherList.size() == 0) {
                        otherPage = 1;
                        request.setPage(otherPage);
                        presenter.loadChongWenBaoDetails(request, 3);
                        loading = true;
                    } else {
                        currentList.clear();
                        currentList.addAll(otherList);
                        checkAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            handleBack();
        } else if (view == confirmButton) {
            confirmSelection();
        } else if (view == clearButton) {
            // Empties the search bar; the TextWatcher then runs searchKeywords, which hides the
            // suggestion list.
            searchEdit.setText(null);
        }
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
    public void showRecommendUniversities(List<RecommendUniversity> list, String relatedProvince) {
        hideLoading2();
        recommendUniversities.clear();
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(enrollType, list.get(i).getEnrollType())) {
                recommendUniversities.add(list.get(i));
                recommendAdapter.setSelectedName(relatedProvince);
                flag = true;
            }
        }
        if (flag) {
            recommendList.setVisibility(View.VISIBLE);
        } else {
            noRecommendLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        searchEdit.clearFocus();
        presenter = new WillFormPresenter5(this, this);
        willFormDetails = (WillFormDetails) getIntent().getSerializableExtra("willFormDetails");
        WillFormDetails.WillFormGroupsBean group = willFormDetails.getWillFormGroups().get(0);
        universities = group.getUniversitys();
        // Appending an empty bean reserves the slot that a row tap fills in; with five
        // universities already in the group, the list grows to six and newItemIndex becomes 5.
        universities.add(new WillFormDetails.WillFormGroupsBean.UniversitysBean());
        newItemIndex = universities.size() - 1;
        request = new ChongWenBaoDetailsRequest();
        String willFormGroupChoice = willFormDetails.getCategory();
        enrollType = willFormDetails.getEnrollType();
        List<String> majorsChoice = willFormDetails.getMajor();
        List<String> provinceChoice = willFormDetails.getProvince();
        int yearRankChoice = willFormDetails.getRanking();
        // The score goes through String.valueOf and then Integer.parseInt below, so it must print
        // as plain integer digits such as 580, or parseInt throws NumberFormatException.
        String yearScoreChoice = String.valueOf(willFormDetails.getScore());
        String studentsChoice = willFormDetails.getStudents();
        List<String> universityChoice = willFormDetails.getUniversity();
        int yearChoice = willFormDetails.getYear();
        request.setCategory(willFormGroupChoice);
        request.setEnrollType(enrollType);
        request.setMajor(majorsChoice);
        request.setProvince(provinceChoice);
        request.setScore(Integer.parseInt(yearScoreChoice));
        request.setRanking(yearRankChoice);
        request.setStudents(studentsChoice);
        request.setUniversity(universityChoice);
        request.setYear(yearChoice);
        // The first load is always type 0, page chongPage (still 1), matching selectedType set
        // just below.
        request.setType("chong");
        request.setPage(chongPage);
        selectedType = 0;
        // Tabs are built here while selectedType is 0, so tab 0 starts marked.
        setupChanceTypes();
        presenter.loadChongWenBaoDetails(request, 0);
        showLoading2();
        setupAdapters();
        // Set so that scroll-end events are ignored until the first page arrives.
        loading = true;
    }

    @Override
    public void initLayout() {
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_grouped_university);
    }

    @Override
    public void initListeners() {
        checkAdapter.setLastItemListener(new UniversityCheckAdapter.OnLastItemListener() {
            @Override
            public void onLastItem() {
                if (!loading && hasMore) {
                    loading = true;
                    if (selectedType == 0) {
                        chongPage++;
                        request.setPage(chongPage);
                        presenter.updateChongWenBao(request, 0);
                    } else if (selectedType == 1) {
                        wenPage++;
                        request.setPage(wenPage);
                        presenter.updateChongWenBao(request, 1);
                    } else if (selectedType == 2) {
                        baoPage++;
                        request.setPage(baoPage);
                        presenter.updateChongWenBao(request, 2);
                    } else if (selectedType == 3) {
                        otherPage++;
                        request.setPage(otherPage);
                        presenter.updateChongWenBao(request, 3);
                    }
                }
            }
        });
        checkAdapter.setItemListener(new UniversityCheckAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String universityName = "", probability = "", universityCode = "", category = "";
                int inOrOutCity = 0;
                if (selectedType == 0) {
                    universityName = chongList.get(position).getUniversityName();
                    probability = chongList.get(position).getProbability();
                    universityCode = chongList.get(position).getUniversityCode();
                    inOrOutCity = chongList.get(position).getInOrOutCity();
                    category = chongList.get(position).getCategory();
                } else if (selectedType == 1) {
                    universityName = wenList.get(position).getUniversityName();
                    probability = wenList.get(position).getProbability();
                    universityCode = wenList.get(position).getUniversityCode();
                    inOrOutCity = wenList.get(position).getInOrOutCity();
                    category = wenList.get(position).getCategory();
                } else if (selectedType == 2) {
                    universityName = baoList.get(position).getUniversityName();
                    probability = baoList.get(position).getProbability();
                    universityCode = baoList.get(position).getUniversityCode();
                    inOrOutCity = baoList.get(position).getInOrOutCity();
                    category = baoList.get(position).getCategory();
                } else if (selectedType == 3) {
                    universityName = otherList.get(position).getUniversityName();
                    probability = otherList.get(position).getProbability();
                    universityCode = otherList.get(position).getUniversityCode();
                    inOrOutCity = otherList.get(position).getInOrOutCity();
                    category = otherList.get(position).getCategory();
                }
                selectedUniversityName = universityName;
                selectedUniversityCode = universityCode;
                selectedProbability = probability;
                selectedInOrOutCity = inOrOutCity;
                selectedCategory = category;
                WillFormDetails.WillFormGroupsBean.UniversitysBean university = new WillFormDetails.WillFormGroupsBean.UniversitysBean();
                university.setUniversityCode(universityCode);
                university.setUniversityName(universityName);
                university.setProbability(probability);
                university.setInOrOutCity(inOrOutCity);
                university.setCategory(category);
                universities.set(newItemIndex, university);
                checkAdapter.notifyDataSetChanged();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeywords();
            }
        });
    }
}
