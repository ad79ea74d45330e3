/*
 * Shows a teacher card built from a RecommendListData passed as a Serializable argument under the
 * key "RecommendListData". initData reads that argument into recommendData, and the view hooks
 * from BaseListFragment are left empty.
 */
package com.talletia.bestwill.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talletia.bestwill.R;
import com.talletia.bestwill.bean.RecommendListData;

import base.BaseListFragment;

public class TeacherCardFragment extends BaseListFragment {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.tv_service_persion)
    TextView tvServicePersion;

    @BindView(R.id.tv_duce_question)
    TextView tvDuceQuesion;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.tv_titile)
    TextView tvTitile;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Set in initData; stays null until then.
     */
    public RecommendListData recommendData;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_card;
    }

    @Override
    public void initData() {
        // getArguments() returns null when no arguments were set, which makes this line throw; a
        // missing key yields null.
        recommendData = (RecommendListData) getArguments().getSerializable("RecommendListData");
    }

    @Override
    public void initView() {}

    @Override
    public void initListener() {}

    @Override
    public void loadData() {}

    @OnClick({R.id.ll_teacher_card_container})
    public void onClick() {

    }
}
