/*
 * Lets the student pick up to six areas from a fixed list of names shown as chips in a four-column
 * grid. initData loads the saved selection from SpUtils, hands the names and the selection to
 * ChipAdapter, and toggles a name on each chip tap. Confirm saves the selection under
 * STUDENTS_AREA and returns it to the caller with searchType "area", while back closes without
 * saving.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChipAdapter;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

import util.SpUtils;

/**
 * 学生-设置地区
 */
public class StudentsAreaActivity extends BaseActivity {

    /**
     * The tap handler and confirm both use this list; it is loaded from preferences in initData.
     */
    private List<String> selectedAreas;
    private SpUtils prefs;
    /**
     * Chip positions index into this array, so reordering it changes which name each chip stands
     * for.
     */
    private final String[] areaNames = new String[]{"广东", "广西", "湖南", "湖北", "河南", "河北", "山东", "山西",
            "四川", "贵州", "重庆", "云南", "江西", "安徽", "福建", "海南", "辽宁", "吉林", "黑龙江", "陕西", "内蒙古",
            "宁夏", "青海", "江苏", "甘肃", "新疆", "天津", "北京", "浙江", "上海", "西藏", "台湾", "香港", "澳门"};

    //views
    private ImageButton backButton;
    private Button confirmButton;
    private RecyclerView areaList;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_students_area);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.ib_area_back);
        areaList = findViewById(R.id.rv_area);
        confirmButton = findViewById(R.id.btn_confirm);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        prefs = new SpUtils(this);
        selectedAreas = prefs.getStringList("STUDENTS_AREA");
        areaList.setLayoutManager(new GridLayoutManager(this, 4));
        ChipAdapter adapter = new ChipAdapter(this, areaNames, selectedAreas);
        areaList.setAdapter(adapter);
        adapter.setListener(new ChipAdapter.ChipClickListener() {
            @Override
            public void onItemClick(int position) {
                String name = areaNames[position];
                // Tapping a chosen name removes it. A new name is added only while fewer than six
                // are chosen, so with six chosen a seventh tap only shows the toast.
                if (selectedAreas.contains(name)) {
                    selectedAreas.remove(name);
                } else if (selectedAreas.size() >= 6) {
                    Toast.makeText(StudentsAreaActivity.this, "最多选择六个地区", Toast.LENGTH_SHORT).show();
                } else {
                    selectedAreas.add(name);
                }
                // Redraws every chip after each tap.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == confirmButton) {
            // The cast below needs getStringList to return an ArrayList; any other List type would
            // throw ClassCastException here.
            prefs.putStringList("STUDENTS_AREA", selectedAreas);
            Intent intent = new Intent();
            intent.putExtra("searchType", "area");
            intent.putStringArrayListExtra("nameList", (ArrayList<String>) selectedAreas);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
