/*
 * Shows admission history tables for one name argument and a stored origin, in a top table, a
 * middle table and a bottom list. loadData asks the presenter only for the plan configuration;
 * showPlanConfig settles the starting year, subject and batch, saves them as defaults and calls
 * refreshHeader, which shows them and requests the tables. Any of the three selectors opens a
 * SlideDialogFragment, and a confirmed choice replaces the selection and requests the tables
 * again. Results come back through the EnrollHistoryView callbacks, and each table callback clears
 * its adapter before refilling it.
 */
package com.talletia.bestwill.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.CategoryList;
import com.talletia.bestwill.bean.EnrollHistory2021;
import com.talletia.bestwill.bean.EnrollHistoryInfo;
import com.talletia.bestwill.bean.EnrollInfoListData;
import com.talletia.bestwill.bean.HistoryTitleList;
import com.talletia.bestwill.bean.HistoryTitleListData;
import com.talletia.bestwill.bean.UniversityPLanConfigData;
import com.talletia.bestwill.bean.UniversityPLanConfigList;
import com.talletia.bestwill.dialogfragment.SlideDialogFragment;

import adapter.EnrollHistory2021Adapter;
import adapter.EnrollHistoryYearAdapter;
import adapter.EnrollInfoListAdapter;
import adapter.HistoryTitleHeaderAdapter;
import adapter.HistoryTitleItemAdapter;

import app.AppContextHolder;

import base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import presenter.EnrollHistoryPresenter;

import view.EnrollHistoryView;

import util.SpUtils;
import util.StringUtils;

public class UniversityHistoryFragment extends BaseFragment implements EnrollHistoryView {

    @BindView(R.id.rcy_top)
    RecyclerView rcy_top;

    @BindView(R.id.rcy_center)
    RecyclerView rcy_center;

    @BindView(R.id.rcy_history)
    RecyclerView rcy_history;

    @BindView(R.id.tv_year)
    TextView tv_year;

    @BindView(R.id.tv_subject)
    TextView tv_subject;

    @BindView(R.id.tv_pc)
    TextView tv_pc;


    /**
     * rcy_top shows topAdapter or titleAdapter and rcy_center shows centerAdapter or watchAdapter;
     * the callback that ran last decides which one is attached.
     */
    public EnrollHistoryYearAdapter centerAdapter;
    public HistoryTitleItemAdapter topAdapter;
    public HistoryTitleHeaderAdapter titleAdapter;
    public EnrollHistory2021Adapter watchAdapter;
    public EnrollInfoListAdapter historyAdapter;

    /**
     * Taken from the name argument given to newInstance; stays null if the fragment was created
     * without arguments.
     */
    public String studentName;

    public String studentOrigin;
    /**
     * The selection sent with each table request; showPlanConfig sets it first and the dialog's
     * confirm callback replaces it.
     */
    public int year;
    public String subject;
    public String batch;

    /**
     * Starting selection saved by showPlanConfig and offered to the dialog as its default; until
     * then these are 0 and null.
     */
    public int defaultYear;
    public String defaultSubject;
    public String defaultBatch;

    public EnrollHistoryPresenter presenter;
    public SlideDialogFragment slideDialog;
    /**
     * Configuration from the last showPlanConfig, passed to the dialog as is; null before that
     * arrives.
     */
    public UniversityPLanConfigList planConfigList;

