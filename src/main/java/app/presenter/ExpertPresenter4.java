/*
 * Supplies an ExpertTrendPresenter view with experts for a module, paged trend items and services,
 * each through one enqueued BestWillApi call. Every success path parses the body as a JSON object,
 * converts each element of its "data" array with Gson, and hands the whole list to one view
 * method. loadTrends and loadTrendHistory send the identical getServerInformation request and
 * differ only in which view method receives the list. No state is shared besides the view field.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Expert;
import com.talletia.bestwill.bean.ExpertTrend;
import com.talletia.bestwill.bean.ServerService;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertTrendPresenter;

public class ExpertPresenter4 {

    /**
     * The only target of every callback. It is set once in the constructor.
     */
    public ExpertTrendPresenter view;

    public ExpertPresenter4(Activity activity, ExpertTrendPresenter view) {
        this.view = view;
    }

    /**
     * The API call takes keyword before id, which is the reverse of this method's parameter order.
     * Both failure callbacks are empty, so a failed load makes no view call.
     */
    public void loadExperts(int id,String keyword){
        ApiClient.getInstance().createService(BestWillApi.class).
                getExpertListByModule(keyword,id )
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responses = response.body();
                        Gson gson = new Gson();
                        List<Expert> expertLists=new ArrayList<>();
                        JsonObject jsonObject = new JsonParser().parse(responses).getAsJsonObject();
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        // Every element of "data" becomes one Expert, in order. There is no empty
                        // check, so an empty array reaches showExperts as an empty list.
                        for (JsonElement object : jsonArray) {
                            Expert expert = gson.fromJson(object, Expert.class);
                            expertLists.add(expert);
                        }
                        view.showExperts(expertLists);
                    }
                });

    }
    /**
     * Requests one page of trend items for id, sending id, pageNumber and keyword to the API in
     * that order. Either failure path calls showTrendEmpty.
     */
    public void loadTrends(int id, int pageNumber, String keyword){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getServerInformation(id,pageNumber,keyword)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {
                view.showTrendEmpty();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.showTrendEmpty();

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responses = response.body();
                        Gson gson = new Gson();
                        ArrayList<ExpertTrend> expertTrends = new ArrayList<>();
                        JsonObject jsonObject = new JsonParser().parse(responses).getAsJsonObject();
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        // Each "data" element becomes an ExpertTrend. An empty array is not
                        // treated as empty here: it goes to appendTrends as a zero-item list,
                        // because in this method only the failure paths call showTrendEmpty.
                        for (JsonElement object : jsonArray) {
                            ExpertTrend countResponse = gson.fromJson(object, ExpertTrend.class);
                            expertTrends.add(countResponse);
                        }
                        // appendTrends receives only this page's items. The presenter keeps no
                        // running list, so three calls for pages 1 to 3 deliver three separate
                        // lists.
                        view.appendTrends(expertTrends);
                    }
                });
    }

    /**
     * Loads services for id. Both failure paths call hideLoading, and an empty "data" array
     * still reaches showServices.
     */
    public void loadServices(int id){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getServices(id)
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
                        String responses = response.body();
                        Gson gson = new Gson();
                        ArrayList<ServerService> expertTrends = new ArrayList<>();
                        JsonObject jsonObject = new JsonParser().parse(responses).getAsJsonObject();
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        // Each element of "data" becomes one ServerService, kept in array order.
                        for (JsonElement object : jsonArray) {
                            ServerService serverService = gson.fromJson(object, ServerService.class);
                            expertTrends.add(serverService);
                        }
                        view.showServices(expertTrends);

                    }
                });
    }

    /**
     * Same request as loadTrends, but the list goes to showRecentTrends so the view can keep it
     * separate. Failures still report showTrendEmpty.
     */
    public void loadTrendHistory(int id, int pageNumber, String keyword){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getServerInformation(id,pageNumber,keyword)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleFailure(String error) {
            view.showTrendEmpty();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.showTrendEmpty();

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        // Parsing is identical to loadTrends and only the target method differs,
                        // so a change to the trend JSON format must be made in both methods.
                        String responses = response.body();
                        Gson gson = new Gson();
                        ArrayList<ExpertTrend> expertTrends = new ArrayList<>();
                        JsonObject jsonObject = new JsonParser().parse(responses).getAsJsonObject();
                        JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                        for (JsonElement object : jsonArray) {
                            ExpertTrend countResponse = gson.fromJson(object, ExpertTrend.class);
                            expertTrends.add(countResponse);
                        }
                        view.showRecentTrends(expertTrends);
                    }
                });

    }

}
