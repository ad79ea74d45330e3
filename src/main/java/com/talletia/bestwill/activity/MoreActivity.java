/*
 * Menu screen that maps each tapped entry to a destination in onClick. Most entries open a shared
 * page and pass a Chinese label as the "type" extra: some go to MoreReferenceActivity and others
 * to MoreDetailActivity, which uses the label as its title and query key. Vocational, art, ahead
 * and independent entries open their own activities with no extra. No fields hold state beyond the
 * view references, and initListeners registers nothing here, so clicks come into onClick through
 * BaseActivity.
 */
package com.talletia.bestwill.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.talletia.bestwill.R;
import com.talletia.bestwill.app.MyApplication;

public class MoreActivity extends BaseActivity {

    public ImageButton backButton;

    /**
     * Entries that open MoreReferenceActivity with a type label, except layoutVocational, which
     * has its own screen.
     */
    public LinearLayout layoutPsychRelief;
    public LinearLayout layoutStudyPlanning;
    public LinearLayout layoutNewGaokao;
    public LinearLayout layoutDirectedFree;
    public LinearLayout layoutSpecialPlan;
    public LinearLayout layoutVocational;

    /**
     * Mostly entries for MoreDetailActivity; layoutArt, layoutPoliceMilitary, layoutIndependent
     * and layoutAhead route elsewhere, as onClick shows.
     */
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
        // Every id looked up here must exist in activity_more, or the field stays null and its
        // entry can never match in onClick.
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

    @Override
    public void onClick(View view) {
        // Views are compared by identity, so each branch matches exactly one field set in
        // initViews, and the order of the branches does not change the result.
        if (view == backButton) {
            finish();
        } else if (view == layoutPsychRelief) {
            // The "type" string is passed through unchanged; the receiving screen depends on the
            // exact text, so renaming a label here changes what it loads.
            Intent intent = new Intent(this, MoreReferenceActivity.class);
            intent.putExtra("type", "心理减压");
            startActivity(intent);
        } else if (view == layoutStudyPlanning) {
            Intent intent = new Intent(this, MoreReferenceActivity.class);
            intent.putExtra("type", "学业规划");
            startActivity(intent);
        } else if (view == layoutNewGaokao) {
            Intent intent = new Intent(this, MoreReferenceActivity.class);
            intent.putExtra("type", "新高考");
            startActivity(intent);
        } else if (view == layoutDirectedFree) {
            Intent intent = new Intent(this, MoreReferenceActivity.class);
            intent.putExtra("type", "定向免费");
            startActivity(intent);
        } else if (view == layoutSpecialPlan) {
            Intent intent = new Intent(this, MoreReferenceActivity.class);
            intent.putExtra("type", "专项计划");
            startActivity(intent);
        } else if (view == layoutVocational) {
            // Vocational has a dedicated screen and needs no type extra.
            Intent intent = new Intent(this, VocationalActivity.class);
            startActivity(intent);
        } else if (view == layoutSinoForeign) {
            // MoreDetailActivity shows this label as its title and passes it to its presenter
            // together with the stored student origin.
            Intent intent = new Intent(this, MoreDetailActivity.class);
            intent.putExtra("type", "中外合办");
            startActivity(intent);
        } else if (view == layoutHkMacauTaiwan) {
            Intent intent = new Intent(this, MoreDetailActivity.class);
            intent.putExtra("type", "港澳台");
            startActivity(intent);
        } else if (view == layoutSportsTeam) {
            Intent intent = new Intent(this, MoreDetailActivity.class);
            intent.putExtra("type", "高水平运动队");
            startActivity(intent);
        } else if (view == layoutArtTroupe) {
            Intent intent = new Intent(this, MoreDetailActivity.class);
            intent.putExtra("type", "高水平艺术团");
            startActivity(intent);
        } else if (view == layoutStudyAbroad) {
            Intent intent = new Intent(this, MoreDetailActivity.class);
            intent.putExtra("type", "出国留学");
            startActivity(intent);
        } else if (view == layoutIntlClass) {
            Intent intent = new Intent(this, MoreDetailActivity.class);
            intent.putExtra("type", "国际班");
            startActivity(intent);
        } else if (view == layoutSkillCert) {
            Intent intent = new Intent(this, MoreDetailActivity.class);
            intent.putExtra("type", "技能双证");
            startActivity(intent);
        } else if (view == layoutArt) {
            // Art has its own screen and is not one of the MoreDetailActivity types.
            Intent intent = new Intent(this, ArtActivity.class);
            startActivity(intent);
        } else if (view == layoutPoliceMilitary) {
            // Police and military sits among the detail-page fields but opens
            // MoreReferenceActivity.
            Intent intent = new Intent(this, MoreReferenceActivity.class);
            intent.putExtra("type", "军警公安");
            startActivity(intent);
        } else if (view == layoutAhead) {
            // The ahead and independent entries each launch their own activity with no extras.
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
        // Umeng session tracking relies on onPause and onResume being paired, so neither call
        // should be removed alone.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
