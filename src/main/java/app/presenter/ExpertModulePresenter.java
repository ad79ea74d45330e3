/*
 * Requests the list of ExpertModuleState entries for an id and hands the whole decoded list to the
 * view's showAll. Error and failure responses are dropped with no view call, so the view only
 * hears from a successful call.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ExpertModuleState;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class ExpertModulePresenter {
    public presenter.ExpertModulePresenter view;

    public ExpertModulePresenter(presenter.ExpertModulePresenter view, Activity activity) {
        this.view = view;
    }
    public void loadExpertModules(int id) {
       ApiClient.getInstance().createService(BestWillApi.class).getExpertEditService(id).enqueue(new ResponseHandler<String>() {
           @Override
           public void handleError(Response<String> response) {

           }

           @Override
           public void handleFailure(String error) {

           }

           @Override
           public void handleSuccess(Response<String> response) {
               String result = response.body();
               Gson gson = new Gson();
               ArrayList<ExpertModuleState>  arrayList = new ArrayList<>();
               JsonParser parser = new JsonParser();
               // Each element of the "data" array becomes one ExpertModuleState, kept in server
               // order; a three-element array yields a list of three. A missing "data" key leaves
               // array null, and the loop then throws.
               JsonArray array = parser.parse(result).getAsJsonObject().getAsJsonArray("data");
               for(JsonElement element : array){
                   ExpertModuleState editService = gson.fromJson(element, ExpertModuleState.class);
                   arrayList.add(editService);
               }
               view.showAll(arrayList);

           }
       });
    }
}
