/*
 * Fetches a news message for a keyword and shows it in a NewsPresenter view. Either failure
 * callback calls onLoadFailed.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.NewsMessage;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.NewsPresenter;

public class MessagePresenter {

    public NewsPresenter view;

    public MessagePresenter(NewsPresenter view) {
        this.view = view;
    }
    /**
     * keyword is forwarded unchanged to getNewsMessages. No result is kept, so every call triggers
     * a new request.
     */
    public void loadMessage(String keyword){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getNewsMessages(keyword).enqueue(new ResponseHandler<String>() {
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
                // The "data" member is deserialized as a single NewsMessage, not a list. A missing
                // or null data passes null to showMessage.
                JsonObject jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                JsonElement jsonArray = jsonObject.get("data");
                Gson gson = new Gson();
                NewsMessage newsMessage = gson.fromJson(jsonArray, NewsMessage.class);
                view.showMessage(newsMessage);
            }
        });
    }
}
