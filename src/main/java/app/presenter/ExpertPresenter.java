/*
 * Fetches expert listings and submits three kinds of order results, sending each outcome to one
 * ExpertPresenter4 view. The three submit methods share one shape. Each builds a parameter map,
 * enqueues it, and passes the raw success body to one view method. On the forbidden path it passes
 * the raw error body and the caller's content to another view method. Any other failure hides the
 * loading indicator. No body is parsed on the submit paths; the view gets the strings as they
 * arrive.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Expert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertPresenter4;

public class ExpertPresenter {
    private ExpertPresenter4 view;

    public ExpertPresenter(ExpertPresenter4 view){
        this.view=view;
    }

    /**
     * Requests experts for a service type and code, with 1 as the third argument. An empty data
     * array still calls showExperts with an empty list; showNoExperts is reached only through the
     * two failure callbacks.
     */
    public void loadExperts(String serviceType,String code){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getExpertListByService(serviceType,code,1).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleSuccess(Response<String> response) {
                String data=response.body();
                Gson gson=new Gson();
                JsonParser parser=new JsonParser();
                JsonObject obj=parser.parse(data).getAsJsonObject();
                JsonArray array=obj.getAsJsonArray("data");
                List<Expert> experts=new ArrayList<>();
                for (JsonElement element:array){
                    Expert expert=gson.fromJson(element, Expert.class);
                    experts.add(expert);
                }
                view.showExperts(experts);
            }

            @Override
            public void handleFailure(String message) {
                view.showNoExperts();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showNoExperts();
            }
        });
    }

    /**
     * content and serviceType are final so the anonymous handler can capture them and hand them
     * back to the view on the forbidden path.
     */
    public void submitOrderResult(final String content, final String serviceType, int userId, String expertCode){
        // The keys sent are content, result (taken from serviceType), userId and orderId (taken
        // from expertCode). The map goes to the Holland endpoint.
        HashMap<String,Object> paramsMap=new HashMap<>(3);
        paramsMap.put("content",content);
        paramsMap.put("result",serviceType);
        paramsMap.put("userId",userId);
        paramsMap.put("orderId",expertCode);
        ApiClient.getInstance().createService(BestWillApi.class)
                .submitHollandResult(paramsMap).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String data=response.body();
                view.showDetail(data);
            }

            @Override
            public void handleForbidden(Response<String> response) {
                try {
                    // The error body is read once here. If reading throws, the exception is only
                    // printed and the view is not called.
                    String info=response.errorBody().string();
                    view.showBookingResult(info,content,serviceType);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String message) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideLoading();
            }
        });
    }

    //提交MBTI结果
    public void submitOrderReview(final String content, final String serviceType, int userId, String expertCode){
        // Sends the same four keys as submitOrderResult, but to the MBTI endpoint. Success goes to
        // showTitle and the forbidden body goes to showBookingFailure.
        HashMap<String,Object> paramsMap=new HashMap<>(3);
        paramsMap.put("content",content);
        paramsMap.put("result",serviceType);
        paramsMap.put("userId",userId);
        paramsMap.put("orderId",expertCode);
        ApiClient.getInstance().createService(BestWillApi.class)
                .submitMbtiResult(paramsMap).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String data=response.body();
                view.showTitle(data);
            }

            @Override
            public void handleForbidden(Response<String> response) {
                try {
                    String info=response.errorBody().string();
                    view.showBookingFailure(info,content,serviceType);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String message) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideLoading();
            }
        });
    }

    /**
     * Sends only content, userId and orderId, with no result key, to the intelligent-result
     * endpoint. On the forbidden path the view gets an empty string where the other submit methods
     * pass serviceType.
     */
    public void submitOrderContent(final String content,int userId,String expertCode){
        HashMap<String,Object> paramsMap=new HashMap<>(3);
        paramsMap.put("content",content);
        paramsMap.put("userId",userId);
        paramsMap.put("orderId",expertCode);
        ApiClient.getInstance().createService(BestWillApi.class)
                .submitIntelligentResult(paramsMap).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleSuccess(Response<String> response) {
                String data=response.body();
                view.showMessage(data);
            }

            @Override
            public void handleForbidden(Response<String> response) {
                try {
                    String info=response.errorBody().string();
                    view.showBookingSuccess(info,content,"");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String message) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideLoading();
            }
        });
    }


}
