package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

/**
 * Menu of extra admission topics. Each row opens a screen, and most rows pass a "type" string that
 * picks the content to show.
 */
public class MoreActivity extends BaseActivity {

    public ImageButton backButton;

    public LinearLayout layoutPsychRelief;
    public LinearLayout layoutStudyPlanning;
    public LinearLayout layoutNewGaokao;
    public LinearLayout layoutDirectedFree;
    public LinearLayout layoutSpecialPlan;
    public LinearLayout layoutVocational;

    public LinearLayout layoutSinoForeign;
    public LinearLayout layoutHkMacauTaiwan;
    public LinearLayout layoutSportsTeam;
    public LinearLayout layoutArtTroupe;
    public LinearLayout layoutStudyAbroad;
    public LinearLayout layoutIntlClass;
    public LinearLayout layoutSkillCert;
    public LinearLayout layoutArt;
    public LinearLayout layoutPoliceMilitary;
    public LinearLayout layoutIndependent;
    public LinearLayout layoutAhead;

    @Override
    public void initViews() {
        // onClick matches by object identity, so every field here must be assigned before any
        // click arrives.
        backButton = (ImageButton) findViewById(R.id.imgbtn_left);

        layoutPsychRelief = (LinearLayout) findViewById(R.id.layout_psych_relief);
        layoutStudyPlanning = (LinearLayout) findViewById(R.id.layout_study_planning);
        layoutNewGaokao = (LinearLayout) findViewById(R.id.layout_new_gaokao);
        layoutDirectedFree = (LinearLayout) findViewById(R.id.layout_directed_free);
        layoutSpecialPlan = (LinearLayout) findViewById(R.id.layout_special_plan);
        layoutVocational = (LinearLayout) findViewById(R.id.layout_vocational);

        layoutSinoForeign = (LinearLayout) findViewById(R.id.layout_sino_foreign);
        layoutHkMacauTaiwan = (LinearLayout) findViewById(R.id.layout_hk_macau_taiwan);
        layoutSportsTeam = (LinearLayout) findViewById(R.id.layout_sports_team);
        layoutArtTroupe = (LinearLayout) findViewById(R.id.layout_art_troupe);

        layoutStudyAbroad = (LinearLayout) findViewById(R.id.layout_study_abroad);
        layoutIntlClass = (LinearLayout) findViewById(R.id.layout_intl_class);
        layoutSkillCert = (LinearLayout) findViewById(R.id.layout_skill_cert);
        layoutArt = (LinearLayout) findViewById(R.id.layout_art);
        layoutPoliceMilitary = (LinearLayout) findViewById(R.id.layout_police_military);
        layoutIndependent = (LinearLayout) findViewById(R.id.layout_independent);
        layoutAhead = (LinearLayout) findViewById(R.id.layout_ahead);
    }

    @Override
    public void initData() {
        // 无需初始化任何数据
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_more);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void initListeners() {
        // 无需任何事件监听器
    }

    /**
     * A view that matches no branch is ignored. For MoreDetailActivity the "type" string is both
     * the page title and the value sent to its presenter, so changing the text changes what gets
     * loaded.
     */
    @Override
    public void onClick(View view) {
        if (view == backButton) {
            finish();
        } else if (view == layoutPsychRelief) {
            // Topics in this group open MoreReferenceActivity and differ only in the "type"
            // string.
            Intent intent1 = new Intent(this, MoreReferenceActivity.class);
            intent1.putExtra("type", "心理减压");
            startActivity(intent1);
        } else if (view == layoutStudyPlanning) {
            Intent intent2 = new Intent(this, MoreReferenceActivity.class);
            intent2.putExtra("type", "学业规划");
            startActivity(intent2);
        } else if (view == layoutNewGaokao) {
            Intent intent3 = new Intent(this, MoreReferenceActivity.class);
            intent3.putExtra("type", "新高考");
            startActivity(intent3);
        } else if (view == layoutDirectedFree) {
            Intent intent4 = new Intent(this, MoreReferenceActivity.class);
            intent4.putExtra("type", "定向免费");
            startActivity(intent4);
        } else if (view == layoutSpecialPlan) {
            Intent intent5 = new Intent(this, MoreReferenceActivity.class);
            intent5.putExtra("type", "专项计划");
            startActivity(intent5);
        } else if (view == layoutVocational) {
            // Vocational, art, ahead and independent have their own screens, which take no "type"
            // extra.
            Intent intent6 = new Intent(this, VocationalActivity.class);
            startActivity(intent6);
        } else if (view == layoutSinoForeign) {
            // Topics in this group open MoreDetailActivity with the topic name as "type".
            Intent intent7 = new Intent(this, MoreDetailActivity.class);
            intent7.putExtra("type", "中外合办");
            startActivity(intent7);
        } else if (view == layoutHkMacauTaiwan) {
            Intent intent8 = new Intent(this, MoreDetailActivity.class);
            intent8.putExtra("type", "港澳台");
            startActivity(intent8);
        } else if (view == layoutSportsTeam) {
            Intent intent9 = new Intent(this, MoreDetailActivity.class);
            intent9.putExtra("type", "高水平运动队");
            startActivity(intent9);
        } else if (view == layoutArtTroupe) {
            Intent intent10 = new Intent(this, MoreDetailActivity.class);
            intent10.putExtra("type", "高水平艺术团");
            startActivity(intent10);
        } else if (view == layoutStudyAbroad) {
            Intent intent11 = new Intent(this, MoreDetailActivity.class);
            intent11.putExtra("type", "出国留学");
            startActivity(intent11);
        } else if (view == layoutIntlClass) {
            Intent intent12 = new Intent(this, MoreDetailActivity.class);
            intent12.putExtra("type", "国际班");
            startActivity(intent12);
        } else if (view == layoutSkillCert) {
            Intent intent13 = new Intent(this, MoreDetailActivity.class);
            intent13.putExtra("type", "技能双证");
            startActivity(intent13);
        } else if (view == layoutArt) {
            Intent intent14 = new Intent(this, ArtActivity.class);
            startActivity(intent14);
        } else if (view == layoutPoliceMilitary) {
            Intent intent15 = new Intent(this, MoreReferenceActivity.class);
            intent15.putExtra("type", "军警公安");
            startActivity(intent15);
        } else if (view == layoutAhead) {
            startActivity(new Intent(this, AheadActivity.class));
        } else if (view == layoutIndependent) {
            Intent intent = new Intent(this, IndependentActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics pause and resume calls are paired across the lifecycle so the session time for
        // this page is counted.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
