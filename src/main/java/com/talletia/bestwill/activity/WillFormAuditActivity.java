/*
 * Read-only screen showing a will form along with the student's message to one expert. Every value
 * is filled in once in initData from intent extras and the stored nickname. Because initData
 * writes into views bound by initViews, it must run after initViews. The back button is the only
 * interaction.
 */
package com.talletia.bestwill.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.TagAdapter;
import util.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class WillFormAuditActivity extends BaseActivity {

    public TextView messageText;
    public TextView teacherNameText;
    public TextView studentNameText;
    public TextView scoreText;
    public TextView yearText;
    public TextView studentsText;
    public TextView enrollTypeText;

    public TextView dateText;
    public RecyclerView categoryList;

    public ImageButton backButton;

    @Override
    public void initData() {
        Intent intent = getIntent();
        SpUtils prefs = new SpUtils(this);

        // The "willForm" extra is required; every form field shown below is read from it.
        WillFormDetails details = (WillFormDetails) intent.getSerializableExtra("willForm");
        String teacherName = intent.getStringExtra("teacherName");
        // The student name is the logged-in user's stored nickname rather than an extra, and it is
        // empty when unset.
        String studentName = prefs.getString("USER_NICKNAME","");
        String studentMessage = intent.getStringExtra("studentMessage");

        messageText.setText(studentMessage);

        teacherNameText.setText(teacherName);

        studentNameText.setText(studentName);

        scoreText.setText(String.valueOf(details.getScore()));
        yearText.setText(String.valueOf(details.getYear()));
        studentsText.setText(details.getStudents());

        // Semicolon-separated categories become one tag each, drawn here in grey (#757575) instead
        // of the darker colour used on the accept screen.
        ArrayList<String> categoryArray = new ArrayList<>(Arrays.asList(details.getCategory().split(";")));
        categoryList.setLayoutManager(new MyLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        TagAdapter adapter =new TagAdapter(this,categoryArray,"#757575");
        categoryList.setAdapter(adapter);


        enrollTypeText.setText(details.getEnrollType());
        // Formats the epoch-millisecond create time as year/month/day. The lint warning about a
        // locale-implicit format is suppressed on purpose.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

        dateText.setText(format.format(new Date(details.getCreateTime())));

    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.ib_audit_back);
        messageText = findViewById(R.id.tv_audit_message);
        teacherNameText = findViewById(R.id.textView49);
        studentNameText = findViewById(R.id.textView47);
        scoreText = findViewById(R.id.textView46);
        yearText = findViewById(R.id.textView50);
        studentsText = findViewById(R.id.textView48);
        enrollTypeText = findViewById(R.id.textView44);
        dateText = findViewById(R.id.textView43);

        categoryList = findViewById(R.id.rv_audit_category);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_will_form_audit);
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
    public void onClick(View view) {
        if(view == backButton){
            finish();
        }
    }
}
