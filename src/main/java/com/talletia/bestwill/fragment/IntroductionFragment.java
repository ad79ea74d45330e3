/*
 * Shows a major's introduction texts, taken from the fragment arguments, and lets the user share
 * the major overview. initView copies five argument strings into the bound text views. A tap on
 * the share icon asks SharePresenter2 for share content under the key "专业概况". showShareData then
 * builds the share link and passes it to the hosting MajorDetailActivity's dialog. loadData
 * fetches nothing, because all of the text arrives with the arguments.
 */
package com.talletia.bestwill.fragment;

import network.ServerHost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talletia.bestwill.R;
import com.talletia.bestwill.activity.MajorDetailActivity;
import com.talletia.bestwill.bean.ShareDataBean;

import base.BaseFragment;

import presenter.SharePresenter2;

import view.ShareResultView;

/**
 * 专业介绍
 */
public class IntroductionFragment extends BaseFragment implements ShareResultView {

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_educationGoal)
    TextView tv_educationGoal;

    public SharePresenter2 presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introducation;
    }

    @Override
    public void initView() {
        // The arguments are required. A key that is absent gives null, and TextView shows null as
        // empty text.
        String introduction = getArguments().getString("summary");
        tv1.setText(introduction);

        String educationRequire = getArguments().getString("educationRequire");
        tv2.setText(educationRequire);

        String mainCourse = getArguments().getString("mainCourse");
        tv3.setText(mainCourse);

        String courseRequire = getArguments().getString("courseRequire");
        tv4.setText(courseRequire);

        String educationGoal = getArguments().getString("educationGoal");
        tv_educationGoal.setText(educationGoal);
    }

    @Override
    public void initListener() {
        //专业分享
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadShare("专业概况");
            }
        });
    }

    @Override
    public void loadData() {

    }


    @Override
    public void initPresenter() {
        presenter = new SharePresenter2(IntroductionFragment.this);
    }

    @Override
    public void showShareData(ShareDataBean shareDataBean) {
        // getActivity returns null once the fragment is detached, so a late share result is
        // dropped. The cast assumes the host is MajorDetailActivity.
        MajorDetailActivity parentAct = (MajorDetailActivity) getActivity();
        if (parentAct != null) {
            // The query joins the inherited students and userId values, the level and name from
            // the host's majorInfo, and the fixed key "专业概况". The values are concatenated as they
            // are, with no URL encoding.
            String shareIntroUrl = ServerHost.url("https://share.example/h5/index.html#/majorOverview?") +
                    "students=" + students + "&level=" + parentAct.majorInfo.getLevel() + "&majorName="
                    + parentAct.majorInfo.getMajorName() + "&userId=" + userId + "&key=" + "专业概况";
            parentAct.showShareDialog(parentAct.majorInfo.getMajorName(), shareDataBean.getContent(), shareDataBean.getImg(), shareIntroUrl);
        }
    }
}
