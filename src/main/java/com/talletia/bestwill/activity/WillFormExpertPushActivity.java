/*
 * Shows an expert the will form a student sent, with the student's message, the form's
 * universities and the entries from getStudentInfos. initData fills everything from the
 * "acceptWillForm" extra and keeps it in acceptForm. Both the card tap and the university grid's
 * action call pushWillForm, which opens the student's form in teacher_edit mode. Tapping an entry
 * opens that entry's edited form in teacher_push mode with both messages. A RESULT_OK from any
 * child started with request code 0 closes this screen with RESULT_OK.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;
import com.talletia.bestwill.bean.AcceptWillForm;
import com.talletia.bestwill.ui.MyLinearLayoutManager;

import app.adapter.AcceptedUniversityAdapter;
import app.adapter.StudentInfoAdapter;
import app.adapter.TagAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import util.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class WillFormExpertPushActivity extends BaseActivity {

    public RecyclerView categoryList;
    public TextView messageText;

    public RecyclerView studentList;
    public RecyclerView universityGrid;

    public CardView detailsCard;

    public ImageButton backButton;
    public TextView nameText;
    public TextView scoreText;
    public TextView yearText;
    public TextView studentsText;
    public TextView enrollTypeText;
    public TextView dateText;
    /**
     * Kept as a field because the entry click reads the logged-in expert's nickname later.
     */
    public SpUtils prefs;

    /**
     * Set from the intent. When it is null, initData returns early and no view or adapter is
     * filled.
     */
    public AcceptWillForm acceptForm;

    @Override
    public void initData() {
        Intent intent = getIntent();
        prefs = new SpUtils(this);
        String message = intent.getStringExtra("message");
        int willFormId = intent.getIntExtra("willFormId",0);
        AcceptWillForm form = (AcceptWillForm) intent.getSerializableExtra("acceptWillForm");
        acceptForm = form;

        if(form == null) return;

        messageText.setText(acceptForm.getStudentsMessage());

        // The nested form supplies the header fields; the outer object supplies the message,
        // universities and student entries.
        AcceptWillForm.WillFormBean willForm = form.getWillForm();

        nameText.setText(willForm.getWillFormName());
        scoreText.setText(String.valueOf(willForm.getScore()));
        yearText.setText(String.valueOf(willForm.getYear()));
        studentsText.setText(willForm.getStudents());
        enrollTypeText.setText(willForm.getEnrollType());
        Date date = new Date(willForm.getCreateTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        dateText.setText(format.format(date));

        // Semicolon-separated categories become one tag each, in the same dark colour as on the
        // accept screen.
        ArrayList<String> categoryArray = new ArrayList<>(Arrays.asList(willForm.getCategory().split(";")));
        categoryList.setLayoutManager(new MyLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        TagAdapter adapter =new TagAdapter(this,categoryArray,"#242424");
        categoryList.setAdapter(adapter);

        // Universities from the outer object, shown in a two-column grid. The adapter's action
        // callback leads to pushWillForm, the same as tapping the card.
        AcceptedUniversityAdapter adapter1 = new AcceptedUniversityAdapter(this,form.getUniversities());
        universityGrid.setLayoutManager(new GridLayoutManager(this,2));
        universityGrid.setAdapter(adapter1);
        adapter1.setListener(new AcceptedUniversityAdapter.OnActionClickListener() {
            @Override
            public void onActionClick() {
                if(acceptForm != null){
                    WillFormExpertPushActivity.this.pushWillForm();
                }

            }
        });

        studentList.setLayoutManager(new LinearLayoutManager(this));
        studentList.addItemDecoration(new DividerItemDecoration(this,1));

        StudentInfoAdapter studentInfoAdapter = new StudentInfoAdapter(this,acceptForm.getStudentInfos());
        studentList.setAdapter(studentInfoAdapter);
        studentInfoAdapter.setListener(new StudentInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Each entry opens its own edited form id with that entry's student and expert
                // messages. The teacher name is the logged-in user's stored nickname.
                Intent intent = new Intent(WillFormExpertPushActivity.this,WillFormDetailsActivity.class);
                intent.putExtra("type","teacher_push");
                intent.putExtra("willFormId",acceptForm.getStudentInfos().get(position).getEditWillFormId());
                intent.putExtra("studentName",acceptForm.getStudentName());
                intent.putExtra("studentMessage",acceptForm.getStudentInfos().get(position).getStudentsMessage());
                intent.putExtra("teacherName",prefs.getString("USER_NICKNAME",""));
                intent.putExtra("teacherMessage",acceptForm.getStudentInfos().get(position).getExpertMessage());
                startActivityForResult(intent,0);
            }
        });

    }

    @Override
    public void initViews() {
        messageText = findViewById(R.id.tv_willform_studentmsg);
        backButton = findViewById(R.id.imageButton4);
        nameText = findViewById(R.id.textView69);
        scoreText = findViewById(R.id.textView70);
        yearText = findViewById(R.id.textView74);
        studentsText = findViewById(R.id.textView72);
        enrollTypeText = findViewById(R.id.textView66);
        dateText = findViewById(R.id.textView65);
        universityGrid = findViewById(R.id.recyclerView14);
        studentList = findViewById(R.id.rv_willform_push);
        detailsCard = findViewById(R.id.card);

        categoryList = findViewById(R.id.rv_willform_category);

    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_will_form_expert_push);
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
        if(requestCode == 0 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Opens the student's form, identified by acceptForm's willFormId, in teacher_edit mode with
     * the student id, message and name. Note that the message goes under the key "studentMsg", not
     * the "studentMessage" used elsewhere. acceptForm must not be null here.
     */
    public final void pushWillForm(){
        Intent intent = new Intent(WillFormExpertPushActivity.this,WillFormDetailsActivity.class);
        intent.putExtra("willFormId",acceptForm.getWillFormId());
        intent.putExtra("type","teacher_edit");
        intent.putExtra("studentId",acceptForm.getStudentId());
        intent.putExtra("studentMsg",acceptForm.getStudentsMessage());
        intent.putExtra("studentName",acceptForm.getStudentName());
        startActivityForResult(intent,0);
    }

    @Override
    public void onClick(View view) {
        if(view == backButton){
            finish();
        }else if(view == detailsCard){
            pushWillForm();
        }
    }
}
