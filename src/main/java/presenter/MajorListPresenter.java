/*
 * Requests the hot-major list with no parameters, parses the reply into a MajorList and hands it
 * to setMajorList. Error and failure replies are ignored.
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
import view.MajorListView;

public class MajorListPresenter {
    public MajorListView view;

    public MajorListPresenter(MajorListView view) {
        this.view = view;
    }

    public void loadMajorList() {
        ApiClient.getInstance().createService(BestWillApi.class).getHotMajorInfo().enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The body must be a JSON object, or getAsJsonObject throws. It is turned back
                // into a string and parsed again by Gson into MajorList. view has no null check at
                // this point.
                JsonElement jsonObject = new JsonParser().parse(response.body()).getAsJsonObject();
                MajorList majorList = new Gson().fromJson(jsonObject.toString(), MajorList.class);
                view.setMajorList(majorList);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String error) {

            }
        });
    }
}
