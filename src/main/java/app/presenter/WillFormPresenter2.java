/*
 * Drives several will-form requests for a WillFormPresenter3 view: loading recommendation news by
 * province, submitting a report, fetching a configuration value, loading and editing a form's
 * details, and saving a draft. The news list and the form details are decoded from the "data"
 * field with Gson. The report and configuration results pass the raw body string straight to the
 * view, and the remaining calls read nothing at all. Every method enqueues its call and returns at
 * once, and each has its own mapping from error, failure and success to view methods.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.ReportRequest;
import com.talletia.bestwill.requestbody.WillFormSaveRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.WillFormPresenter3;

public class WillFormPresenter2 {
    public WillFormPresenter3 view;
    public Activity activity;

    public WillFormPresenter2(WillFormPresenter3 view, Activity activity) {
       this.view = view;
        this.activity = activity;
    }
     public void loadNews(String provinceId) {
         ApiClient.getInstance().createService(BestWillApi.class).getReleasedRecommendations(provinceId).enqueue(new ResponseHandler<String>() {
             @Override
             public void handleError(Response<String> response) {
                 view.showLoading();
             }

             @Override
             public void handleFailure(String error) {
                 view.showLoading();
             }

             @Override
             public void handleSuccess(Response<String> response) {
                 ArrayList<RedesignNews> redesignNewsArrayList = new ArrayList<>();
                 JsonParser parser = new JsonParser();
                 String result = response.body();
                 // A missing "data" key leaves dataArray null and the loop throws. An empty array
                 // still calls showNews with an empty list; otherwise there is one RedesignNews
                 // per element.
                 JsonArray dataArray = parser.parse(result).getAsJsonObject().getAsJsonArray("data");
                 Gson gson = new Gson();
                 for (JsonElement jsonElement : dataArray) {
                     RedesignNews willForm = gson.fromJson(jsonElement, RedesignNews.class);
                     redesignNewsArrayList.add(willForm);
                 }
                 view.showNews(redesignNewsArrayList);
             }
         });
     }

     public void submitReport(ReportRequest body) {
         ApiClient.getInstance().createService(BestWillApi.class).reportWillForm(body).enqueue(new ResponseHandler<String>() {
             @Override
             public void handleError(Response<String> response) {
                 view.loadWillList();
             }

             @Override
             public void handleFailure(String error) {
                 view.loadWillList();
             }

             @Override
             public void handleSuccess(Response<String> response) {
                 // The unparsed body string goes to showWillList, so the view must do any JSON
                 // decoding. On error or failure loadWillList is called instead.
                 view.showWillList(response.body());
             }
         });
     }


     /**
      * details is not sent with the request. The callback holds it and passes it with the raw body
      * to showWillDetails, but only on success.
      */
     public void confirmWill(String value,int tag,WillFormDetails details ) {
         ApiClient.getInstance().createService(BestWillApi.class).getWillFormConfig(value,tag).enqueue(new ResponseHandler<String>() {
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
                 view.showWillDetails(response.body(), details);
             }


         });
     }

    /**
     * id is sent to getWillFormDetail and the decoded result goes to showSaveResult; error and
     * failure call hideLoading.
     */
    public void loadWillDetails(int id) {
        ApiClient.getInstance().createService(BestWillApi.class).getWillFormDetail(id).enqueue(new ResponseHandler<String>() {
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
            JsonParser parser = new JsonParser();
            String result = response.body();
            // A missing or JSON-null "data" makes Gson return null, so showSaveResult can receive
            // a null WillFormDetails.
            JsonElement detailResult = parser.parse(result).getAsJsonObject().get("data");
            WillFormDetails willFormDetails = new Gson().fromJson(detailResult, WillFormDetails.class);
            view.showSaveResult(willFormDetails);
        }
    });
}

    /**
     * value is not part of the request. It is only forwarded: to showMessage when the edit errors
     * or fails, and to showTitle when it succeeds.
     */
    public void saveWillDetails(WillFormDetails willFormDetails, String value) {
        ApiClient.getInstance().createService(BestWillApi.class).editWillForm(willFormDetails).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                view.showMessage(value);
            }

            @Override
            public void handleFailure(String error) {
                view.showMessage(value);
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.showTitle(value);
            }
        });
    }
    /**
     * The body is sent to saveWillFormDraft and the response is not read. Success calls
     * refreshWill, while error and failure only call hideLoading.
     */
    public void saveWillForm(WillFormSaveRequest body) {
        ApiClient.getInstance().createService(BestWillApi.class).saveWillFormDraft(body).enqueue(new ResponseHandler<String>() {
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
                view.refreshWill();
            }
        });
    }
}
