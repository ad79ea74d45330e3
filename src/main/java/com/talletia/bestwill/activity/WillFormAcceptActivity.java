/*
 * Shows a student's submitted will form together with the experts it was sent to. initData reads
 * the passed WillFormList, keeps its expert infos, and asks WillFormEditPresenter to load both the
 * form and the per-expert edit section for the logged-in student. The presenter answers through
 * the AcceptView callbacks showWillFormDetails, showEmptyView and showExpertEditInfo. The loaded
 * form is kept in willForm, which decides whether the details screen can open and is passed on to
 * the audit screen. Every child started here for a result uses request code 0, and a RESULT_OK
 * from one makes this screen return RESULT_OK and close too.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.ExpertEditInfo;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.bean.WillFormList;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.ExpertAdapter2;
import app.adapter.TagAdapter;
import app.adapter.UniversityNameAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.WillFormEditPresenter;
import util.SpUtils;
import view.AcceptView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class WillFormAcceptActivity extends BaseActivity implements AcceptView {

    public RecyclerView categoryList;
    public TextView nameText;
    public TextView scoreText;
    public TextView yearText;
    public TextView studentsText;
    public TextView enrollTypeText;
    public TextView dateText;
    public RecyclerView universityGrid;
    public RecyclerView expertList;

    public CardView detailsCard;
    public ImageButton backButton;

    /**
     * Expert infos carried by the incoming WillFormList; handed to ExpertAdapter2 together with
     * the presenter's edit info once that arrives.
     */
    public List<WillFormList.WillFormExpertInfosBean> expertInfos;

    public LinearLayout emptyLayout;

    /**
     * Stays null until showWillFormDetails runs; while null, tapping the card does nothing and the
     * audit screen gets no willForm extra.
     */
    public WillFormDetails willForm;

    @Override
    public void initData() {
        Intent intent = getIntent();
        SpUtils prefs = new SpUtils(this);
        WillFormEditPresenter presenter = new WillFormEditPresenter(this);
        int studentId = prefs.getInt("USER_ID");
        int position = intent.getIntExtra("position",-1);

        // The caller must supply the "willFormList" extra, because it is cast and dereferenced at
        // once; its form id keys both presenter requests.
        WillFormList willFormList = (WillFormList) intent.getSerializableExtra("willFormList");
        int makeWillFormId = willFormList.getWillForm().getId();
        expertInfos =  willFormList.getWillFormExpertInfos();
        presenter.loadItem(makeWillFormId);

        // The student id comes from the stored "USER_ID" preference. The loading indicator shown
        // next is hidden by showWillFormDetails or showEmptyView, not by showExpertEditInfo.
        presenter.loadSection(studentId,makeWillFormId);
        showLoading2();
    }

    @Override
    public void initViews() {
        nameText = findViewById(R.id.textView69);
        scoreText = findViewById(R.id.textView70);
        yearText = findViewById(R.id.textView74);
        studentsText = findViewById(R.id.textView72);
        enrollTypeText = findViewById(R.id.textView66);
        dateText = findViewById(R.id.textView65);
        universityGrid = findViewById(R.id.rv_recommend_receive);
        expertList = findViewById(R.id.rec_expert);
        detailsCard = findViewById(R.id.card);
        backButton = findViewById(R.id.imageButton4);
        emptyLayout = findViewById(R.id.linearLayout35);
        categoryList = findViewById(R.id.rv_recommend_category);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_will_form_accept);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the only one used for children here, so a successful result from any
        // details screen is passed up to this screen's caller and this screen closes.
        if(requestCode == 0 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if(view == detailsCard){
            openWillFormDetails();
        }else if(view == backButton){
            finish();
        }
    }

    /**
     * Opens the details in plain student mode. The willForm guard makes this a no-op until the
     * details have loaded.
     */
    public final void openWillFormDetails(){
        if (willForm != null){
            Intent intent = new Intent(this,WillFormDetailsActivity.class);
            intent.putExtra("type","student_normal");
            intent.putExtra("willFormId",willForm.getId());
            startActivityForResult(intent,0);
        }

    }

    @Override
    public void showWillFormDetails(final WillFormDetails willFormDetails) {
        hideLoading2();

        willForm = willFormDetails;

        nameText.setText(willFormDetails.getWillFormName());
        scoreText.setText(String.valueOf(willFormDetails.getScore()));
        yearText.setText(String.valueOf(willFormDetails.getYear()));
        studentsText.setText(willFormDetails.getStudents());
        enrollTypeText.setText(willFormDetails.getEnrollType());


        // Categories arrive as one semicolon-separated string: "a;b" becomes two tags, and a
        // string with no semicolon becomes one tag. The list is copied into an ArrayList before it
        // reaches the adapter.
        ArrayList<String> categoryArray = new ArrayList<>(Arrays.asList(willFormDetails.getCategory().split(";")));
        categoryList.setLayoutManager(new MyLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        TagAdapter adapter =new TagAdapter(this,categoryArray,"#242424");
        categoryList.setAdapter(adapter);


        // The create time is treated as epoch milliseconds and formatted as year/month/day with
        // slashes, using the device's default time zone.
        Date date = new Date(willFormDetails.getCreateTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

        dateText.setText(format.format(date));

        // Only the first group's universities are shown, in a two-column grid, so
        // getWillFormGroups must not be empty. The view-more callback opens the same
        // student_normal details screen as the card.
        final UniversityNameAdapter universityAdapter = new UniversityNameAdapter(this,willFormDetails.getWillFormGroups().get(0).getUniversitys());
        universityGrid.setLayoutManager(new GridLayoutManager(this,2));
        universityGrid.setAdapter(universityAdapter);
        universityAdapter.setClickListener(new UniversityNameAdapter.OnViewMoreListener() {
            @Override
            public void onViewMore() {
                if(willFormDetails!=null){
                    Intent intent = new Intent(WillFormAcceptActivity.this, WillFormDetailsActivity.class);
                    intent.putExtra("willFormId", willFormDetails.getId());
                    intent.putExtra("type", "student_normal");
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    @Override
    public void showEmptyView() {
        hideLoading2();
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showExpertEditInfo(final ExpertEditInfo result) {
        // Merges the presenter's per-expert edit info with the expertInfos taken from the intent.
        // Divider orientation 1 is DividerItemDecoration.VERTICAL.
        ExpertAdapter2 adapter2 = new ExpertAdapter2(this,result.getWillFormExpertInfoInfo(),expertInfos);
        expertList.setLayoutManager(new LinearLayoutManager(this));
        expertList.addItemDecoration(new DividerItemDecoration(this,1));
        expertList.setAdapter(adapter2);
        adapter2.setListener(new ExpertAdapter2.OnExpertClickListener() {
            @Override
            public void onExpertClick(int position,String expertName) {

                // The row's isEdited flag picks the destination. With 1, the row's own willFormId
                // opens in student_edit mode with both messages and names. With 0, the audit
                // screen opens. Any other value does nothing.
                int flag = result.getWillFormExpertInfoInfo().get(position).getIsEdited();
                if(flag == 1){
                    Intent intent = new Intent(WillFormAcceptActivity.this,WillFormDetailsActivity.class);
                    intent.putExtra("willFormId",result.getWillFormExpertInfoInfo().get(position).getWillFormId());
                    intent.putExtra("type","student_edit");
                    intent.putExtra("studentName",result.getWillFormExpertInfoInfo().get(position).getName());
                    intent.putExtra("studentMessage",result.getWillFormExpertInfoInfo().get(position).getStudentsMessage());
                    intent.putExtra("teacherName",expertName);
                    intent.putExtra("teacherMessage",result.getWillFormExpertInfoInfo().get(position).getExpertMessgae());
                    startActivityForResult(intent,0);
                }else if( flag == 0){
                    Intent intent = new Intent(WillFormAcceptActivity.this,WillFormAuditActivity.class);
                    // The audit screen gets the top-level will form id from the edit info and
                    // reads all its displayed fields from the willForm extra, which is left out if
                    // the details have not loaded. It is started without a result, so returning
                    // from it never triggers onActivityResult.
                    intent.putExtra("willFormId",result.getWillFormId());
                    intent.putExtra("teacherName",expertName);
                    intent.putExtra("studentMessage",result.getWillFormExpertInfoInfo().get(position).getStudentsMessage());

                    if(willForm!=null){
                        intent.putExtra("willForm",willForm);
                    }
                    startActivity(intent);
                }



            }
        });

    }
}
