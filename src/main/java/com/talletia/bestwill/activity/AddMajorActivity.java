/*
 * Shows one university's enrollment plan rows and lets the user tick up to six majors, then writes
 * the ticks back into the UniversityList object and posts it over EventBus. The university and the
 * request come from intent extras. initView must create the UniversityPlanPresenter2 before
 * initPresenter asks it to load plans. The reply arrives in showEnrollPlan, which pre-ticks rows
 * matching majors already stored on the university. Selection state lives only in each row's
 * select flag in the adapter, which isSelectionFull counts and collectSelectedMajors reads.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.EnrollPlanAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.base.NewBaseActivity;
import com.talletia.bestwill.bean.MajorsList;
import com.talletia.bestwill.bean.UniversityEnrollPlanData;
import com.talletia.bestwill.bean.UniversityEnrollPlanList;
import com.talletia.bestwill.bean.UniversityList;
import com.talletia.bestwill.requestbody.UniversityInfoRequest;
import com.talletia.bestwill.ui.RoundImageView;

import event.UniversityListEvent;

import java.util.ArrayList;
import java.util.List;

import presenter.UniversityPlanPresenter2;

import util.StringUtils;
import util.ToastUtils;

import view.UniversityPlanView;

import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class AddMajorActivity extends NewBaseActivity implements UniversityPlanView {

    @BindView(R.id.riv)
    RoundImageView riv;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_groupid)
    TextView tv_groupid;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_titlename)
    TextView tv_titlename;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;


    /**
     * Comes in as the University extra and is changed in place: collectSelectedMajors replaces its
     * majors, and the same object is posted back.
     */
    public UniversityList university;
    public UniversityPlanPresenter2 presenter;
    /**
     * Holds the plan rows; their select flags are the only record of the current picks.
     */
    public EnrollPlanAdapter majorAdapter;
    public UniversityInfoRequest requestInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_major;
    }

    @Override
    public void initData() {
        tv_titlename.setText("选择专业");
        requestInfo = (UniversityInfoRequest) getIntent().getSerializableExtra("UniversityInfoRequest");
        // The University extra must be present, since university is dereferenced right below.
        university = (UniversityList) getIntent().getSerializableExtra("University");
        majorAdapter = new EnrollPlanAdapter();
        rcy.setLayoutManager(new LinearLayoutManager(this));
        rcy.setAdapter(majorAdapter);
        tv_name.setText(university.getUniversityName());
        tv_category.setText(university.getCategory());
        // The group code is shown inside 专业组(...); for example, code 05 gives 专业组(05).
        tv_groupid.setText("专业组(" + university.getGroupCode() + ")");
        Glide.with(getBaseContext()).load(university.getBadge()).placeholder(R.drawable.logo_rect).into(riv);
    }

    @Override
    public void initListener() {
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMajorActivity.this,UniversityDetailsActivity.class);
                // The detail screen receives only the university name, under the key name.
                intent.putExtra("name", university.getUniversityName());
                startActivity(intent);
            }
        });
        majorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                UniversityEnrollPlanData planRow = majorAdapter.getItem(position);
                //目前只支持选择6个专业
                boolean selectLimit=isSelectionFull();
                // At six picks only deselection is allowed: with six rows ticked, tapping a ticked
                // row unticks it and tapping an unticked one shows a toast. Below six, any tap
                // flips the flag.
                if (selectLimit) {
                    if (planRow.isSelect()) {
                        planRow.setSelect(false);
                    } else {
                        ToastUtils.showShortToast("最多选择6个专业");
                    }
                } else {
                    planRow.setSelect(!planRow.isSelect());
                }
                majorAdapter.notifyDataSetChanged();
            }
        });

        /**
         * @description: 确定选择的专业信息
         */
        tv_sure.setOnClickListener(new View.OnClickListener() {
            // Majors are written into university before it is posted, so the subscriber receives
            // the updated object, and then the screen closes.
            @Override
            public void onClick(View v) {
                //把专业信息加入院校对象
                collectSelectedMajors();

                //通知前一个页面
                EventBus.getDefault().post(new UniversityListEvent(university));
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        // Depends on initView having created presenter first; the plans arrive later in
        // showEnrollPlan.
        presenter.loadUniversityPlans(requestInfo);
    }

    @Override
    public void initView() {
        presenter = new UniversityPlanPresenter2(this);
    }

    @Override
    public void showEnrollPlan(UniversityEnrollPlanList resp) {
        ArrayList<UniversityEnrollPlanData> universityEnrollPlanDatas = resp.getData();

        // A null or empty reply adds nothing and leaves the list as it was.
        if (universityEnrollPlanDatas != null && universityEnrollPlanDatas.size() > 0) {
            //初始化阶段就把之前已经选择的专业选好
            ArrayList<MajorsList> majorsListArrayList = university.getMajors();
            if (majorsListArrayList != null && majorsListArrayList.size() > 0) {

                for (int i = 0; i < universityEnrollPlanDatas.size(); i++) {

                    for (int j = 0; j < majorsListArrayList.size(); j++) {
                        String code = majorsListArrayList.get(j).getMajorCode();
                        // Stored majors without a code are skipped, so a blank code never matches
                        // a plan row.
                        if (StringUtils.isBlank(code)) {
                            continue;
                        }
                        // Rows are matched to stored majors by major code alone; a stored code
                        // ticks every plan row that carries the same code.
                        if (code.equals(universityEnrollPlanDatas.get(i).getMajorCode())) {
                            universityEnrollPlanDatas.get(i).setSelect(true);
                        }
                    }
                }
            }
            // addData appends, so a second reply would add its rows after those of the first.
            majorAdapter.addData(universityEnrollPlanDatas);
        }
    }

    public void collectSelectedMajors(){
        // Builds a new list in adapter order from the ticked rows, keeping only name and code. It
        // replaces any majors stored on university, and with nothing ticked the university gets an
        // empty list.
        ArrayList<MajorsList> majorsListArrayList = new ArrayList<>();
        List<UniversityEnrollPlanData> planRows = majorAdapter.getData();
        for (int i = 0; i < planRows.size(); i++) {
            if (planRows.get(i).isSelect() == true) {
                MajorsList major = new MajorsList(planRows.get(i).getMajorName(), planRows.get(i).getMajorCode());
                majorsListArrayList.add(major);
            }
        }
        university.setMajors(majorsListArrayList);
    }



    /**
     * Counts ticked rows on each call and returns true at six or more, which the click handler
     * treats as the cap.
     */
    public boolean isSelectionFull(){
        List<UniversityEnrollPlanData> list = majorAdapter.getData();
        int selectCount=0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                selectCount++;
            }
        }
        return selectCount>=6;
    }
}
