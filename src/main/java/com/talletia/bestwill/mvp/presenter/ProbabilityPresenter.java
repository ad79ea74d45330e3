/*
 * Builds the option lists of the one-tap probability form and fetches the student's default score
 * for a ProbabilityView. Every option list is produced synchronously from fixed arrays through
 * options(), so the view gets it during the same call. Only loadDefaultAchievement goes to the
 * network, and it answers later through showAchievement or onEmptyResult.
 */
package com.talletia.bestwill.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.constant.ComString;
import com.talletia.bestwill.mvp.view.ProbabilityView;

import java.util.ArrayList;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;

/**
 * Fills the one-tap probability form: the option lists come from ComString (the first entry of
 * each preselected, the province list is the "选择省份" entry that opens the picker), the default
 * score from student/score/choose.
 */
public class ProbabilityPresenter {
    public ProbabilityView view;

    public ProbabilityPresenter(ProbabilityView view) {
        this.view = view;
    }

    /**
     * Wraps each text in a SelectionData and marks only the entry whose index equals selected:
     * texts {"A", "B"} with 0 give A selected and B not, while an index outside the array, such as
     * -1, leaves every entry unselected.
     */
    static ArrayList<SelectionData> options(String[] texts, int selected) {
        ArrayList<SelectionData> list = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            SelectionData data = new SelectionData();
            data.setText(texts[i]);
            data.setSelect(i == selected);
            list.add(data);
        }
        return list;
    }

    public void loadProvinces() {
        // The single placeholder entry is passed with -1 so that nothing starts selected.
        view.onProvincesLoaded(options(new String[]{"选择省份"}, -1));
    }

    public void loadEnrollTypes() {
        view.onEnrollTypesLoaded(options(ComString.ENROLL_TYPE_LIST, 0));
    }

    /** Levels of undergraduate schools (全部, 985, 211, 双一流). */
    public void loadUndergraduateSchoolTypes() {
        view.onSchoolTypesLoaded(options(ComString.schoollist, 0));
    }

    /** Kinds of vocational schools (公办, 民办, 中外合作). */
    public void loadVocationalSchoolTypes() {
        view.onSchoolTypesLoaded(options(ComString.schoollist2, 0));
    }

    public void loadCategories() {
        view.onCategoriesLoaded(options(ComString.FIRST_SUBJECT_LIST, 0));
    }

    /** No intended majors are preset. */
    public void loadMajors() {
        view.onMajorsLoaded(new ArrayList<>());
    }

    public void loadDefaultAchievement(int userId, String students) {
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreChoose(userId, students).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The whole body, not a data member, is parsed into DefaultAchievementData.
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                view.showAchievement(new Gson().fromJson(jsonObject, DefaultAchievementData.class));
            }

            @Override
            public void handleError(Response<String> response) {
                // A server error and a network failure both end at onEmptyResult, so the view
                // cannot tell them apart.
                view.onEmptyResult();
            }

            @Override
            public void handleFailure(String message) {
                view.onEmptyResult();
            }
        });
    }
}
