/*
 * Lets the student pick one expert from a paged list and then go on to the message screen.
 * initData loads page 1 for the stored student origin through ExpertSelectPresenter. Its callbacks
 * showExperts, showEmpty and hideLoading append rows and reset the paging flags. Reaching the end
 * of the list asks for the next page only when the last reply had data and no request is pending.
 * The chosen expert, plus the pushRequest, form details and id passed in, go to
 * WillFormMessageActivity, and a RESULT_OK from it closes this screen with RESULT_OK.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.Expert;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.WillFormSaveRequest;

import app.adapter.ExpertAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import presenter.ExpertSelectPresenter;
import util.SpUtils;
import view.ExpertListView;

import java.util.ArrayList;

public class WillFormExpertActivity extends BaseActivity implements ExpertListView{

    public RecyclerView expertList;
    public Button submitButton;
    public ImageButton backButton;

    public LinearLayout contentLayout;

    /**
     * Backing list shared with expertAdapter. Pages are appended to it in place, so the adapter
     * must keep this same instance.
     */
    public ArrayList<Expert> experts;
    /**
     * -1 means no expert is chosen; goToMessage will not continue in that state.
     */
    public int selectedIndex = -1;
    public WillFormSaveRequest pushRequest;
    public ExpertAdapter expertAdapter;
    public int willFormId;
    public WillFormDetails willForm;

    /**
     * True only after a page arrived with data. showEmpty and hideLoading clear it, which stops
     * any further paging.
     */
    public boolean loading;
    /**
     * Next page to request; starts at 1 and goes up by one per load-more request.
     */
    public int page = 1;
    /**
     * True while a request is pending, so repeated reach-end events cannot ask for the same page
     * twice.
     */
    public boolean loadingMore;

    public SpUtils prefs;
    public ExpertSelectPresenter presenter;

    public LinearLayout bottomLayout;

    @Override
    public void initData() {
        experts  = new ArrayList<>();

        expertList.setLayoutManager(new LinearLayoutManager(this));
        expertList.addItemDecoration(new DividerItemDecoration(this,1));
        // The adapter is built on the still-empty experts list, so later addAll plus
        // notifyDataSetChanged is enough to show new rows.
        expertAdapter = new ExpertAdapter(this,experts,selectedIndex);
        expertList.setAdapter(expertAdapter);

        prefs = new SpUtils(this);

        presenter = new ExpertSelectPresenter(this,this);
        // Falls back to a fixed default origin string when none is stored; the same lookup is
        // repeated for each later page.
        String studentOrigin = prefs.getString("STUDENTS_ORIGIN","广东");
        presenter.requestData(studentOrigin,page);
        // Marks page 1 as pending. Until showExperts sets loading, reach-end events are ignored
        // anyway.
        loadingMore = true;
        showLoading2();

        Intent intent = getIntent();
        willFormId = intent.getIntExtra("willFormId",-1);
        pushRequest = (WillFormSaveRequest) intent.getSerializableExtra("pushRequest");

        willForm = (WillFormDetails) intent.getSerializableExtra("willFormDetails");

    }

    @Override
    public void initViews() {
        expertList = findViewById(R.id.rv_willform_expert);
        submitButton = findViewById(R.id.button12);
        backButton = findViewById(R.id.imageButton4);
        contentLayout = findViewById(R.id.linearLayout35);
        bottomLayout = findViewById(R.id.linearLayout25);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_will_form_expert);
        MyApplication.getInstance().addActivity(this);
    }

    /**
     * Uses expertAdapter, so it depends on initData having created the adapter first.
     */
    @Override
    public void initListeners() {
        expertAdapter.setItemClickListener(new ExpertAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectExpert(position,experts);
            }
        });

        expertAdapter.setReachEndListener(new ExpertAdapter.OnReachEndListener() {
            @Override
            public void onReachEnd() {
                // Example: after page 1 returns rows, loading is true and loadingMore is false, so
                // reaching the end requests page 2 and sets loadingMore until the reply. An empty
                // reply clears loading, and paging stops for good.
                if(loading&& !loadingMore){
                    //加载更多
                    page++;
                    String studentOrigin = prefs.getString("STUDENTS_ORIGIN","广东");
                    presenter.requestData(studentOrigin,page);
                    loadingMore = true;
                }
            }
        });
    }

    public final void selectExpert(int position,ArrayList<Expert> experts){
        // Tapping the row that is already selected keeps it selected and does nothing else.
        if(position!=selectedIndex){
            selectedIndex = position;
            expertAdapter.setSelectedPosition(position);
            int expertId = experts.get(position).getId();
            double price = experts.get(position).getPrice();
        }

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
        if(requestCode == 0 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void goToMessage(){
        // With no choice made, only a short toast appears and nothing is started.
        if(selectedIndex == -1){
            Toast.makeText(this,"请选择一位老师",Toast.LENGTH_SHORT).show();
        }else{
            // The price is sent as its own extra alongside the whole Expert object. Request code 0
            // ties the message screen's result back to onActivityResult.
            double price = experts.get(selectedIndex).getPrice();
            Intent intent = new Intent(this,WillFormMessageActivity.class);
            intent.putExtra("expert",experts.get(selectedIndex) );
            intent.putExtra("pushRequest",pushRequest);
            intent.putExtra("willFormDetails",willForm);
            intent.putExtra("willFormId",willFormId);
            intent.putExtra("price",price);
            startActivityForResult(intent,0);
        }
    }


    @Override
    public void onClick(View view) {
        if(view == submitButton){
            goToMessage();
        }else if(view == backButton){
            finish();
        }
    }

    /**
     * Ends paging just like showEmpty, and is the only place in this class that makes
     * contentLayout visible.
     */
    @Override
    public void hideLoading() {
        hideLoading2();
        contentLayout.setVisibility(View.VISIBLE);

        loading = false;
        loadingMore = false;

    }

    @Override
    public void showExperts(ArrayList<Expert> expertInfos) {
        hideLoading2();
        loading = true;
        loadingMore = false;
        // Appends instead of replacing so earlier pages stay in the list; notifyDataSetChanged
        // then redraws the whole list.
        experts.addAll(expertInfos);
        expertAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        hideLoading2();

        loading = false;
        loadingMore = false;
    }
}
