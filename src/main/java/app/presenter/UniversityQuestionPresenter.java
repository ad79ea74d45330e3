/*
 * Drives a university question screen through the QuestionPresenter5 held in view. It posts a
 * comment, loads answers for a question, and makes three more calls through
 * updateUniversityQuestion and deleteUniversityQuestion that report only success or failure. Each
 * method sends error and failure to the same view call and success to another, and only
 * loadUniversityQuestions reads a response body. Several parameters never reach the server and are
 * only handed to the success callback, which carries caller state across the asynchronous call.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityQuestion;
import com.talletia.bestwill.requestbody.CommentRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.QuestionPresenter5;

public class UniversityQuestionPresenter {

    public QuestionPresenter5 view;

    public UniversityQuestionPresenter(QuestionPresenter5 view) {
        this.view = view;
    }

    /**
     * The request is sent as given. Error and failure call showLoading, while success calls
     * hideLoading.
     */
    public void postQuestionComment(CommentRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .postUniversityQuestion(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showLoading();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showLoading();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.hideLoading();
                    }

                });
    }

    /**
     * Parameters arrive as commentId then id, but the API receives id first and commentId second.
     */
    public void loadUniversityQuestions(int commentId, int id) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getUniversityAnswers(id, commentId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showQuestionsError();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showQuestionsError();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {

                        ArrayList<UniversityQuestion> universityQuestions = new ArrayList<>();
                        Gson gson = new Gson();
                        String responseBody = response.body();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(responseBody).getAsJsonObject();
                        // Answers are parsed as UniversityQuestion items in server order. A
                        // missing data array makes the loop throw, while an empty one gives an
                        // empty list that is still passed to showQuestions.
                        JsonArray dataArray = jsonObject.getAsJsonArray("data");
                        for (JsonElement element : dataArray) {
                            universityQuestions.add(gson.fromJson(element,
                                    UniversityQuestion.class));
                        }
                        view.showQuestions(universityQuestions);
                    }

                });
    }

    /**
     * Sends id with the fixed values 1 and 1. No body is read: success only triggers onNext, and
     * either error path triggers onEmpty.
     */
    public void loadFirstQuestions(int id) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .updateUniversityQuestion(id, 1, 1)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.onEmpty();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onEmpty();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.onNext();
                    }

                });
    }

    /**
     * Only userId is sent, with the fixed values 2 and 1. type stays local and reaches setTab only
     * after success, so loadQuestionsByType(7, 3) calls setTab(3) if the call succeeds and
     * onRefreshQuestions if it does not.
     */
    public void loadQuestionsByType(int userId, int type) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .updateUniversityQuestion(userId, 2, 1)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.onRefreshQuestions();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.onRefreshQuestions();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.setTab(type);
                    }

                });
    }

    /**
     * The arguments are reordered for the API as rate, comment, level, questionId. item is never
     * sent and only reaches showCommentCount on success, while error or failure calls showComments
     * with no argument.
     */
    public void rateQuestion(int questionId, int rate, int comment, int level, int item) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .deleteUniversityQuestion(rate, comment, level, questionId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showComments();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showComments();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showCommentCount(item);
                    }

                });
    }
}
