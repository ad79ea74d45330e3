/*
 * Shows a university's enrollment plan for the stored students origin and lets the user change
 * year, subject and enroll type. newInstance puts the name into the arguments, initView reads it
 * and the stored origin, and initData asks the presenter for the selection config. showPlanConfig
 * picks the starting selection, updates the header and requests the plan; the result arrives in
 * showEnrollPlan or showEnrollPlan2021, and each swaps its own adapter into the single
 * RecyclerView. Tapping any selector opens a SlideDialogFragment seeded with the config, and
 * confirming stores the new selection, refreshes the header and requests the plan again.
 */
package com.talletia.bestwill.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import adapter.EnrollPlanItemAdapter;
import adapter.UniversityEnrollPlanAdapter;
import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.CategoryList;
import com.talletia.bestwill.bean.EnrollPlanInfoData;
import com.talletia.bestwill.bean.UniversityEnrollPlanV2List;
import com.talletia.bestwill.bean.UniversityEnrollPlanV2List2021;
import com.talletia.bestwill.bean.UniversityPLanConfigData;
import com.talletia.bestwill.bean.UniversityPLanConfigList;
import com.talletia.bestwill.bean.UniversityPLanConfigListData;
import com.talletia.bestwill.dialogfragment.SlideDialogFragment;
import presenter.UniversityPlanPresenter;
import com.talletia.bestwill.util.BanSlideLinearLayoutManager;
import util.SpUtils;
import view.EnrollPlanView;

import base.BaseFragment;

import java.util.ArrayList;

public class UniversityPlanFragment extends BaseFragment implements EnrollPlanView {

    /**
     * Read from the "name" argument and sent with every presenter request.
     */
    public String name;
    public UniversityPlanPresenter presenter;
    public EnrollPlanItemAdapter planAdapter;
    public String studentsOrigin;
    /**
     * year, subject and enrollType form the current selection: refreshHeader shows them, each plan
     * request sends them, and showPlanConfig or a dialog confirm replaces them.
     */
    public int year;
    public String subject;
    public String enrollType;
    public Context context;
    public UniversityPLanConfigList configList;
    public SlideDialogFragment slideDialog;
    /**
     * A snapshot of the selection taken in showPlanConfig; the dialog uses it as its default
     * selection, and confirms never change it.
     */
    public String savedSubject;
    public String savedEnrollType;
    public int savedYear;
    public UniversityEnrollPlanAdapter planAdapter2021;

    @BindView(R.id.recyclerView)
    RecyclerView rcy;
    @BindView(R.id.tv_year)
    TextView tv_year;

    @BindView(R.id.tv_subject)
    TextView tv_subject;

