/*
 * Issues three expert and question queries straight through the BestWillApi service, parses each
 * JSON reply with Gson and hands the result to a QuestionView3. Each method enqueues its own
 * request, and the view is only touched from that request's callbacks. searchExperts and
 * loadRecommendations ignore error and failure. loadQuestions hides loading on both and treats an
 * empty result separately.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ExpertInfoExpertList;
import com.talletia.bestwill.bean.QuestionInfo;
import com.talletia.bestwill.bean.RecommendList;

import java.util.ArrayList;
import java.util.Iterator;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.QuestionView3;

public class ExpertQueryPresenter {
    public QuestionView3 view;

    public ExpertQueryPresenter(QuestionView3 questionView) {
        this.view = questionView;
    }

    public void searchExperts(String query) {
        // The second and third arguments are fixed at 1 and 6, so every search sends the same
        // values there whatever the query.
        ApiClient.getInstance()
                .createService(BestWillApi.class)
                .getExpertList(query, 1, 6)
                .enqueue(new ResponseHandler<String>() {
                    // Error and failure are swallowed, so the view gets no call and keeps whatever
                    // it showed before.
                    @Override
                    public void handleError(Response<String> httpResponse) {
                    }

                    @Override
                    public void handleFailure(String msg) {
                    }

                    @Override
                    public void handleSuccess(Response<String> httpResponse) {
                        // The body is parsed into a JsonObject first, so a reply whose top level
                        // is not an object makes getAsJsonObject throw instead of yielding an
                        // ExpertInfoExpertList.
                        ExpertInfoExpertList expertList =
                                new Gson().fromJson(new JsonParser().parse(httpResponse.body()).getAsJsonObject(), ExpertInfoExpertList.class);
                        QuestionView3 questionView = view;
                        questionView.showExpertInfo(expertList);
                    }
                });
    }

    public void loadQuestions(int type, String name) {
        ApiClient.getInstance()
                .createService(BestWillApi.class)
                .getExpertQuestionsPage(type, name, 0, 10)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> httpResponse) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleSuccess(Response<String> httpResponse) {
                        // Each element of the reply's "data" array is converted to a QuestionInfo
                        // in turn. For a reply with three entries, the list ends with three items
                        // in array order.
                        ArrayList<QuestionInfo> questionInfos = new ArrayList<>();
                        Gson gson = new Gson();
                        Iterator<JsonElement> iterator = new JsonParser()
                                .parse(httpResponse.body()).getAsJsonObject().getAsJsonArray("data").iterator();
                        while (iterator.hasNext()) {
                            questionInfos.add(gson.fromJson(iterator.next(), QuestionInfo.class));
                        }
                        // An empty array shows the empty state and returns, so showQuestions is
                        // only called with at least one item.
                        if (questionInfos.size() == 0) {
                            view.showEmpty();
                            return;
                        }
                        view.showQuestions(questionInfos);
                    }
                });
    }

    public void loadRecommendations(String province) {
        // Only the province is sent, and on success the whole reply object is mapped onto
        // RecommendList.
        ApiClient.getInstance().createService(BestWillApi.class).getRecommendedExperts(province).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> httpResponse) {
            }

            @Override
            public void handleFailure(String msg) {
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                RecommendList recommendList = new Gson().fromJson(new JsonParser().parse(httpResponse.body()).getAsJsonObject(), RecommendList.class);
                QuestionView3 questionView3 = view;
                questionView3.showRecommendList(recommendList);
            }
        });
    }
}
