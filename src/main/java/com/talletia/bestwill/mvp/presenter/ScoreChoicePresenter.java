/*
 * Sends the score-choice screen's four requests and passes the parsed results to a
 * ScoreChoiceView. Each method enqueues one call on the BestWillApi service. On success,
 * getScoreYear, getScoreList and getTipMessage each call one view method, while getScoreDetail
 * reports nothing back. In every method, server errors and network failures are ignored, so on
 * those paths the view gets no callback and keeps what it already shows.
 */
package com.talletia.bestwill.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.StudentScoreList;
import com.talletia.bestwill.bean.StudentScoreYearData;
import com.talletia.bestwill.mvp.view.ScoreChoiceView;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;

/**
 * Loads the student's scores, the exam year and the tip text for AchievementChoiceListActivity,
 * and makes a tapped score the one in use.
 */
public class ScoreChoicePresenter {
    public ScoreChoiceView view;

    public ScoreChoicePresenter(ScoreChoiceView view) {
        this.view = view;
    }

    /** Makes scoreId the score in use (the list already shows the choice). */
    public void getScoreDetail(int scoreId, int userId, String students) {
        // All three outcomes are empty, so the view learns neither the success nor the failure of
        // the change.
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreChange(scoreId, userId, students).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    public void getScoreYear(String students, int userId) {
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreYear(students, userId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The body itself is the envelope, and only its data part, a StudentScoreYear,
                // reaches the view.
                view.setSelectedYear(new Gson().fromJson(response.body(), StudentScoreYearData.class).getData());
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    /** type is "gaokao" or "moni". */
    public void getScoreList(String students, int userId, final String type) {
        // The API takes userId before students, the reverse of this method's parameter order.
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreList(userId, students, type).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // type is handed back with the list so that one callback can fill either the
                // gaokao list or the mock-exam list.
                view.onScoreListLoaded(type, new Gson().fromJson(response.body(), StudentScoreList.class));
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    /** Reads the tip text of a type from config/msg. */
    public void getTipMessage(String type) {
        ApiClient.getInstance().createService(BestWillApi.class).getConfigMessage(type).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonElement data = JsonParser.parseString(response.body()).getAsJsonObject().get("data");
                // A missing data key and a JSON null both give null, so the view must accept a
                // null tip; any other data is read as a string.
                view.setTipMessage(data == null || data.isJsonNull() ? null : data.getAsString());
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }
}
