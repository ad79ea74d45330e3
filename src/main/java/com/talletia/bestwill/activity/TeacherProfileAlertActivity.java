/*
 * Shows a two-button prompt: confirming opens ServiceInfoActivity and closes the prompt,
 * cancelling just closes it. The inherited back icon is hidden when present, and page visibility
 * is reported to the analytics agent in onPause and onResume.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talletia.bestwill.R;
import com.talletia.bestwill.app.UIBackActivity;

public class TeacherProfileAlertActivity extends UIBackActivity {
    private Button btn_concel;
    private Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_profile_alert);

        btn_concel = (Button) findViewById(R.id.teacher_btn_profile_alert_concel);
        btn_ok = (Button) findViewById(R.id.teacher_btn_profile_alert_ok);
        //跳转至服务信息界面
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherProfileAlertActivity.this, ServiceInfoActivity.class);
                startActivity(intent);
                // Finishing after starting the next screen keeps this prompt off the back stack,
                // so pressing back there does not return to it.
                finish();
            }
        });
        //关闭界面
        btn_concel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // backIcon comes from UIBackActivity and is checked because it may be null.
        if (backIcon != null) {
            backIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onPageEnd("TeacherProfileAlertActivity");
    }
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        com.umeng.analytics.MobclickAgent.onPageStart("TeacherProfileAlertActivity");
    }
}
