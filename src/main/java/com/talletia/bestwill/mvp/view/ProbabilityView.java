/*
 * Callbacks for the probability form; the five option lists arrive as SelectionData whose select
 * flag marks the preselected entry.
 */
package com.talletia.bestwill.mvp.view;

import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.bean.WillFormNewInitList;

import java.util.ArrayList;

/**
 * The one-tap probability form (TestProbabilityActivity) as ProbabilityPresenter fills it: the
 * option lists, the student's default score, and a generated form to open.
 */
public interface ProbabilityView {
    void onCategoriesLoaded(ArrayList<SelectionData> categories);

    /**
     * This list holds only the 选择省份 placeholder, unselected.
     */
    void onProvincesLoaded(ArrayList<SelectionData> provinces);

    void onMajorsLoaded(ArrayList<SelectionData> majors);

    void onEnrollTypesLoaded(ArrayList<SelectionData> enrollTypes);

    void onSchoolTypesLoaded(ArrayList<SelectionData> schoolTypes);

    /** The default score could not be loaded. */
    void onEmptyResult();

    /**
     * Called when loadDefaultAchievement succeeds, with the whole response body parsed rather than
     * a data member.
     */
    void showAchievement(DefaultAchievementData defaultAchievementData);

    void openVolunteerForm(WillFormNewInitList defaultWillData);
}
