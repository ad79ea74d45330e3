/*
 * Loads the list of Fans for an id through getAttentions and passes it to the FansView's showFans.
 * Only success reaches the view; the error and failure handlers do nothing, so a failed load
 * leaves the view as it was.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Fans;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import contract.FansView;

public class FansPresenter {
    public FansView view;

    public FansPresenter(FansView view) {

        this.view = view;
    }

    public void loadFans(int id) {
        ApiClient.getInstance().createService(BestWillApi.class).getAttentions(id).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String error) {

            }

            @Override
            public void handleSuccess(Response<String> response) {
                ArrayList<Fans>  compositeAttentions = new ArrayList<>();
                JsonParser parser = new JsonParser();
                String result = response.body();
                // Requires a JSON object body with a "data" array. Each element maps to one Fans
                // in order, and an empty array still calls showFans with an empty list.
                JsonArray compositeArray = parser.parse(result).getAsJsonObject().getAsJsonArray("data");
                Gson gson = new Gson();
                for (JsonElement jsonElement : compositeArray) {
                    Fans compositeAttention = gson.fromJson(jsonElement, Fans.class);
                    compositeAttentions.add(compositeAttention);
                }
                view.showFans(compositeAttentions);
            }
        });
    }
}
