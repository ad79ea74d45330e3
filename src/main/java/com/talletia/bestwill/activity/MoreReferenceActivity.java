/*
 * Shows a screen of up to three titled article sections for the category passed in the "type"
 * extra. initData picks the three section labels from that category and asks ReferenceRepository
 * for the list behind each non-empty label. The repository answers through the ReferenceView
 * callbacks showFirstList, showSecondList and showThirdList, and each one fills or hides its own
 * section. Tapping a section header opens SpecialNewsActivity for that category and label. The
 * shared referenceType field ties the requests, adapters and header clicks to one category, and
 * initData needs the views that initViews finds.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.SpecialNews;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import java.util.ArrayList;

import app.adapter.SpecialNewsAdapter2;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.ReferenceRepository;
import util.SpUtils;
import view.ReferenceView;

public class MoreReferenceActivity extends BaseActivity implements ReferenceView {
    private LinearLayout firstItemLayout;
    private LinearLayout secondItemLayout;
    private LinearLayout thirdItemLayout;
    private TextView firstTitleView;
    private TextView secondTitleView;
    private TextView thirdTitleView;
    private RecyclerView firstRecyclerView;
    private RecyclerView secondRecyclerView;
    private RecyclerView thirdRecyclerView;
    private TextView titleView;
    private ImageButton backButton;

    private LinearLayout firstSectionLayout;
    private LinearLayout secondSectionLayout;
    private LinearLayout thirdSectionLayout;

    /**
     * Category string from the launching intent's "type" extra. It is the module sent with every
     * list request, and the module handed to each adapter and to SpecialNewsActivity.
     */
    private String referenceType;

    @Override
    public void initViews() {
        titleView=findViewById(R.id.tv_reference_title);
        backButton=findViewById(R.id.ib_reference_back);

        firstItemLayout=findViewById(R.id.ll_reference_item1);
        secondItemLayout=findViewById(R.id.ll_reference_item2);
        thirdItemLayout=findViewById(R.id.ll_reference_item3);

        firstTitleView=findViewById(R.id.tv_reference_label1);
        secondTitleView=findViewById(R.id.tv_reference_label2);
        thirdTitleView=findViewById(R.id.tv_reference_label3);

        firstRecyclerView=findViewById(R.id.rv_reference_list1);
        secondRecyclerView=findViewById(R.id.rv_reference_list2);
        thirdRecyclerView=findViewById(R.id.rv_reference_list3);

        firstSectionLayout=findViewById(R.id.ll_reference_content1);
        secondSectionLayout=findViewById(R.id.ll_reference_content2);
        thirdSectionLayout=findViewById(R.id.ll_reference_content3);
    }

    @Override
    public void showSecondList(ArrayList<SpecialNews> list) {
        hideLoading2();
        if(list!=null&&list.size()!=0){
            secondRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            secondRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
            secondRecyclerView.setAdapter(new SpecialNewsAdapter2(this,list,referenceType));
        }else secondSectionLayout.setVisibility(View.GONE);
    }

    @Override
    public void showThirdList(ArrayList<SpecialNews> list) {
        hideLoading2();
        if(list!=null&&list.size()!=0){
            thirdRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            thirdRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
            thirdRecyclerView.setAdapter(new SpecialNewsAdapter2(this,list,referenceType));
        }else thirdSectionLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        hideLoading2();
        Toast.makeText(this,"网络错误，请检查网络后重试",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFirstList(ArrayList<SpecialNews> list) {
        hideLoading2();
        if(list!=null&&list.size()!=0){
            firstRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            firstRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
            firstRecyclerView.setAdapter(new SpecialNewsAdapter2(this,list,referenceType));
        }else firstSectionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if(view==backButton) finish();
        else if(view==firstItemLayout){
            Intent intent=new Intent(this,SpecialNewsActivity.class);
            intent.putExtra("module",referenceType);
            intent.putExtra("className",firstTitleView.getText().toString().trim());
            startActivity(intent);
        }else if(view==secondItemLayout){
            Intent intent=new Intent(this,SpecialNewsActivity.class);
            intent.putExtra("module",referenceType);
            intent.putExtra("className",secondTitleView.getText().toString().trim());
            startActivity(intent);
        }else if(view==thirdItemLayout){
            Intent intent=new Intent(this,SpecialNewsActivity.class);
            intent.putExtra("module",referenceType);
            intent.putExtra("className",thirdTitleView.getText().toString().trim());
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The title shows the raw category. Each recognised category maps to its own labels: most
        // set all three, but the military/police branch sets only two, so the third label keeps
        // its layout text and is hidden below if that text is empty.
        Intent intent=getIntent();
        referenceType=intent.getStringExtra("type");
        titleView.setText(referenceType);
        if(TextUtils.equals(referenceType,"备考提分")){
            firstTitleView.setText("学霸经验");
            secondTitleView.setText("家长助考");
            thirdTitleView.setText("第三方合作");
        }else if(TextUtils.equals(referenceType,"心理减压")||TextUtils.equals(referenceType,"学业规划")){
            firstTitleView.setText("基本知识");
            secondTitleView.setText("常见问题");
            thirdTitleView.setText("名师释疑");
        }else if(TextUtils.equals(referenceType,"新高考")){
            firstTitleView.setText("政策资讯");
            secondTitleView.setText("新高考选科");
            thirdTitleView.setText("名师释疑");
        }else if(TextUtils.equals(referenceType,"军警公安")){
            firstTitleView.setText("军事院校");
            secondTitleView.setText("公安院校");
        }else if(TextUtils.equals(referenceType,"定向免费")){
            firstTitleView.setText("免费师范生");
            secondTitleView.setText("免费医学生");
            thirdTitleView.setText("定向生");
        }else if(TextUtils.equals(referenceType,"专项计划")){
            firstTitleView.setText("国家专项");
            secondTitleView.setText("地方专项");
            thirdTitleView.setText("高校专项");
        }

        SpUtils spUtils=new SpUtils(this);
        ReferenceRepository repository=new ReferenceRepository(this);
        // The student origin falls back to "广东" when none is stored, and it goes with every
        // section request.
        String origin=spUtils.getString("STUDENTS_ORIGIN","广东");
        //没有分类名的栏目直接隐藏，不再请求
        String label=firstTitleView.getText().toString().trim();
        // Because an unlabeled section is hidden here and never requested, no callback ever
        // arrives for it.
        if(TextUtils.isEmpty(label)){
            firstSectionLayout.setVisibility(View.GONE);
        }else{
            repository.loadFirstList(origin,referenceType,label);
        }
        label=secondTitleView.getText().toString().trim();
        if(TextUtils.isEmpty(label)){
            secondSectionLayout.setVisibility(View.GONE);
        }else{
            repository.loadSecondList(origin,referenceType,label);
        }
        label=thirdTitleView.getText().toString().trim();
        if(TextUtils.isEmpty(label)){
            thirdSectionLayout.setVisibility(View.GONE);
        }else{
            repository.loadThirdList(origin,referenceType,label);
        }
        // One loading indicator covers all the requests. Each callback, whether it succeeds or
        // fails, calls hideLoading2.
        showLoading2();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_more_reference);
        // Hands the activity to MyApplication.addActivity once its layout is set.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports resume and pause to the Umeng analytics agent so time spent on this screen is
        // tracked.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
