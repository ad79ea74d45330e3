/*
 * One config request is followed by one request per track, strictly one after another. Each step
 * starts only from the previous step's success callback, so the lines stay in track order. Any
 * failure along the way calls showError, and the lines already fetched are dropped without being
 * shown.
 */
package com.talletia.bestwill.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talletia.bestwill.bean.ConfigStudents;
import com.talletia.bestwill.bean.EnrollLine;
import com.talletia.bestwill.mvp.view.EnrollLineView;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;

/**
 * Loads the batch lines of a province for EnrollLineActivity: the subject tracks come from the
 * province config, then the lines of each track; the view gets them all at once, in track order,
 * or showError when a request fails.
 */
public class EnrollLinePresenter {
    public Context context;
    public EnrollLineView view;

    public EnrollLinePresenter(Context context, EnrollLineView view) {
        this.context = context;
        this.view = view;
    }

    public void requestEnrollLines(final String province) {
        ApiClient.getInstance().createService(BestWillApi.class).getNewStudentsConfig(province, 0, 0).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The payload sits under the top-level "data" key of the answer body.
                JsonElement data = JsonParser.parseString(response.body()).getAsJsonObject().get("data");
                ConfigStudents config = new Gson().fromJson(data, ConfigStudents.class);
                // The newer track list is preferred; the older one is used only when the newer is
                // missing or empty. For example, new = [] with old = [A, B] gives [A, B].
                List<String> categories = config == null ? null : config.getNewConfigCategory();
                if (categories == null || categories.isEmpty()) {
                    categories = config == null ? null : config.getConfigCategory();
                }
                if (categories == null || categories.isEmpty()) {
                    // A province without tracks shows an empty list, not an error.
                    view.showLines(new ArrayList<EnrollLine>());
                    return;
                }
                // Copies the tracks and starts at index 0 with an empty result list, which every
                // later step appends to.
                loadLines(province, new ArrayList<>(categories), 0, new ArrayList<EnrollLine>());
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

    /** Loads the lines of categories[index], then the next track; the last one hands all to the view. */
    private void loadLines(final String province, final ArrayList<String> categories, final int index, final ArrayList<EnrollLine> lines) {
        // Reached after the last track: with tracks [A, B], steps 0 and 1 each add a line, and
        // step 2 hands both lines to the view.
        if (index >= categories.size()) {
            view.showLines(lines);
            return;
        }
        final String category = categories.get(index);
        ApiClient.getInstance().createService(BestWillApi.class).getEnrollLine(province, category).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonElement data = JsonParser.parseString(response.body()).getAsJsonObject().get("data");
                List<EnrollLine.EnrollInfoBeanX> years = new Gson().fromJson(data, new TypeToken<List<EnrollLine.EnrollInfoBeanX>>() {
                }.getType());
                EnrollLine line = new EnrollLine();
                line.setCategory(category);
                // A null "data" gives the track an empty year list, so it is still shown.
                line.setEnrollInfo(years == null ? new ArrayList<EnrollLine.EnrollInfoBeanX>() : years);
                lines.add(line);
                // The next request is sent only from inside this success callback, never in
                // parallel.
                loadLines(province, categories, index + 1, lines);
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
