/*
 * Fetches one page of majors filtered by name and three category levels, and passes the data list
 * inside the parsed MajorData to the MajorListSink.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MajorData;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.MajorListSink;

public class MajorListPresenter2 {
    public MajorListSink view;

    public MajorListPresenter2(MajorListSink view) {
        this.view = view;
    }

    /**
     * page2 is passed as the page, and the page size is fixed at 10 per request.
     */
    public void loadMajors(String name, String category_1, String category_2, String category_3, int page2){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getMajorList(name,category_1,category_2,category_3,page2,10)
                .enqueue(new ResponseHandler<String>() {
                    // Errors and failures are ignored, so setMajorList is only called after a
                    // successful reply.
                    @Override
                    public void handleError(Response<String> error) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        // The JsonObject is serialized back to text for Gson, so the body is
                        // parsed twice.
                        MajorData majorData = gson.fromJson(object.toString(), MajorData.class);
                        view.setMajorList(majorData.getData());
                    }
                });
    }
}
