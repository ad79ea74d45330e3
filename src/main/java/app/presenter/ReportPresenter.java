package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.HasTestResult;

import java.io.IOException;

import app.api.BestWillApi;
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;
import presenter.TestResultPresenter;

public class ReportPresenter {
    private TestResultPresenter view;

    public ReportPresenter(TestResultPresenter view){
        this.view=view;
    }

    public void loadTestPlan(int planId){
       ApiClient.getInstance().createService(BestWillApi.class).getHollandAnswer(planId)
               .onResponse(new ResponseHandler<String>() {

                   @Override
                   public void handleSuccess(p_2<String> response) {
                       view.showTip(response.a());
                   }

                   @Override
                   public void handleForbidden(p_2<String> response) {
                       try {
                           view.showWarning(response.d().string());
                       } catch (IOException e) {
                           e.printStackTrace();
                       }
                   }

                   @Override
                   public void handleFailure(String s) {
                       view.hideProgress();
                   }

                   @Override
                   public void handleError(p_2<String> response) {
                       view.hideProgress();
                   }
               });
    }

    public void loadStatistics(int planId){
        ApiClient.getInstance().createService(BestWillApi.class).getMbtiAnswer(planId)
                .onResponse(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(p_2<String> response) {
                        view.showError(response.a());
                    }

                    @Override
                    public void handleForbidden(p_2<String> response) {
                        try {
                            view.showNotice(response.d().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleFailure(String s) {
                        view.hideProgress();
                    }

                    @Override
                    public void handleError(p_2<String> response) {
                        view.hideProgress();
                    }
                });
    }

    public void submitTestResult(int score,final String content){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getMbtiResult(score).onResponse(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                JsonParser parser=new JsonParser();
                JsonObject obj=parser.parse(response.a()).getAsJsonObject();
                JsonElement element=obj.get("data");
                Gson gson=new Gson();
                HasTestResult result=gson.fromJson(element,HasTestResult.class);
                view.showResult(result,content);
            }

            @Override
            public void handleFailure(String s) {
                view.hideProgress();
            }

            @Override
            public void handleError(p_2<String> response) {
                view.hideProgress();
            }
        });
    }

    public void loadHistory(int page){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getScoreDetail(page).onResponse(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
               view.showFailure(response.a());
            }

            @Override
            public void handleForbidden(p_2<String> response) {
                try {
                    view.showSuccess(response.d().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String s) {
                view.hideProgress();
            }

            @Override
            public void handleError(p_2<String> response) {
                view.hideProgress();
            }
        });
    }
}
