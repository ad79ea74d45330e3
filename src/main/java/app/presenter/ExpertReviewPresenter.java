/*
 * Fetches the experts returned by getExpertListByService for a key and word and shows them in an
 * ExpertSelectPresenter view. Error and failure both end in hideLoading, and a successful but
 * empty result is routed to showLoading rather than showExperts.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Expert;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertSelectPresenter;

public class ExpertReviewPresenter {
    public ExpertSelectPresenter view;

    public ExpertReviewPresenter(ExpertSelectPresenter view, Activity activity) {
      this.view = view;
    }

    public void reviewExpertVolunteer(String key, int word) {
          // The middle argument is a fixed string literal, so callers choose only key and word.
          ApiClient.getInstance().createService(BestWillApi.class).getExpertListByService(key, "志愿审核", word).enqueue(new ResponseHandler<String>() {
              @Override
              public void handleError(Response<String> response) {
                  view.hideLoading();
              }

              @Override
              public void handleFailure(String error) {
                  view.hideLoading();
              }

              @Override
              public void handleSuccess(Response<String> response) {
                  ArrayList<Expert> experts = new ArrayList<>();
                  JsonParser parser = new JsonParser();
                  String result = response.body();
                  JsonArray dataArray = parser.parse(result).getAsJsonObject().getAsJsonArray("data");
                  Gson gson = new Gson();
                  for (JsonElement jsonElement : dataArray) {
                      Expert expert =  gson.fromJson(jsonElement, Expert.class);
                      experts.add(expert);
                  }
                  // An empty "data" array yields an empty list here, so showExperts is only called
                  // with at least one Expert; with two elements it receives a list of two in
                  // server order.
                  if (experts.size() == 0) {
                      view.showLoading();
                  } else {
                      view.showExperts(experts);
                  }

              }
          });
    }
}
