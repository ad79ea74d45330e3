/*
 * Shows one university's header and its enrollment groups, lets the user pick one group and majors
 * within it, and sends that pick back as an event. initData reads the university, the initial form
 * data and the request from Intent extras and draws the header. initPresenter then asks the
 * presenter for groups, and the reply arrives in showGroups, which fills the adapter. Selection
 * state lives on the adapter's UniversityGroupData items and their MajorEnrollPlanList entries,
 * and onItemSelected keeps it to a single selected group. Confirming, either with the sure button
 * or through the back dialog, runs saveSelectedMajors, which posts a UniversityListEvent and
 * closes this screen and IntendedUniversitiesActivity.
 */
package com.talletia.bestwill.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.MajorEnrollPlanList;
import com.talletia.bestwill.bean.MajorsList;
import com.talletia.bestwill.bean.UniversityGroupData;
import com.talletia.bestwill.bean.UniversityGroupList;
import com.talletia.bestwill.bean.UniversityList;
import com.talletia.bestwill.bean.Universitys;
import com.talletia.bestwill.bean.WillFormNewInitData;
import com.talletia.bestwill.dialogfragment.TipsDialogFragment;
import com.talletia.bestwill.requestbody.UniversityGroupRequest;

import adapter.UniversityGroupAdapter;

import java.util.ArrayList;
import java.util.List;

import event.UniversityListEvent;

import presenter.UniversityGroupPresenter;

import view.UniversityGroupView;

import util.ActivityStack;
import util.ToastUtils;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the presenter's view callback (showGroups) and as the adapter's selection
 * listener (onItemSelected).
 */
