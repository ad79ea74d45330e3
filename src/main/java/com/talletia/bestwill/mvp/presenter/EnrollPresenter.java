/*
 * The summary request comes first. Once it succeeds, both summary lists are shown before the
 * per-year majors are requested through a separate HistoryDetailsPresenter. A failure of either
 * request calls showError, so showError can arrive after the summary is already on screen.
 */
package com.talletia.bestwill.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.EnrollHistory;
import com.talletia.bestwill.bean.EnrollHistoryCard;
import com.talletia.bestwill.bean.EnrollHistoryList;
import com.talletia.bestwill.mvp.view.EnrollView;
import com.talletia.bestwill.requestbody.MajorsRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;

/**
 * Loads one university's admission history for EnrollActivity: the yearly summary from
 * university/enroll/info (chart, bars and cards), then the majors of each year as
 * HistoryDetailsPresenter loads them (year tabs).
 */
public class EnrollPresenter {
    public Context context;
    public EnrollView view;

    public EnrollPresenter(Context context, EnrollView view) {
        this.context = context;
        this.view = view;
    }

    public void requestEnrollHistory(final MajorsRequest request) {
        // The filters are read from the MajorsRequest, and the same request is later passed on to
        // the year loader.
        ApiClient.getInstance().createService(BestWillApi.class).getUniversityEnrollInfo(request.getStudents(), request.getUniversityName(), request.getCategory(), request.getEnrollType()).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                ArrayList<EnrollHistory> histories = new ArrayList<>();
                ArrayList<EnrollHistoryCard> cards = new ArrayList<>();
                JsonElement data = JsonParser.parseString(response.body()).getAsJsonObject().get("data");
                // A missing or non-array "data" yields empty lists, which are still shown, and the
                // year tabs are still loaded.
                if (data != null && data.isJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray()) {
                        JsonObject o = e.getAsJsonObject();
                        EnrollHistory history = new EnrollHistory();
                        // A field that is absent or JSON null becomes 0, so a year with no score
                        // still produces a row.
                        history.setYear(num(o, "year"));
                        history.setEnrollScore(num(o, "enrollScore"));
                        history.setEnrollLine(num(o, "enrollLine"));
                        history.setMinRanking(num(o, "minRanking"));
                        history.setAverageRanking(num(o, "averageRanking"));
                        history.setAverageScore(num(o, "averageScore"));
                        history.setEnrollCount(num(o, "enrollCount"));
                        histories.add(history);
                        // The card repeats the row's values except averageRanking, which only the
                        // history keeps.
                        EnrollHistoryCard card = new EnrollHistoryCard();
                        card.setYear(history.getYear());
                        card.setEnrollLine(history.getEnrollLine());
                        card.setEnrollScore(history.getEnrollScore());
                        card.setAverageScore(history.getAverageScore());
                        card.setMinRanking(history.getMinRanking());
                        card.setEnrollCount(history.getEnrollCount());
                        cards.add(card);
                    }
                }
                // Both lists follow the server's order and hold one entry per year.
                view.showEnrollHistory(histories);
                view.showEnrollCards(cards);
                // Started only after the summary is shown; its year list goes to showYearTabs, and
                // its error goes to the same showError.
                new HistoryDetailsPresenter(context, new com.talletia.bestwill.mvp.view.HistoryDetailsView() {
                    @Override
                    public void showHistory(ArrayList<EnrollHistoryList> historyList) {
                        view.showYearTabs(historyList);
                    }

                    @Override
                    public void showError() {
                        view.showError();
                    }
                }).loadHistory(request);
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

    /** Leaves the screen. */
    public void back() {
        // Does nothing when the presenter was built with a non-Activity context.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Example: {"year": 2020, "enrollScore": null} gives 2020 for year and 0 for enrollScore. A
     * value that is not a number throws from getAsInt.
     */
    private static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