    @BindView(R.id.tv_pc)
    TextView tv_pc;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_university_plan;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            name = bundle.getString("name");
        }
        studentsOrigin = new SpUtils(getContext()).getString("STUDENTS_ORIGIN", "广东");
        // Both adapters are created once; the show methods replace their data and reattach them
        // instead of building new ones.
        planAdapter = new EnrollPlanItemAdapter(2020);
        planAdapter2021 = new UniversityEnrollPlanAdapter();
        rcy.setLayoutManager(new BanSlideLinearLayoutManager(context));
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Only the config is requested here; the plan itself is requested from showPlanConfig once
        // a selection exists. initPresenter must have run before this point, since presenter is
        // used.
        presenter.loadPlanConfig(studentsOrigin,name);
    }

    @Override
    public void initPresenter() {
        presenter = new UniversityPlanPresenter(this);
    }



    public static UniversityPlanFragment newInstance(String name) {
        UniversityPlanFragment planFragment = new UniversityPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        planFragment.setArguments(bundle);
        return planFragment;
    }

    @OnClick({R.id.ll_year, R.id.ll_subject, R.id.ll_pc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_year:
            case R.id.ll_subject:
            case R.id.ll_pc:
                FragmentManager fragmentManager = getChildFragmentManager();
                // Returns while a dialog with this tag is still in the child fragment manager, so
                // repeated taps open at most one dialog.
                SlideDialogFragment fragmentByTag = (SlideDialogFragment) fragmentManager.findFragmentByTag("slideDialog");
                if (fragmentByTag != null) {
                    return;
                }
                slideDialog = new SlideDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("UniversityPLanConfigList", configList);
                // The year is stored as a String, so 2021 becomes "2021".
                bundle.putSerializable("year", String.valueOf(year));
                bundle.putString("subject", subject);
                bundle.putString("pici", enrollType);
                slideDialog.setArguments(bundle);
                // The arguments carry the current selection, while the default selection is the
                // saved snapshot, so after a confirm the two can differ.
                slideDialog.setDefaultSelection(savedYear + "", savedSubject, savedEnrollType);
                slideDialog.setOnSlideConfirmListener(new SlideDialogFragment.OnSlideConfirmListener() {
                    @Override
                    public void onSlideConfirm(String selectedYear, String selectedSubject, String selectedEnrollType) {
                        // Integer.parseInt throws NumberFormatException if the picked year is not
                        // numeric.
                        year = Integer.parseInt(selectedYear);
                        subject = selectedSubject;
                        enrollType = selectedEnrollType;
                        // The header is updated before the request so it shows the new choice
                        // while the plan loads.
                        refreshHeader();
                        presenter.loadEnrollPlan(studentsOrigin, name, year, subject, enrollType);
                    }
                });
                slideDialog.show(fragmentManager, "slideDialog");
                break;
        }
    }

    public void refreshHeader() {
        tv_year.setText(year + "");
        tv_subject.setText(subject);
        tv_pc.setText(enrollType);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the layout manager. It is null again after onDetach.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void showEnrollPlan(UniversityEnrollPlanV2List enrollplanV2List) {

        planAdapter.getData().clear();
        planAdapter.addData(enrollplanV2List.getData());
        rcy.setAdapter(planAdapter);
        // This runs before the empty check, so an empty result leaves neither old rows nor an old
        // total on screen.
        planAdapter.removeAllFooterView();
        ArrayList<EnrollPlanInfoData> enrollplanInfoDataList = enrollplanV2List.getData();
        if (enrollplanInfoDataList == null || enrollplanInfoDataList.size() <= 0) {
            return;
        }
        int count = 0;
        int size = enrollplanInfoDataList.size();
        // Sums planCount over all rows; for example 3, 5 and 0 give 8. A total of zero is shown as
        // "-" instead of 0.
        for (int i = 0; i < size; i++) {
            count += enrollplanInfoDataList.get(i).getPlanCount();
        }
        // No footer is added when getActivity() returns null.
        if (getActivity() != null) {
            // footer row showing the total plan count
            View footView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_university_plan_foot_view, rcy, false);
            TextView text = (TextView) footView.findViewById(R.id.tv_enrollRealCount);
            LinearLayout lyParent = (LinearLayout) footView.findViewById(R.id.ll_base);
            text.setText(count == 0 ? "-" : (count + ""));
            planAdapter.addFooterView(footView);

            // The background depends on whether the row count is odd or even: 3 rows give the _2
            // drawable and 4 rows give the other one.
            if (size != 0 && (size % 2) != 0) {
                lyParent.setBackgroundResource(R.drawable.enroll_info_list_adapter_base_view_holder_2);
            } else {
                lyParent.setBackgroundResource(R.drawable.enroll_info_list_adapter_base_view_holder);
            }
        }
    }

    @Override
    public void showPlanConfig(UniversityPLanConfigData data) {
        // Kept so the selector dialog can be given the full config.
        configList = data.getData();
        // Uses the server's selected year, category and enroll type; without a select block, fixed
        // defaults are used.
        if (data.getData() != null && data.getData().getSelect() != null) {
            year = data.getData().getSelect().getYear();
            subject = data.getData().getSelect().getCategory();
            enrollType = data.getData().getSelect().getEnrollType();
        } else {
            year = 2021;
            subject = "物理";
            enrollType = "本科";
        }

        if (data.getData() != null && data.getData().getData() != null &&
                data.getData().getData().size() > 0) {
            // The stored CATEGORY may hold several parts joined by "+". Only the first part is
            // compared, so "A+B+C" is matched as "A".
            String category = new SpUtils(getContext()).getString("CATEGORY", "物理");
            String[] arrayCategory = category.split("\\+");
            ArrayList<UniversityPLanConfigListData> list = data.getData().getData();
            // Only the first config entry's category list is searched. On a match, the subject
            // becomes that category and the enroll type becomes the first one in its list; with no
            // match, the earlier choice stands. The loop does not stop at a match, so a later
            // match overrides an earlier one.
            ArrayList<CategoryList> categoryList = list.get(0).getCategoryList();
            if (categoryList != null && categoryList.size() > 0) {
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).getCategory().equals(arrayCategory[0])) {
                        subject = arrayCategory[0];
                        if (categoryList.get(i).getEnrollTypeList() != null && categoryList.get(i).getEnrollTypeList().size() > 0) {
                            enrollType = categoryList.get(i).getEnrollTypeList().get(0).getEnrollType();
                        }
                    }
                }
            }
        }

        // The snapshot is taken after the category override, so the dialog's default matches what
        // the header first shows.
        savedSubject = subject;
        savedYear = year;
        savedEnrollType = enrollType;

        refreshHeader();
        presenter.loadEnrollPlan(studentsOrigin, name, year, subject, enrollType);
    }

    @Override
    public void showEnrollPlan2021(UniversityEnrollPlanV2List2021 v2List2021) {
        // Unlike showEnrollPlan, this builds no footer or total.
        planAdapter2021.getData().clear();
        planAdapter2021.addData(v2List2021.getData());
        rcy.setAdapter(planAdapter2021);
    }
}