public class UniversityGroupActivity extends NewBaseActivity implements UniversityGroupView,
        UniversityGroupAdapter.OnItemSelectedListener{

    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_school_type)
    TextView tv_school_type;
    @BindView(R.id.iv_school_logo)
    ImageView iv_school_logo;
    @BindView(R.id.tv_school_is985)
    TextView tv_school_is985;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.view_school_is985)
    View view_school_is985;
    @BindView(R.id.tv_school_is211)
    TextView tv_school_is211;
    @BindView(R.id.view_school_is211)
    View view_school_is211;
    @BindView(R.id.tv_school_isDoubleTop)
    TextView tv_school_isDoubleTop;
    @BindView(R.id.view_school_isDoubleTop)
    View view_school_isDoubleTop;
    @BindView(R.id.tv_school_nature)
    TextView tv_school_nature;
    @BindView(R.id.view_school_nature)
    View view_school_nature;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Built from an Intent extra in initData, and initPresenter rewrites its category before it is
     * sent.
     */
    public UniversityGroupRequest request;
    public UniversityGroupPresenter presenter;
    public UniversityGroupAdapter adapter;
    public WillFormNewInitData willFormInitData;
    /**
     * Source of the header, and its new badge is also reused as the badge of the saved pick.
     */
    public Universitys universitys;
    /**
     * Created on first use and reused on later back presses.
     */
    public TipsDialogFragment tipsDialog;

    public static UniversityGroupAdapter getAdapter(UniversityGroupActivity universityGroupActivity) {
        return universityGroupActivity.adapter;
    }

    public static void showAddDialog(UniversityGroupActivity universityGroupActivity) {
        universityGroupActivity.showAddToWishDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_university_group;
    }

    @Override
    public void initData() {
        tv_titlename.setText("意向院校");
        // The extra keys must match the ones the caller put in; the Universitys extra is required
        // because bindUniversity reads it straight away.
        willFormInitData =
                (WillFormNewInitData) getIntent().getSerializableExtra("willFormNewInitData");
        request =
                (UniversityGroupRequest) getIntent().getSerializableExtra("UniversityGroupRequest");
        universitys = (Universitys) getIntent().getSerializableExtra("Universitys");
        bindUniversity(universitys);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given this activity, which implements its OnItemSelectedListener, so row
        // taps land in onItemSelected.
        adapter = new UniversityGroupAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setUniversityList(willFormInitData);
    }

    @Override
    public void initListener() {
        // On back, offer to add the group to the wish list if any of its majors is picked
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ticked major only counts inside a selected group, so ticks in unselected
                // groups do not trigger the dialog.
                List<UniversityGroupData> list = adapter.getData();
                boolean isSelectMajor = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        UniversityGroupData data = list.get(i);
                        if (data.getMajorEnrollPlan() != null
                                && data.getMajorEnrollPlan().size() > 0) {
                            for (int j = 0; j < data.getMajorEnrollPlan().size(); j++) {
                                if (data.getMajorEnrollPlan().get(j).isSelect()) {
                                    isSelectMajor = true;
                                }
                            }
                        }
                    }
                }
                // With at least one ticked major the user is asked whether to save; otherwise the
                // screen closes without posting anything.
                if (isSelectMajor) {
                    showAddDialog(UniversityGroupActivity.this);
                } else {
                    finish();
                }
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves without asking; unlike back, it shows a toast and stays open when no
                // selected group qualifies.
                saveSelectedMajors();
            }
        });
    }

    @Override
    public void initPresenter() {
        // Every ';' in the category becomes '+', so "A;B" is sent as "A+B". The presenter must
        // already exist here, so initView has to run before this method.
        String category = request.getCategory().replace(";", "+");
        request.setCategory(category);
        presenter.loadGroups(request);
    }

    @Override
    public void initView() {
        presenter = new UniversityGroupPresenter(this);
    }

    /**
     * Turns the selected group into a UniversityList and hands it back through EventBus. A
     * selected group whose probability is exactly "0%" is skipped, and if no selected group passes
     * that test a toast is shown and the screen stays open.
     */
    public void saveSelectedMajors() {
        boolean haveMajor = false;
        List<UniversityGroupData> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                UniversityGroupData data = adapter.getItem(i);
                if (!data.getProbability().equals("0%")) {
                    haveMajor = true;
                    UniversityList universityList = new UniversityList();
                    universityList.setUniversityName(data.getUniversityName());
                    universityList.setGroupCode(data.getGroupCode());
                    universityList.setProbability(data.getProbability());
                    universityList.setUniversityCode(data.getUniversityCode());
                    universityList.setCategory(data.getCategory());
                    // The badge comes from the header university, not from the group row.
                    universityList.setBadge(universitys.getNewBadge());
                    ArrayList<MajorsList> selectMajorsList = new ArrayList<>();
                    ArrayList<MajorEnrollPlanList> majorEnrollPlanList =
                            data.getMajorEnrollPlan();
                    // A null major list is tolerated here and simply yields no majors.
                    for (int j = 0; majorEnrollPlanList != null && j < majorEnrollPlanList.size(); j++) {
                        if (majorEnrollPlanList.get(j).isSelect()) {
                            selectMajorsList.add(new MajorsList(
                                    majorEnrollPlanList.get(j).getMajorName(),
                                    majorEnrollPlanList.get(j).getMajorCode()));
                        }
                    }
                    // Majors are set only when at least one was ticked; otherwise setMajors is
                    // never called on this UniversityList.
                    if (selectMajorsList.size() > 0) {
                        universityList.setMajors(selectMajorsList);
                    }
                    EventBus.getDefault().post(new UniversityListEvent(universityList));
                    // After the event is posted, both IntendedUniversitiesActivity, looked up on
                    // the activity stack, and this screen are finished.
                    ActivityStack.getInstance()
                            .finishActivity(ActivityStack.getInstance()
                                    .getActivity(IntendedUniversitiesActivity.class));
                    // finish() does not leave the loop, so each qualifying selected group would be
                    // posted; onItemSelected keeps that to one.
                    finish();
                }
            }
        }
        if (!haveMajor) {
            ToastUtils.showShortToast("没有选择专业~");
        }
    }

    /**
     * Each flag shows its label and separator only when it equals 1; any other value hides both.
     */
    public final void bindUniversity(Universitys universitys) {
        tv_school_name.setText(universitys.getName());
        tv_school_type.setText(universitys.getType());
        // The placeholder icon is shown until the badge image has loaded.
        Glide.with(getBaseContext()).load(universitys.getNewBadge())
                .placeholder(R.drawable.ic_launcher).into(iv_school_logo);
        if (universitys.getIs985() == 1) {
            tv_school_is985.setVisibility(View.VISIBLE);
            view_school_is985.setVisibility(View.VISIBLE);
        } else {
            tv_school_is985.setVisibility(View.GONE);
            view_school_is985.setVisibility(View.GONE);
        }
        if (universitys.getIs211() == 1) {
            tv_school_is211.setVisibility(View.VISIBLE);
            view_school_is211.setVisibility(View.VISIBLE);
        } else {
            tv_school_is211.setVisibility(View.GONE);
            view_school_is211.setVisibility(View.GONE);
        }
        if (universitys.getIsDoubleTop() == 1) {
            tv_school_isDoubleTop.setVisibility(View.VISIBLE);
            view_school_isDoubleTop.setVisibility(View.VISIBLE);
        } else {
            tv_school_isDoubleTop.setVisibility(View.GONE);
            view_school_isDoubleTop.setVisibility(View.GONE);
        }
        String nature = universitys.getNature();
        // A null or empty nature hides the nature label together with its separator.
        if (nature == null || TextUtils.equals("", nature)) {
            tv_school_nature.setVisibility(View.GONE);
            view_school_nature.setVisibility(View.GONE);
        } else {
            tv_school_nature.setVisibility(View.VISIBLE);
            view_school_nature.setVisibility(View.VISIBLE);
            tv_school_nature.setText(nature);
        }
    }

    /**
     * The dialog's arguments are replaced on each call before it is shown. Confirm saves through
     * saveSelectedMajors, and cancel closes the screen without saving.
     */
    public final void showAddToWishDialog() {
        if (tipsDialog == null) {
            tipsDialog = new TipsDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("content", "是否添加到志愿表？");
        tipsDialog.setArguments(bundle);
        tipsDialog.show(getSupportFragmentManager(), "dialog");
        tipsDialog.setConfirmListener(new TipsDialogFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                saveSelectedMajors();
            }
        });
        tipsDialog.setCancelListener(new TipsDialogFragment.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    // Only one group can be selected; the others lose their selected majors
    @Override
    public void onItemSelected(int position) {
        // Example: with three groups and position 1, group 1 is selected, while groups 0 and 2 are
        // deselected and their majors unticked. Only the rows that had a non-empty major list are
        // refreshed here; the tapped row itself is not notified.
        List<UniversityGroupData> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            UniversityGroupData data = list.get(i);
            if (i == position) {
                data.setSelect(true);
            } else {
                data.setSelect(false);
                ArrayList<MajorEnrollPlanList> majorEnrollPlanList = data.getMajorEnrollPlan();
                if (majorEnrollPlanList != null && majorEnrollPlanList.size() > 0) {
                    for (int j = 0; j < majorEnrollPlanList.size(); j++) {
                        majorEnrollPlanList.get(j).setSelect(false);
                    }
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void showGroups(UniversityGroupList groupData) {
        // The loaded groups replace the adapter's current list.
        adapter.setList(groupData.getData());
    }
}
