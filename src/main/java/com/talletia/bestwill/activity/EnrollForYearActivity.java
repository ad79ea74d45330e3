/*
 * Lists universities' past admission scores for the students value of the current candidate term,
 * filtered by year, enroll type, category and an optional single school. onCreate registers the
 * three picker listeners, the list and the search icon, then seeds the filters and picker data
 * from a clone of the current term and runs the first query. Every filter change resets offset and
 * loadMode and reruns enrollListCallback through loadData, while reaching the end of the list
 * appends the next page. Tapping a row runs majorEnrollCallback, which fetches that school's
 * major-level scores and has the adapter show them under the row.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.adapter.MajorEnrollAdapter;
import com.talletia.bestwill.app.ActivityCallback;
import com.talletia.bestwill.app.UINoBoringTitleActivity;
import com.talletia.bestwill.data.DataCenter.CandidateRules;
import com.talletia.bestwill.data.DataCenter.DataManager;
import com.talletia.bestwill.datainterface.NetInterface;
import com.talletia.bestwill.listener.OnItemClickListener;
import com.talletia.bestwill.view.HeadThreePickView;
import com.talletia.bestwill.view.XRecyclerView;
import com.talletia.bestwilldata.constants.CategoryData;
import com.talletia.bestwilldata.entity.MatchMeInEntity;
import com.talletia.bestwilldata.entity.UniversityEnrollScore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnrollForYearActivity extends UINoBoringTitleActivity {
    /**
     * The same list object is handed to MajorEnrollAdapter, so it is cleared and extended in place
     * rather than replaced.
     */
    private List<UniversityEnrollScore> enrolls = new ArrayList<>();
    private MajorEnrollAdapter adapter;
    private XRecyclerView recyclerView;
    /**
     * Row offset sent with the query: 0 for a new query, the current row count when loading more.
     */
    private int offset;
    /**
     * 0 replaces the rows with the next result, 1 appends the result to them.
     */
    private int loadMode = 0;
    /**
     * Position and holder of the last tapped row, used by majorEnrollCallback.
     */
    private int selectedIndex;
    private RecyclerView.ViewHolder selectedHolder;

    private MatchMeInEntity matchEntity;
    private String enrollType;
    private String category;
    private String students;
    private String year;
    private String school;

    private List<String> enrollTypes;
    private List<String> categories;
    private List<String> yearOptions;
    /**
     * Selection flags parallel to the option lists and handed to the picker; they start empty and
     * are filled by scheduleFadeIn.
     */
    private List<Boolean> enrollTypeSelected = new ArrayList<>();
    private List<Boolean> categorySelected = new ArrayList<>();
    private List<Boolean> yearSelected = new ArrayList<>();

    /**
     * Written by each callback's execute and read in its onComplete.
     */
    private List<UniversityEnrollScore> fetchedEnrolls;
    private List<UniversityEnrollScore> majorEnrolls;

    private HeadThreePickView pickView;

    private void initViews() {
        pickView = (HeadThreePickView) findViewById(R.id.head_pick);

        // scheduleFadeOut, initContainer and initPickListeners register the listeners for the
        // picker's second (enroll type), third (category) and first (year) columns.
        scheduleFadeOut();
        initContainer();
        initPickListeners();
        initRecyclerView();
        initSearchButton();
    }

    /**
     * Marks index 0 selected and every other index unselected; a null or empty list is left
     * unchanged.
     */
    private void selectFirstOnly(List<Boolean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    list.set(i, true);
                } else {
                    list.set(i, false);
                }

            }
        }
    }

    private void initPickListeners() {
        pickView.setOneSelectListener(new HeadThreePickView.SelectListener() {
            @Override
            public void onSelected(String item) {
                year = item;
                // A label N年 becomes N before it is used as the year filter.
                if (year.endsWith("年")) {
                    year = year.substring(0, year.length() - 1);
                }
                // Any filter change starts again from the first page and replaces the rows.
                offset = 0;
                loadMode = 0;
                loadData(enrollListCallback);
            }
        });
    }

    private void initContainer() {
        pickView.setThreeSelectListener(new HeadThreePickView.SelectListener() {
            @Override
            public void onSelected(String item) {
                category = item;
                offset = 0;
                loadMode = 0;
                loadData(enrollListCallback);
            }
        });
    }

    private void scheduleFadeOut() {
        pickView.setTwoSelectListener(new HeadThreePickView.SelectListener() {
            @Override
            public void onSelected(String item) {
                enrollType = item;
                // The 不限 option is sent as an empty enroll type.
                if (enrollType.equals("不限")) {
                    enrollType = "";
                }
                offset = 0;
                loadMode = 0;
                loadData(enrollListCallback);
            }
        });
    }

    private void scheduleFadeIn() {
        matchEntity = CandidateRules.getCurrentTerm().getClone();
        // If the clone is null nothing is seeded: the filters stay null and the picker gets no
        // data, yet onCreate still runs the first query.
        if (matchEntity != null) {
            enrollType = matchEntity.getEnrollType();
            category = matchEntity.getCategory();
            // The year filter starts at the first entry of CategoryData.years, while
            // createFadeTasks marks index 0 of the year labels selected.
            year = CategoryData.years[0];
            students = matchEntity.getStudents();
            school = "";
            setTitle(matchEntity.getStudents() + "历年录取");
            initEnrollTypeOptions();
            initCategoryOptions();
            createFadeTasks();
            pickView.setData(yearOptions, enrollTypes, categories, yearSelected, enrollTypeSelected, categorySelected);

        }

    }


    /**
     * Appends one flag per year label with only the first true; because it appends, it relies on
     * yearSelected being empty, as on the one call from scheduleFadeIn.
     */
    private void createFadeTasks() {
        yearOptions = Arrays.asList(CategoryData.yearLabels);
        for (int i = 0; i < yearOptions.size(); i++) {
            if (i == 0) {
                yearSelected.add(true);
            } else {
                yearSelected.add(false);
            }
        }

    }

    /**
     * Flags the category equal to the term's category; if neither matches, both flags stay false.
     */
    private void initCategoryOptions() {
        categories = new ArrayList<>();
        categories.add("理科");
        categories.add("文科");
        for (int i = 0; i < categories.size(); i++) {
            if (matchEntity.getCategory().equals(categories.get(i))) {
                categorySelected.add(true);
            } else {
                categorySelected.add(false);
            }
        }
    }

    private void initEnrollTypeOptions() {
        // Inserts 不限 at index 0 of the batch names for this students value, then flags each entry
        // equal to the term's enroll type; with no match every flag is false.
        enrollTypes = CandidateRules.getBatchNames(matchEntity.getStudents());
        enrollTypes.add(0, "不限");
        for (int i = 0; i < enrollTypes.size(); i++) {
            if (matchEntity.getEnrollType().equals(enrollTypes.get(i))) {
                enrollTypeSelected.add(true);
            } else {
                enrollTypeSelected.add(false);
            }
        }
    }

    private void initSearchButton() {
        ImageView search = showSearchIcon();
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(EnrollForYearActivity.this, "SchoolEnrollActivity_search");
                Intent intent = new Intent(EnrollForYearActivity.this, SingalTargetSchoolsActivity.class);
                // 20004 is the request code that onActivityResult handles.
                startActivityForResult(intent, 20004);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = (XRecyclerView) findViewById(R.id.xrv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MajorEnrollAdapter(this, enrolls);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pull to refresh is off, which is why onRefresh below is empty; only load-more requests
        // come from the list.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        adapter.setFooterEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // The position indexes enrolls inside majorEnrollCallback.
                selectedIndex = position;
                loadData(majorEnrollCallback);
                selectedHolder = holder;
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Example: with 20 rows shown, the next request starts at offset 20 and its rows
                // are appended after them.
                offset = enrolls.size();
                loadMode = 1;
                loadData(enrollListCallback);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20004:
                    // With no result data the school filter keeps its value, and the list still
                    // reloads from the first page.
                    if (data != null) {
                        List<String> list = (List<String>) data.getSerializableExtra("l_school");
                        // An empty or missing l_school list clears the school filter.
                        if (list == null || list.size() == 0) {
                            school = "";
                        } else {
                            // Only the first chosen school is used; choosing one also resets the
                            // picker's enroll type to 不限 and sets enrollType to null.
                            school = list.get(0);
                            pickView.setTvTwo("不限");
                            enrollType = null;
                            selectFirstOnly(enrollTypeSelected);
                            pickView.setl_poi_Two(enrollTypeSelected);
                        }
                    }
                    offset = 0;
                    loadMode = 0;
                    loadData(enrollListCallback);
                    break;
                default:
                    break;
            }
        }
    }

    ActivityCallback majorEnrollCallback = new ActivityCallback() {
        @Override
        public boolean execute() throws Exception {
            postShowProgress();
            // Besides the tapped row's enroll type, category, code and area flag, the request
            // carries the current year filter, the page's students value and the students value of
            // DataManager's match entity.
            String userStudents = DataManager.getInstance().getMatchMeInEntity().getStudents();
            majorEnrolls = NetInterface.getInstance().getMajorEnroll(
                    enrolls.get(selectedIndex).getEnrollType(),
                    enrolls.get(selectedIndex).getCategory(),
                    year,
                    enrolls.get(selectedIndex).getCode(),
                    students,
                    userStudents,
                    enrolls.get(selectedIndex).getIsArea());
            return false;
        }

        @Override
        public void onComplete(Exception ex) {
            postDismissProgress();
            if (ex != null) {
                showError(ex);
            } else {
                // On success the majors go to the adapter together with the tapped holder and its
                // position.
                adapter.showMajors(selectedHolder, majorEnrolls, selectedIndex);
            }
        }
    };


    ActivityCallback enrollListCallback = new ActivityCallback() {
        @Override
        public boolean execute() throws Exception {
            postShowProgress();
            // All current filters plus offset go into one request; the result waits in
            // fetchedEnrolls for onComplete.
            fetchedEnrolls = NetInterface.getInstance().getUnviersityEnroll(
                    enrollType, category, year, students, offset, school);
            return false;
        }

        @Override
        public void onComplete(Exception ex) {
            postDismissProgress();
            if (ex != null) {
                // Handling goes on after an error: in replace mode the rows are still cleared, so
                // a failed fresh query ends on the no-data view.
                showError(ex);
            }
            if (loadMode == 0) {
                enrolls.clear();
                // Expanded rows are reset only when rows are replaced, not when a page is
                // appended.
                adapter.resetExpanded();
            }
            // fetchedEnrolls is read only when execute finished without an exception, so a value
            // left from an earlier call is never appended.
            if (ex == null && fetchedEnrolls != null) {
                enrolls.addAll(fetchedEnrolls);
                // The total row count is passed, not the size of the new page.
                adapter.notifyItemsAdded(enrolls.size());
            }

            if (enrolls.size() == 0) {
                showNoData(recyclerView);
            } else {
                hideNoData(recyclerView);
            }

            // Called in both modes and after errors, so the list's load-more state always ends.
            recyclerView.loadMoreComplete();
            adapter.refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_for_year);
        initViews();
        // Runs after initViews because it fills pickView. The first load below then uses the
        // seeded filters.
        scheduleFadeIn();

        // An explicit first-page load, the same reset each filter change performs.
        loadMode = 0;
        loadData(enrollListCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("EnrollForYearActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("EnrollForYearActivity");
    }

}
