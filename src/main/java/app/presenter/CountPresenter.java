/*
 * Fetches a single count for an id and hands it to a ValuePresenter. loadCount enqueues the
 * getScore call, and the anonymous ResponseHandler either unwraps the integer from the response's
 * "data" field on success or calls onLoadFailed on either failure path.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ValuePresenter;

public class CountPresenter {

    public ValuePresenter view;

    public CountPresenter(ValuePresenter view) {
        this.view = view;
    }

    public void loadCount(int id){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getScore(id).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String error) {
                view.onLoadFailed();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onLoadFailed();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                String responses=response.body();
                // The body is parsed as a JSON object and only its "data" member is read, so a
                // body of {"data":5} gives showCount the value 5. A missing or JSON-null data
                // gives null instead.
                JsonObject jsonObject=new JsonParser().parse(responses).getAsJsonObject();
                JsonElement jsonElement=jsonObject.get("data");
                Gson gson=new Gson();
                Integer integer=gson.fromJson(jsonElement,Integer.class);
                view.showCount(integer);
            }
        });


    }
}
