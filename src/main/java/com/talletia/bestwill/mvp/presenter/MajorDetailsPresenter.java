/*
 * Turns the alternative-major requests into calls on a MajorDetailsView. Each load method builds
 * the API service through ApiClient and enqueues one request. On success it reads the body's
 * "data" member with data() and hands a parsed bean or a list of names to one view callback.
 * Handler is the shared base of those callbacks: every server error or network failure goes to
 * view.showError(), so only handleSuccess differs per request. The requests are independent, and
 * the presenter keeps no state beyond the context and view it was built with.
 */
package com.talletia.bestwill.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MajorInfo;
import com.talletia.bestwill.bean.MajorJobsBasic;
import com.talletia.bestwill.mvp.view.MajorDetailsView;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;

/**
 * Loads the alternative major page: the major (GET major/info/v2, which also gives the job
 * figures), similar majors (GET major/similar) and the universities that teach it
 * (GET major/universitys/v2, 10 a page). Errors and failures show the error state.
 */
public class MajorDetailsPresenter {
    /**
     * Page size for both the similar-major request, which only ever asks for page 1, and each page
     * of universities.
     */
    public static final int PAGE_SIZE = 10;

    public final Context context;
    public final MajorDetailsView view;

    public MajorDetailsPresenter(Context context, MajorDetailsView view) {
        this.context = context;
        this.view = view;
    }

    public void loadMajorInfo(String education, String major) {
        // The API takes major first, then education, the reverse of this method's parameter order.
        api().getMajorInfo(major, education).enqueue(new Handler() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.showMajorInfo(new Gson().fromJson(data(response), MajorInfo.class));
            }
        });
    }

    public void loadJobsBasic(String education, String major) {
        // This is the same request as loadMajorInfo, and the job figures are read from the same
        // MajorInfo, so calling both fetches it twice.
        api().getMajorInfo(major, education).enqueue(new Handler() {
            @Override
            public void handleSuccess(Response<String> response) {
                MajorInfo info = new Gson().fromJson(data(response), MajorInfo.class);
                view.showJobs(new MajorJobsBasic(info.getSalaryRanking(), info.getAvgSalary(),
                        info.getMaxRequireIndustry(), info.getMaxRequireCity()));
            }
        });
    }

    public void loadSimilarMajors(String major, String education) {
        api().getSimilarMajors(major, education, null, null, 1, PAGE_SIZE).enqueue(new Handler() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.showSimilarMajors(names(data(response), "majorName"));
            }
        });
    }

    public void loadUniversities(String major, int page, String origin) {
        api().getMajorUniversities(major, origin, page, PAGE_SIZE).enqueue(new Handler() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.showUniversities(names(data(response), "name"));
            }
        });
    }

    public void loadMoreUniversities(String major, int page, String origin) {
        // This is the same request as loadUniversities and differs only in its callback, which
        // appends instead of replacing, so the caller must advance page itself.
        api().getMajorUniversities(major, origin, page, PAGE_SIZE).enqueue(new Handler() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.appendUniversities(names(data(response), "name"));
            }
        });
    }

    private static BestWillApi api() {
        return ApiClient.getInstance().createService(BestWillApi.class);
    }

    private static JsonElement data(Response<String> response) {
        // Assumes the body is a JSON object and returns whatever sits under data, or null when
        // that key is absent.
        return new JsonParser().parse(response.body()).getAsJsonObject().get("data");
    }

    /** The field of each row of data.list. */
    private static List<String> names(JsonElement data, String field) {
        // Rows whose field is missing or JSON null are skipped, so the result can be shorter than
        // the page: rows {"name":"A"}, {"name":null} and {} give just ["A"], and an empty list
        // gives an empty result.
        List<String> out = new ArrayList<>();
        for (JsonElement row : data.getAsJsonObject().getAsJsonArray("list")) {
            JsonObject o = row.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull()) {
                out.add(o.get(field).getAsString());
            }
        }
        return out;
    }

    private abstract class Handler extends ResponseHandler<String> {
        @Override
        public void handleError(Response<String> response) {
            view.showError();
        }

        @Override
        public void handleFailure(String error) {
            view.showError();
        }
    }
}
