/*
 * Runs the test-related requests for a TestResultPresenter view: two answer sets, an MBTI result
 * for a score, and a paged history. Three of the success paths pass the raw reply body straight to
 * the view, leaving parsing to it. Only submitTestResult first decodes the "data" object into a
 * HasTestResult. Three of the calls also override the handler's forbidden hook and forward the raw
 * error body to a separate view method; failures and other errors only hide the progress
 * indicator.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.HasTestResult;

import java.io.IOException;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.TestResultPresenter;

public class ReportPresenter {
    private TestResultPresenter view;

    public ReportPresenter(TestResultPresenter view){
        this.view=view;
    }

    /**
     * Fetches the Holland answers for the plan. The body goes to showTip on success, and the error
     * body goes to showPrompt on the forbidden path. If reading the error body throws IOException,
     * only the stack trace is printed and the view is not called.
     */
    public void loadTestPlan(int planId){
       ApiClient.getInstance().createService(BestWillApi.class).getHollandAnswer(planId)
               .enqueue(new ResponseHandler<String>() {

                   @Override
                   public void handleSuccess(Response<String> response) {
                       view.showTip(response.body());
                   }

                   @Override
                   public void handleForbidden(Response<String> response) {
                       try {
                           view.showPrompt(response.errorBody().string());
                       } catch (IOException e) {
                           e.printStackTrace();
                       }
                   }

                   @Override
                   public void handleFailure(String msg) {
                       view.hideProgress();
                   }

                   @Override
                   public void handleError(Response<String> response) {
                       view.hideProgress();
                   }
               });
    }

    /**
     * Same shape as loadTestPlan, but for the MBTI answers: showNotice gets the success body and
     * showMessage gets the forbidden reply.
     */
    public void loadStatistics(int planId){
        ApiClient.getInstance().createService(BestWillApi.class).getMbtiAnswer(planId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showNotice(response.body());
                    }

                    @Override
                    public void handleForbidden(Response<String> response) {
                        try {
                            view.showMessage(response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.hideProgress();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.hideProgress();
                    }
                });
    }

    /**
     * Only score is sent in the request. content is handed unchanged to showTestResult beside the
     * parsed result, and it is final so that the anonymous callback can capture it.
     */
    public void submitTestResult(int score,final String content){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getMbtiResult(score).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser=new JsonParser();
                JsonObject obj=parser.parse(response.body()).getAsJsonObject();
                JsonElement element=obj.get("data");
                Gson gson=new Gson();
                HasTestResult result=gson.fromJson(element,HasTestResult.class);
                view.showTestResult(result,content);
            }

            @Override
            public void handleFailure(String msg) {
                view.hideProgress();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideProgress();
            }
        });
    }

    /**
     * Requests one page of intelligent answers. showName gets the raw body, and showError gets the
     * forbidden reply's error body.
     */
    public void loadHistory(int page){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getIntelligentAnswer(page).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
               view.showName(response.body());
            }

            @Override
            public void handleForbidden(Response<String> response) {
                try {
                    view.showError(response.errorBody().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String msg) {
                view.hideProgress();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideProgress();
            }
        });
    }
}
