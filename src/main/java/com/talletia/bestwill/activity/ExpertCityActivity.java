/*
 * Lets the user pick one service city from a list and returns it to the caller. initData searches
 * with the stored student origin through ListPresenter2, and the matching names arrive in
 * showKeywords, which builds the list. Taps update selectedIndex. Confirm returns that city under
 * "city" with RESULT_OK, and refuses when nothing has been tapped.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OptionAdapter3;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import java.util.List;

import presenter.ListPresenter2;

import androidx.recyclerview.widget.DividerItemDecoration;

import util.SpUtils;
import util.StringUtils;

import view.KeywordView;

public class ExpertCityActivity extends BaseActivity implements KeywordView {

    //顶部返回键
    public ImageButton backButton;

    public RecyclerView cityList;

    /**
     * -1 means no city has been tapped yet. Confirm checks for this value.
     */
    public int selectedIndex = -1;

    public Button confirmButton;

    public List<String> cityNames;

    public TextView originText;

    /**
     * The "city" extra from the caller. It only decides which row starts highlighted.
     */
    public String initialCity;

    @Override
    public void initData() {
        initialCity = getIntent().getStringExtra("city");
        ListPresenter2 presenter = new ListPresenter2(this, this);
        SpUtils preferences = new SpUtils(this);
        String origin = preferences.getString("STUDENTS_ORIGIN", "广东");
        // The origin defaults to "广东" when none is stored. The same value is shown in originText.
        presenter.search(origin);
        originText.setText(origin);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_expert_city);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.expert_city_back_button);
        cityList = findViewById(R.id.expert_city_list);
        originText = findViewById(R.id.expert_city_origin_text);
        confirmButton = findViewById(R.id.expert_city_confirm_button);
    }

    @Override
    public void showKeywords(List<String> keywords) {
        cityNames = keywords;
        cityList.setLayoutManager(new LinearLayoutManager(this));
        cityList.addItemDecoration(new DividerItemDecoration(this, 1));
        final OptionAdapter3 adapter = new OptionAdapter3(this, keywords, selectedIndex);
        // Preselection only changes the adapter's highlight, and selectedIndex keeps its value.
        // The loop does not stop at the first match, so the last one wins: with ["A","B","A"] and
        // initialCity "A", row 2 is highlighted.
        if(keywords != null && !StringUtils.isBlank(initialCity)){
            for(int i = 0 ; i < keywords.size(); i++){
                if(keywords.get(i).equals(initialCity)){
                    adapter.setSelectedIndex(i);
                }
            }
        }
        cityList.setAdapter(adapter);
        adapter.setClickListener(new OptionAdapter3.OnOptionClickListener(){
            @Override
            public void onItemClick(int position) {
                // Stored in the activity, because confirm reads selectedIndex, not the adapter.
                selectedIndex = position;
                adapter.setSelectedIndex(selectedIndex);
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if(v == confirmButton){
            if(selectedIndex == -1){
                Toast.makeText(this, "请选择一个服务城市", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                // cityNames is the list showKeywords received, so the index refers to the same
                // rows the user saw.
                intent.putExtra("city", cityNames.get(selectedIndex));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //界面暂停时友盟统计
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //界面继续时友盟统计
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
