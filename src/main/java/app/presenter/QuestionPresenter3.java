/*
 * Searches an expert's questions through the remote API and reports to a QuestionPresenter4 view
 * in one of three ways: a list, an empty state or an error. The constructor stores the view, and
 * loadQuestions is the only entry point. Each element of the reply's "data" array is mapped to a
 * QuestionInfo with Gson before the branch on size.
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
import presenter.QuestionPresenter4;

public class QuestionPresenter3 {

    public QuestionPresenter4 view;

    public QuestionPresenter3(QuestionPresenter4 view) {
        this.view = view;
    }

    public void loadQuestions(int expertId, String keyword, String category, String students) {
        BestWillApi service = ApiClient.getInstance().createService(BestWillApi.class);
        // The last query argument is fixed at 0 for every call; only expertId, keyword, category
        // and students vary.
        service.searchExpertQuestions(expertId, keyword, category, students, 0)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> data) {
                        ArrayList<QuestionInfo> questionInfos = new ArrayList<>();
                        String result = data.body();
                        Gson gson = new Gson();
                        JsonArray questionArray = new JsonParser().parse(result).getAsJsonObject()
                                .getAsJsonArray("data");
                        for (JsonElement element : questionArray) {
                            QuestionInfo questionInfo = gson.fromJson(element, QuestionInfo.class);
                            questionInfos.add(questionInfo);
                        }
                        // An empty "data" array goes to showEmpty, so showQuestions is only
                        // reached with at least one item.
                        if (questionInfos.size() == 0) {
                            view.showEmpty();
                        } else {
                            view.showQuestions(questionInfos);
                        }
                    }

                    @Override
                    public void handleFailure(String msg) {
                        // Failure and error share onError, so the view cannot tell them apart.
                        view.onError();
                    }

                    @Override
                    public void handleError(Response<String> data) {
                        view.onError();
                    }
                });
    }
}
