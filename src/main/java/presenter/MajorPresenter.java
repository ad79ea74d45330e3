/*
 * Loads a page of majors in one of two ways: by id with getAttentionMajors, or by a search key
 * with getMajorList. Both paths end in the same view.showMajorList call with a parsed MajorList.
 * Each call is queued and returns at once, and the view receives one MajorList for each successful
 * response.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MajorList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.MajorView;

public class MajorPresenter {

    public MajorView view;

    public MajorPresenter(MajorView view) {
        this.view = view;
    }

    public void loadMajors(int id, int page) {
        ApiClient.getInstance().createService(BestWillApi.class).getAttentionMajors(id, page, 10).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                // The variable is declared as a JsonElement, but getAsJsonObject still rejects any
                // body that is not a JSON object.
                JsonElement obj = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                // The object is turned back into text before Gson reads it, giving the same
                // MajorList as reading response.body() directly.
                MajorList list = gson.fromJson(obj.toString(), MajorList.class);
                view.showMajorList(list);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }

    public void loadMajorsBySearch(int page, String key) {
        // Apart from the page, only the key varies here. The three middle arguments are sent as
        // empty strings, and the last is 10, the same value loadMajors sends.
        ApiClient.getInstance().createService(BestWillApi.class).getMajorList(key, "", "", "", page, 10).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonElement obj = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                MajorList list = gson.fromJson(obj.toString(), MajorList.class);
                view.showMajorList(list);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }
}
