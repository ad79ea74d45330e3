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
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertPresenter4;

public class ExpertPresenter {
    private ExpertPresenter4 view;

    public ExpertPresenter(ExpertPresenter4 view){
        this.view=view;
    }

    public void loadExperts(String serviceType,String code){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getExpertListByService(serviceType,code,1).onResponse(new ResponseHandler<String>() {

            @Override
            public void handleSuccess(p_2<String> response) {
                String data=response.a();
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
            public void handleError(p_2<String> response) {
                view.showNoExperts();
            }
        });
    }

    public void submitOrderResult(final String content, final String serviceType, int userId, String expertCode){
        HashMap<String,Object> paramsMap=new HashMap<>(3);
        paramsMap.put("content",content);
        paramsMap.put("result",serviceType);
        paramsMap.put("userId",userId);
        paramsMap.put("orderId",expertCode);
        ApiClient.getInstance().createService(BestWillApi.class)
                .submitHollandResult(paramsMap).onResponse(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                String data=response.a();
                view.showDetail(data);
            }

            @Override
            public void handleForbidden(p_2<String> response) {
                try {
                    String info=response.d().string();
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
            public void handleError(p_2<String> response) {
                view.hideLoading();
            }
        });
    }

    //提交MBTI结果
    public void submitOrderReview(final String content, final String serviceType, int userId, String expertCode){
        HashMap<String,Object> paramsMap=new HashMap<>(3);
        paramsMap.put("content",content);
        paramsMap.put("result",serviceType);
        paramsMap.put("userId",userId);
        paramsMap.put("orderId",expertCode);
        ApiClient.getInstance().createService(BestWillApi.class)
                .submitMbtiResult(paramsMap).onResponse(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                String data=response.a();
                view.showTitle(data);
            }

            @Override
            public void handleForbidden(p_2<String> response) {
                try {
                    String info=response.d().string();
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
            public void handleError(p_2<String> response) {
                view.hideLoading();
            }
        });
    }

    public void submitOrderContent(final String content,int userId,String expertCode){
        HashMap<String,Object> paramsMap=new HashMap<>(3);
        paramsMap.put("content",content);
        paramsMap.put("userId",userId);
        paramsMap.put("orderId",expertCode);
        ApiClient.getInstance().createService(BestWillApi.class)
                .submitIntelligentResult(paramsMap).onResponse(new ResponseHandler<String>() {

            @Override
            public void handleSuccess(p_2<String> response) {
                String data=response.a();
                view.showMessage(data);
            }

            @Override
            public void handleForbidden(p_2<String> response) {
                try {
                    String info=response.d().string();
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
            public void handleError(p_2<String> response) {
                view.hideLoading();
            }
        });
    }


}
