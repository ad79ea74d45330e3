/*
 * Loads a list of province names and submits a three-field update for an AccountPresenter view.
 * loadStringList reads the response's "data" array as plain strings. updateItem reports only
 * whether its request succeeded. The two share nothing but the view field.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.AccountPresenter;

public class StringListPresenter {

    public AccountPresenter view;

    public StringListPresenter(AccountPresenter view) {
        this.view = view;
    }

    public void loadStringList(){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getProvinces().enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String error) {
                view.onProvincesFailed();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onProvincesFailed();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                ArrayList<String> strings=new ArrayList<>();
                String responses=response.body();
                JsonObject  jsonObject=new JsonParser().parse(responses).getAsJsonObject();
                JsonArray jsonArray=jsonObject.getAsJsonArray("data");
                Gson gson=new Gson();
                // Each "data" element is deserialized as a String, so a body like
                // {"data":["A","B"]} gives a two-item list. An empty array still reaches
                // showProvinces as an empty list.
                for(JsonElement jsonElement:jsonArray){
                    String string=gson.fromJson(jsonElement,String.class);
                    strings.add(string);
                }
                view.showProvinces(strings);
            }
        });

    }
    /**
     * id, name and provience go to the API call in that order. Success calls onUpdateSuccess, and
     * either failure callback calls onUpdateFailed.
     */
    public void updateItem(int id,String name,String provience){
        ApiClient.getInstance().createService(BestWillApi.class)
                .logout(id,name,provience).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String error) {
                view.onUpdateFailed();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onUpdateFailed();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.onUpdateSuccess();
            }
        });
    }
}
