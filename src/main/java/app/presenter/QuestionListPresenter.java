/*
 * Loads the first page of up to 10 questions for an id and title. Each element of the response's
 * data array becomes a QuestionInfo, and the list is handed to the view.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.QuestionInfo;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.QuestionPresenter2;

public class QuestionListPresenter {

    public QuestionPresenter2 view;

    public QuestionListPresenter(QuestionPresenter2 view) {
        this.view = view;
    }

    public void loadQuestions(int id, String title) {
        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonParser parser = new JsonParser();
                // The body must be an object whose data member is a JSON array.
                JsonArray root = parser.parse(body).getAsJsonObject().getAsJsonArray("data");
                ArrayList<QuestionInfo> list = new ArrayList<>();
                Gson gson = new Gson();
                for (JsonElement element : root) {
                    QuestionInfo info = gson.fromJson(element, QuestionInfo.class);
                    list.add(info);
                }
                // An empty result calls showLoading instead of showQuestions, so showQuestions is
                // never given an empty list.
                if (list.size() == 0) {
                    view.showLoading();
                } else {
                    view.showQuestions(list);
                }
            }

            @Override
            public void handleError(Response<String> response) {
                // Errors and failures only hide loading, with no message to the user.
                view.hideLoading();
            }

            @Override
            public void handleFailure(String msg) {
                view.hideLoading();
            }
        };
        // Page 0 with size 10 is fixed; this presenter never requests later pages.
        ApiClient.getInstance().createService(BestWillApi.class).getExpertQuestionsPage(id, title, 0, 10).enqueue(cb);
    }
}
