/*
 * Backs the test screens by loading the Holland, MBTI and Mult question sets and submitting each
 * test's answers. Loaders convert the data array item by item into question beans and call the
 * matching show method on the view. Submitters post content, userId and orderId (plus result for
 * Holland and MBTI) and pass the raw response text to the view. A submission answered through the
 * forbidden branch hands the view the raw error body together with the submitted content. Every
 * other error or failure ends in view.onError().
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.HollandQuestion;
import com.talletia.bestwill.bean.MbtiQuestion;
import com.talletia.bestwill.bean.MultQuestion;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.TestPresenter;

public class QuestionPresenter {

    public TestPresenter view;

    public QuestionPresenter(TestPresenter view) {
        this.view = view;
    }

    public void loadHollandQuestions() {
        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonParser parser = new JsonParser();
                // data must be a JSON array. Elements are converted in index order, so the view
                // receives questions in server order.
                JsonArray root = parser.parse(body).getAsJsonObject().getAsJsonArray("data");
                ArrayList<HollandQuestion> questions = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < root.size(); i++) {
                    JsonElement element = root.get(i);
                    HollandQuestion question = gson.fromJson(element, HollandQuestion.class);
                    questions.add(question);
                }
                // The view gets the full list even when it is empty.
                view.showHollandQuestions(questions);
            }

            @Override
            public void handleError(Response<String> response) {
                view.onError();
            }

            @Override
            public void handleFailure(String msg) {
                view.onError();
            }
        };
        ApiClient.getInstance().createService(BestWillApi.class).getHollandQuestions().enqueue(cb);
    }

    /**
     * content and result are final because the forbidden callback passes them back to the view.
     */
    public void submitHollandAnswers(final String content, final String result, int userId, String orderId) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("content", content);
        params.put("result", result);
        params.put("userId", userId);
        // These four keys form the request body for submitHollandResult.
        params.put("orderId", orderId);

        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                // The whole body text goes to showCareerName without JSON parsing.
                view.showCareerName(body);
            }

            @Override
            public void handleForbidden(Response<String> response) {
                try {
                    // The forbidden response's error body is read as text and shown as the Holland
                    // score with the submitted answers. An IOException while reading it is only
                    // printed, and the view then gets no call at all.
                    String body = response.errorBody().string();
                    view.showHollandScore(body, content, result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(Response<String> response) {
                // Any other error status or a network failure leads to onError, whichever
                // submission was made.
                view.onError();
            }

            @Override
            public void handleFailure(String msg) {
                view.onError();
            }
        };

        ApiClient.getInstance().createService(BestWillApi.class).submitHollandResult(params).enqueue(cb);
    }

    public void loadMbtiQuestions() {
        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonParser parser = new JsonParser();
                // Same parsing as the Holland loader, mapped onto MbtiQuestion.
                JsonArray root = parser.parse(body).getAsJsonObject().getAsJsonArray("data");
                ArrayList<MbtiQuestion> questions = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < root.size(); i++) {
                    JsonElement element = root.get(i);
                    MbtiQuestion question = gson.fromJson(element, MbtiQuestion.class);
                    questions.add(question);
                }
                view.showMbtiQuestions(questions);
            }

            @Override
            public void handleError(Response<String> response) {
                view.onError();
            }

            @Override
            public void handleFailure(String msg) {
                view.onError();
            }
        };
        ApiClient.getInstance().createService(BestWillApi.class).getMbtiQuestions().enqueue(cb);
    }

    /**
     * Builds the same request body as the Holland submission but posts it to submitMbtiResult.
     */
    public void submitMbtiAnswers(final String content, final String result, int userId, String orderId) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("content", content);
        params.put("result", result);
        params.put("userId", userId);
        params.put("orderId", orderId);

        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                // The raw body, unparsed, is shown as the MBTI result label.
                view.showResultLabel(body);
            }

            @Override
            public void handleForbidden(Response<String> response) {
                try {
                    // The forbidden response text becomes the MBTI score; an IOException here also
                    // leaves the view without a call.
                    String body = response.errorBody().string();
                    view.showMbtiScore(body, content, result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(Response<String> response) {
                view.onError();
            }

            @Override
            public void handleFailure(String msg) {
                view.onError();
            }
        };

        ApiClient.getInstance().createService(BestWillApi.class).submitMbtiResult(params).enqueue(cb);
    }

    /**
     * Posts content, userId and orderId, with no result field, to submitIntelligentResult.
     */
    public void submitEssay(final String content, int userId, String orderId) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("content", content);
        params.put("userId", userId);
        params.put("orderId", orderId);

        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                // The raw body, unparsed, is passed to showTypeDescription.
                view.showTypeDescription(body);
            }

            @Override
            public void handleForbidden(Response<String> response) {
                try {
                    String body = response.errorBody().string();
                    // This submission has no result, so null is passed as the third argument.
                    view.showPersonality(body, content, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleError(Response<String> response) {
                view.onError();
            }

            @Override
            public void handleFailure(String msg) {
                view.onError();
            }
        };

        ApiClient.getInstance().createService(BestWillApi.class).submitIntelligentResult(params).enqueue(cb);
    }

    public void loadMultQuestions() {
        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonParser parser = new JsonParser();
                JsonArray root = parser.parse(body).getAsJsonObject().getAsJsonArray("data");
                ArrayList<MultQuestion> questions = new ArrayList<>();
                Gson gson = new Gson();
                // The for-each loop gives the same order as the indexed loops above, with elements
                // mapped onto MultQuestion.
                for (JsonElement element : root) {
                    MultQuestion question = gson.fromJson(element, MultQuestion.class);
                    questions.add(question);
                }
                view.showMultQuestions(questions);
            }

            @Override
            public void handleError(Response<String> response) {
                view.onError();
            }

            @Override
            public void handleFailure(String msg) {
                view.onError();
            }
        };
        // The Mult questions come from getIntelligentQuestions.
        ApiClient.getInstance().createService(BestWillApi.class).getIntelligentQuestions().enqueue(cb);
    }
}
