/*
 * Backs an expert detail screen. Each public method enqueues one BestWillApi call through the
 * shared ApiClient service and reports the outcome to the ExpertPresenter5 view from its callback.
 * Success paths that return data parse the body as a JSON object and deserialize its "data" member
 * with Gson, either as one object or element by element from an array. The methods share no state
 * beyond the view field, so they can be called in any order, and since the calls are enqueued
 * independently their callbacks may arrive in any order.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ExpertDetail;
import com.talletia.bestwill.bean.ExpertService;
import com.talletia.bestwill.bean.IsAttention;
import com.talletia.bestwill.bean.QuestionInfo;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertPresenter5;

public class ExpertDetailPresenter {
    /**
     * The view every callback reports to. It is set once by the constructor and must be non-null
     * before any response arrives, because the callbacks dereference it directly.
     */
    public ExpertPresenter5 view;

    public ExpertDetailPresenter(ExpertPresenter5 view) {
        this.view = view;
    }

    /**
     * Fetches one expert's detail. Both failure callbacks are empty, so a failed request makes no
     * call on the view.
     */
    public void loadExpertDetail(int id){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getExpertDetail(id).enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {

                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    // handleSuccess receives the raw Response, and body() holds the JSON string
                    // returned for this String-typed call.
                    @Override
                    public void handleSuccess(Response<String> stringHttpResponse) {
                        String response=stringHttpResponse.body();
                        // Only the "data" member of the body becomes the ExpertDetail, and other
                        // top-level fields are ignored. A missing data passes null to
                        // showExpertDetail.
                        JsonObject jsonObject=new JsonParser().parse(response).getAsJsonObject();
                        JsonElement jsonElement=jsonObject.get("data");
                        Gson gson=new Gson();
                        ExpertDetail expertDetail=gson.fromJson(jsonElement,ExpertDetail.class);
                        view.showExpertDetail(expertDetail);
                    }
                });
    }

    /**
     * Sends deleteExpertAttention with id, then userId. Success calls showLoading; failures
     * are ignored.
     */
    public void followExpert(int id,int userId){
        ApiClient.getInstance().createService(BestWillApi.class).deleteExpertAttention(id,userId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {

                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showLoading();
                    }
                });
    }
    /**
     * Queries the follow status. The API call takes userId first and id second, which is the
     * reverse of this method's parameter order. Both failure callbacks are empty.
     */
    public void checkAttention(int id,int userId){
        ApiClient.getInstance().createService(BestWillApi.class).getExpertAttentionStatus(userId,id)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {

                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responses=response.body();
                        JsonObject jsonObject=new JsonParser().parse(responses).getAsJsonObject();
                        JsonElement jsonElement=jsonObject.get("data");
                        Gson gson=new Gson();
                        // The status deserialized from "data" is passed unchanged to
                        // onAttentionChanged. A missing data yields null.
                        IsAttention isAttention=gson.fromJson(jsonElement,IsAttention.class);
                        view.onAttentionChanged(isAttention);
                    }
                });
    }
    /**
     * Sends addExpertAttention with id, then userId. Success calls onRefresh; failures are
     * ignored.
     */
    public void unfollowExpert(int id,int userId){
        ApiClient.getInstance().createService(BestWillApi.class).addExpertAttention(id,userId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {

                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.onRefresh();
                    }
                });
    }

    /**
     * Requests a page of questions with a fixed page size of 10. Failures and an empty page both
     * call hideLoading, so the view shows the same state for either.
     */
    public void loadQuestions(int id,String keyword,int pageNumber){
        ApiClient.getInstance().createService(BestWillApi.class).getExpertQuestionsPage(id,keyword,pageNumber,10)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        ArrayList<QuestionInfo> questionInfos=new ArrayList<>();
                        String responses=response.body();
                        JsonObject jsonObject=new JsonParser().parse(responses).getAsJsonObject();
                        JsonArray jsonArray=jsonObject.getAsJsonArray("data");
                        Gson gson=new Gson();
                        // Each element of the "data" array becomes one QuestionInfo, in array
                        // order, so a three-element array yields a three-item list.
                        for (JsonElement jsonElement:jsonArray){
                            QuestionInfo questionInfo=gson.fromJson(jsonElement,QuestionInfo.class);
                            questionInfos.add(questionInfo);
                        }
                        if(questionInfos.size()==0){
                            view.hideLoading();
                        }else {
                            // Every success builds a new list, so showQuestions receives only this
                            // page. The presenter keeps no earlier pages.
                            view.showQuestions(questionInfos);
                        }
                    }
                });


    }

    /**
     * Loads the expert's service. Failures are ignored, and a missing "data" gives
     * showService null.
     */
    public void loadExpertService(int id){
        ApiClient.getInstance().createService(BestWillApi.class).getExpertService(id)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {

                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responses=response.body();
                        JsonObject jsonObject=new JsonParser().parse(responses).getAsJsonObject();
                        JsonElement jsonElement=jsonObject.get("data");
                        Gson gson=new Gson();
                        // This result goes to showService. The request is independent of
                        // loadExpertDetail, which also reads a single "data" object, so the two
                        // may complete in either order.
                        ExpertService expertService=gson.fromJson(jsonElement,ExpertService.class);
                        view.showService(expertService);
                    }
                });
    }

}
