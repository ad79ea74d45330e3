/*
 * The years request comes first. One request per year then follows, each sent from the previous
 * one's success callback, so the pages keep the config's year order. Any failing request calls
 * showError, and the pages gathered so far are dropped.
 */
package com.talletia.bestwill.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.EnrollHistoryList;
import com.talletia.bestwill.mvp.view.HistoryDetailsView;
import com.talletia.bestwill.requestbody.MajorsRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;

/**
 * Loads one university's admission history for HistoryDetailsActivity: the years from
 * university/historyConfig, then each year's majors from university/enrollHistory/v2 (all major
 * groups of the year on one page). The view gets every year at once, or showError.
 */
public class HistoryDetailsPresenter {
    public Context context;
    public HistoryDetailsView view;

    public HistoryDetailsPresenter(Context context, HistoryDetailsView view) {
        this.context = context;
        this.view = view;
    }

    public void loadHistory(final MajorsRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class).getUniversityHistoryConfig(request.getStudents(), request.getUniversityName(), request.getUserId()).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                ArrayList<Integer> years = new ArrayList<>();
                JsonElement data = JsonParser.parseString(response.body()).getAsJsonObject().get("data");
                // The years list is nested twice, as data.data; any other shape gives no years.
                JsonElement list = data != null && data.isJsonObject() ? data.getAsJsonObject().get("data") : null;
                if (list != null && list.isJsonArray()) {
                    for (JsonElement year : list.getAsJsonArray()) {
                        // Every entry must carry a numeric "year" field.
                        years.add(year.getAsJsonObject().get("year").getAsInt());
                    }
                }
                // With no years, loadYear shows an empty list at once, without any further
                // request.
                loadYear(request, years, 0, new ArrayList<EnrollHistoryList>());
            }

            @Override
            public void handleError(Response<String> response) {
                view.showError();
            }

            @Override
            public void handleFailure(String msg) {
                view.showError();
            }
        });
    }

    /** Loads years[index], then the next year; after the last one the view gets the list. */
    private void loadYear(final MajorsRequest request, final ArrayList<Integer> years, final int index, final ArrayList<EnrollHistoryList> history) {
        // Reached after the last year: for years [2021, 2020], two pages are added, and the view
        // then gets both in that order.
        if (index >= years.size()) {
            view.showHistory(history);
            return;
        }
        final int year = years.get(index);
        // Category and enroll type come from the same request as the summary, so every year is
        // filtered the same way.
        ApiClient.getInstance().createService(BestWillApi.class).getEnrollHistory(request.getStudents(), request.getUniversityName(), year, request.getCategory(), request.getEnrollType()).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                Gson gson = new Gson();
                EnrollHistoryList page = new EnrollHistoryList();
                page.setYear(year);
                ArrayList<EnrollHistoryList.EnrollInfoBean> majors = new ArrayList<>();
                JsonElement data = JsonParser.parseString(response.body()).getAsJsonObject().get("data");
                if (data != null && data.isJsonArray()) {
                    for (JsonElement group : data.getAsJsonArray()) {
                        JsonObject g = group.getAsJsonObject();
                        // The flag is read per group, so the last group with a non-null isAvg
                        // decides the page's value.
                        if (g.has("isAvg") && !g.get("isAvg").isJsonNull()) {
                            page.setIsAvg(g.get("isAvg").getAsInt());
                        }
                        // A group without an enrollHistoryInfo array adds no majors.
                        JsonArray infos = g.has("enrollHistoryInfo") && g.get("enrollHistoryInfo").isJsonArray() ? g.getAsJsonArray("enrollHistoryInfo") : new JsonArray();
                        for (JsonElement info : infos) {
                            // Majors of all groups are merged into one list, in group order, so
                            // the page no longer shows which group a major came from.
                            majors.add(gson.fromJson(info, EnrollHistoryList.EnrollInfoBean.class));
                        }
                    }
                }
                page.setEnrollInfo(majors);
                history.add(page);
                // Continues with the next year only after this page is stored; a failure stops the
                // chain at this year.
                loadYear(request, years, index + 1, history);
            }

            @Override
            public void handleError(Response<String> response) {
                view.showError();
            }

            @Override
            public void handleFailure(String msg) {
                view.showError();
            }
        });
    }
}