    /**
     * Creates the fragment with its name stored in the arguments, where initData reads it back.
     */
    public static UniversityHistoryFragment newInstance(String name) {
        UniversityHistoryFragment universityHistoryFragment = new UniversityHistoryFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        universityHistoryFragment.setArguments(args);
        return universityHistoryFragment;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            studentName = bundle.getString("name");
        }
        // Falls back to a fixed province string when no origin is stored.
        studentOrigin = new SpUtils(getContext()).getString("STUDENTS_ORIGIN", "广东");
        topAdapter = new HistoryTitleItemAdapter();
        titleAdapter = new HistoryTitleHeaderAdapter();
        centerAdapter = new EnrollHistoryYearAdapter(2020);
        watchAdapter = new EnrollHistory2021Adapter();
        historyAdapter = new EnrollInfoListAdapter();
        // Only rcy_history gets its adapter here; rcy_top and rcy_center are given one when
        // results arrive, since which adapter they use depends on the result.
        rcy_history.setAdapter(historyAdapter);
        LinearLayoutManager topLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止RecyclerView滑动
            }
        };
        LinearLayoutManager centerLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止RecyclerView滑动
            }
        };
        LinearLayoutManager historyLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止RecyclerView滑动
            }
        };
        rcy_history.setLayoutManager(historyLinearLayoutManager);
        rcy_top.setLayoutManager(topLinearLayoutManager);
        rcy_center.setLayoutManager(centerLinearLayoutManager);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        // Only the configuration is requested here; the tables follow once showPlanConfig has
        // chosen the selection.
        presenter.showPlanConfig(studentOrigin, studentName, userId);
    }

    @Override
    public void initPresenter() {
        // loadData, refreshHeader and the dialog callback all call this presenter, so it must
        // exist before any of them runs.
        presenter = new EnrollHistoryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_university_history;
    }

    @OnClick({R.id.ll_pc, R.id.ll_subject, R.id.ll_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pc:
            case R.id.ll_subject:
            case R.id.ll_year:
                // All three selectors open the same dialog; while one under the tag is still
                // attached, further taps do nothing.
                FragmentManager fm = getChildFragmentManager();
                //必须指定tag
                slideDialog = (SlideDialogFragment) fm.findFragmentByTag("slideDialog");
                //用tag判断对话框是否显示
                if (slideDialog == null) {
                    slideDialog = new SlideDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UniversityPLanConfigList", planConfigList);
                    // The year travels as its String form, e.g. 2021 as "2021".
                    bundle.putSerializable("year", String.valueOf(year));
                    bundle.putString("subject", subject);
                    bundle.putString("pici", batch);
                    slideDialog.setArguments(bundle);
                    // defaultYear + "" turns the int into text, so before showPlanConfig has run
                    // the dialog gets "0" and two nulls.
                    slideDialog.setDefaultSelection(defaultYear + "", defaultSubject, defaultBatch);
                    slideDialog.setOnSlideConfirmListener(new SlideDialogFragment.OnSlideConfirmListener() {
                        @Override
                        public void onSlideConfirm(String selectedYear, String selectedSubject, String selectedBatch) {
                            // selectedYear must be a numeric string, or Integer.parseInt throws
                            // NumberFormatException.
                            year = Integer.parseInt(selectedYear);
                            subject = selectedSubject;
                            batch = selectedBatch;
                            // refreshHeader puts the new choice into the header texts and requests
                            // the tables for it.
                            refreshHeader();
                            presenter.showTitles(studentOrigin, studentName, year, subject, batch);
                            presenter.showHistory(studentOrigin, studentName, year, subject, batch);
                        }
                    });
                    slideDialog.show(fm, "slideDialog");
                }
                break;
        }
    }

    @Override
    public void showEnrollHistory(EnrollHistory2021 history) {
        // Old headers and footers are removed first so repeated calls don't stack them; only the
        // first element of history.getData() is shown.
        centerAdapter.getData().clear();
        centerAdapter.removeAllHeaderView();
        centerAdapter.removeAllFooterView();
        int totalPlan = 0;
        int totalMatch = 0;
        View centerHeader = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.item_header_history, rcy_center, false);
        TextView tv_historyTitle = (TextView) centerHeader.findViewById(R.id.tv_historyTitle);
        TextView tv_historylowRank = (TextView) centerHeader.findViewById(R.id.tv_historylowRank);
        if (history.getData() != null && history.getData().size() > 0) {
            // isAvg picks the column titles: 1 selects one pair of texts, any other value the
            // other pair.
            int isAgv = history.getData().get(0).getIsAvg();
            tv_historyTitle.setText(isAgv == 1 ? "平均分" : "最低分");
            tv_historylowRank.setText(isAgv == 1 ? "平均排位" : "最低排位");
            centerAdapter.addData(history.getData().get(0).getEnrollHistoryInfo());
        }
        // The header row is added even with no data, so the titles from the layout still show
        // above an empty table.
        centerAdapter.addHeaderView(centerHeader);
        // Setting the adapter again puts centerAdapter back on rcy_center after
        // showEnrollHistoryDetail has swapped in watchAdapter.
        rcy_center.setAdapter(centerAdapter);

        if (history.getData() != null && history.getData().size() >= 1) {
            ArrayList<EnrollHistoryInfo> enrollHistoryInfo = history.getData().get(0).getEnrollHistoryInfo();
            if (enrollHistoryInfo != null && enrollHistoryInfo.size() > 0) {
                // Counts arrive as strings: blank ones are skipped and the rest parsed and summed,
                // so "120", "" and "30" give 150; a non-numeric count would throw
                // NumberFormatException.
                for (int i = 0; i < enrollHistoryInfo.size(); i++) {
                    if (!StringUtils.isBlank(enrollHistoryInfo.get(i).getEnrollPlanCount())) {
                        totalPlan += Integer.parseInt(enrollHistoryInfo.get(i).getEnrollPlanCount());
                    }
                    if (!StringUtils.isBlank(enrollHistoryInfo.get(i).getEnrollCount())) {
                        totalMatch += Integer.parseInt(enrollHistoryInfo.get(i).getEnrollCount());
                    }
                }
                View counterFooter = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.item_footer_enrollhistory, rcy_center, false);
                TextView tv_enrollPlan = (TextView) counterFooter.findViewById(R.id.tv_totalPlan);
                TextView tv_totalMatch = (TextView) counterFooter.findViewById(R.id.tv_totalMatch);
                LinearLayout linearLayout = (LinearLayout) counterFooter.findViewById(R.id.ll_background);
                // A total of zero is shown as a dash, not 0.
                tv_enrollPlan.setText(totalPlan == 0 ? "-" : totalPlan + "");
                tv_totalMatch.setText(totalMatch == 0 ? "-" : totalMatch + "");
                centerAdapter.addFooterView(counterFooter);
                // The footer background follows the row count: an even count such as 4 gives the
                // gray background, an odd one such as 3 the white one.
                if (enrollHistoryInfo.size() == 0 || enrollHistoryInfo.size() % 2 == 0) {
                    linearLayout.setBackgroundResource(R.drawable.bg_item_gray);
                } else {
                    linearLayout.setBackgroundResource(R.drawable.bg_item_white);
                }
            }
        }
    }

    /**
     * Chooses the top table by year: above 2020 it uses topAdapter with the apprealplan header and
     * a footer of sums, otherwise titleAdapter with the enrollplan header and no footer, so 2021
     * takes the first branch and 2020 the second.
     */
    @Override
    public void showHistoryTitles(HistoryTitleList list) {
        topAdapter.getData().clear();
        titleAdapter.getData().clear();
        topAdapter.removeAllHeaderView();
        topAdapter.removeAllFooterView();
        titleAdapter.removeAllHeaderView();
        titleAdapter.removeAllFooterView();
        if (year > 2020) {
            View vi = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.item_header_apprealplan, rcy_top, false);
            topAdapter.addData(list.getData());
            rcy_top.setAdapter(topAdapter);
            topAdapter.addHeaderView(vi);
            List<HistoryTitleListData> top_listdata = topAdapter.getData();
            //计数
            int totalPlan = 0;
            int totalMatch = 0;
            if (top_listdata != null && top_listdata.size() > 0) {
                for (int i = 0; i < top_listdata.size(); i++) {
                    // Here the counts are ints and are summed directly, e.g. plans of 10 and 5
                    // give 15.
                    totalPlan = totalPlan + top_listdata.get(i).getEnrollPlanCount();
                    totalMatch = totalMatch + top_listdata.get(i).getEnrollRealCount();
                }
                View counterFooter = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.item_footer_enrollplan, rcy_top, false);
                TextView tv_enrollPlan = (TextView) counterFooter.findViewById(R.id.tv_totalPlan);
                TextView tv_totalMatch = (TextView) counterFooter.findViewById(R.id.tv_totalMatch);
                LinearLayout linearLayout = (LinearLayout) counterFooter.findViewById(R.id.ll_background);
                tv_enrollPlan.setText(totalPlan == 0 ? "-" : totalPlan + "");
                tv_totalMatch.setText(totalMatch == 0 ? "-" : totalMatch + "");
                topAdapter.addFooterView(counterFooter);
                // Same parity rule for the footer background as in showEnrollHistory.
                if (top_listdata.size() == 0 || top_listdata.size() % 2 == 0) {
                    linearLayout.setBackgroundResource(R.drawable.bg_item_gray);
                } else {
                    linearLayout.setBackgroundResource(R.drawable.bg_item_white);
                }
            }
        } else {
            View vi = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.item_header_enrollplan, rcy_top, false);
            titleAdapter.addData(list.getData());
            rcy_top.setAdapter(titleAdapter);
            titleAdapter.addHeaderView(vi);
        }
    }

    @Override
    public void showEnrollHistoryDetail(EnrollHistory2021 history) {
        // Fills watchAdapter and puts it on rcy_center, replacing centerAdapter until
        // showEnrollHistory runs again.
        watchAdapter.getData().clear();
        watchAdapter.addData(history.getData());
        rcy_center.setAdapter(watchAdapter);
    }

    @Override
    public void showEnrollInfo(EnrollInfoListData list) {
        historyAdapter.getData().clear();
        // notifyDataSetChanged after the clear makes the list drop the old rows even when no new
        // data follows.
        historyAdapter.notifyDataSetChanged();
        historyAdapter.removeAllHeaderView();
        // The header is only added when there are rows, so an empty or null result leaves the list
        // blank.
        if (list != null && list.getData() != null && list.getData().size() > 0) {
            View vi = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.item_header_history_enrollinfo, rcy_history, false);
            historyAdapter.addHeaderView(vi);
            historyAdapter.addData(list.getData());
        }
    }

    @Override
    public void showPlanConfig(UniversityPLanConfigData planConfigData) {
        if (getContext() == null) {
            // The page closed before the answer came: nothing to show it on.
            return;
        }
        // Kept even when its data is null; this is what the dialog receives.
        planConfigList = planConfigData.getData();
        // The select entry, when present, gives the starting year, subject and batch; otherwise
        // fixed fallbacks are used.
        if (planConfigData.getData() != null && planConfigData.getData().getSelect() != null) {
            year = planConfigData.getData().getSelect().getYear();
            subject = planConfigData.getData().getSelect().getCategory();
            batch = planConfigData.getData().getSelect().getEnrollType();
        } else {
            year = 2021;
            subject = "物理";
            batch = "本科";
        }
        if (planConfigData.getData() != null && planConfigData.getData().getData() != null && planConfigData.getData().getData().size() > 0) {
            // The stored CATEGORY value can override the subject: it is split on '+' and only its
            // first part is matched against the first config entry's categories. For a stored
            // "A+B", a category equal to "A" makes subject "A" and batch that category's first
            // enroll type; with several matches the last one wins.
            String cateS = new SpUtils(getContext()).getString("CATEGORY", "物理");
            String[] categoryArr = cateS.split("\\+");
            ArrayList<CategoryList> categoryList = planConfigData.getData().getData().get(0).getCategoryList();
            if (categoryList != null) {
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).getCategory().equals(categoryArr[0])) {
                        subject = categoryArr[0];
                        if (categoryList.get(i).getEnrollTypeList() != null && categoryList.get(i).getEnrollTypeList().size() > 0) {
                            batch = categoryList.get(i).getEnrollTypeList().get(0).getEnrollType();
                        }
                    }
                }
            }
        }
        // Defaults are saved after any override, so the dialog's default matches what is first
        // shown.
        defaultSubject = subject;
        defaultYear = year;
        defaultBatch = batch;
        refreshHeader();
    }

    /**
     * Writes the selection into the three header texts and requests all three tables;
     * showEnrollInfo gets no year, so the bottom list follows only subject and batch.
     */
    public void refreshHeader() {
        tv_year.setText(year + "");
        tv_subject.setText(subject);
        tv_pc.setText(batch);
        presenter.showTitles(studentOrigin, studentName, year, subject, batch);
        presenter.showHistory(studentOrigin, studentName, year, subject, batch);
        presenter.showEnrollInfo(studentOrigin, studentName, subject, batch);
    }
}
