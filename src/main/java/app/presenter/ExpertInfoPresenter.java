/*
 * Loads one page of the expert list, filtered by keyword and sex, for an ExpertListPresenter.
 * loadExpertInfo enqueues getExperts and, on success, turns each element of the response's "data"
 * array into an ExpertInfo.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ExpertInfo;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertListPresenter;

public class ExpertInfoPresenter {
    public ExpertListPresenter view;
    public ExpertInfoPresenter(ExpertListPresenter view) {
        this.view=view;
    }

    /**
     * Both failure paths call dismissLoading.
     */
    public void loadExpertInfo(int page,String keyword,String sex){
        // page, keyword and sex are forwarded unchanged to getExperts, in that order, with no
        // checks here.
        ApiClient.getInstance().createService(BestWillApi.class)
                .getExperts(page,keyword,sex)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {
                    view.dismissLoading();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                    view.dismissLoading();

                    }

                    @Override
                    public void handleSuccess(Response<String> stringHttpResponse) {
                    ArrayList<ExpertInfo> expertInfos=new ArrayList<>();
                        String response=stringHttpResponse.body();
                        JsonObject jsonObject=new JsonParser().parse(response).getAsJsonObject();
                        JsonArray jsonArray=jsonObject.getAsJsonArray("data");
                        Gson gson=new Gson();
                    // Elements are converted one at a time in array order, so a two-element data
                    // array gives a two-item list for showExperts.
                    for (JsonElement jsonElement:jsonArray){
                        ExpertInfo expertInfo=gson.fromJson(jsonElement,ExpertInfo.class);
                        expertInfos.add(expertInfo);
                    }
                    // An empty page, including a later page that returns nothing, goes to
                    // hideLoading instead of showExperts with an empty list.
                    if(expertInfos.size()==0){
                        view.hideLoading();
                    }else {
                        // Each success builds a fresh list, so showExperts receives only this
                        // page's experts. No earlier results are kept here.
                        view.showExperts(expertInfos);
                    }

                    }
                });

    }
}
