/*
 * Fetches pages of released news for a NewsView2 and marks news as read. Both methods queue their
 * calls and return at once. Only loadNewsReleased reports back, through showList on success.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.NewsReleasedList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.NewsView2;

public class NewsModel {
    public NewsView2 view;

    public NewsModel(NewsView2 view) {
        this.view = view;
    }

    public void loadNewsReleased(String category,String provinceName,int page){
        // The arguments go in as category, province, page and a fixed 10, so every page is
        // requested with that same count.
        ApiClient.getInstance().createService(BestWillApi.class).getReleasedNewsV3(category,provinceName,page,10).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                // The body must be a JSON object, because getAsJsonObject throws on any other JSON
                // shape and showList is then not called.
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                NewsReleasedList newsReleasedList = gson.fromJson(jsonObject, NewsReleasedList.class);
                view.showList(newsReleasedList);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    public void deleteNews(int provinceId) {
        // markNewsRead receives the id, and no handler reads the reply.
        ApiClient.getInstance().createService(BestWillApi.class).markNewsRead(provinceId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {

            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }
}
