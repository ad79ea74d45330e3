/*
 * Loads an expert's edit info and a will form's details for the WillFormEditPresenter held in the
 * field named view. Each success handler takes the body's "data" member, decodes it with Gson and
 * hands it to the presenter. A will form load that errors or fails closes the presenter through
 * close. The expert info load reports back only on success.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ExpertEditInfo;
import com.talletia.bestwill.bean.WillFormDetails;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class WillFormDetailModel {
    public WillFormEditPresenter view;
    public WillFormDetailModel(WillFormEditPresenter presenter) {
        this.view=presenter;
    }

    public void loadExpertInfo(int expertId,int willId) {
        ApiClient.getInstance().createService(BestWillApi.class).getExpertEditInfo(expertId,willId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                // If the body has no "data" member, get returns null and Gson's fromJson on a null
                // element returns null, so saveExpertInfo then receives null.
                JsonElement dataObject = jsonObject.get("data");
                Gson gson = new Gson();
                ExpertEditInfo info = gson.fromJson(dataObject, ExpertEditInfo.class);
                view.saveExpertInfo(info);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    public void loadWillFormDetails(int id) {
        ApiClient.getInstance().createService(BestWillApi.class).getWillFormDetail(id).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                // The same "data" lookup as loadExpertInfo applies here, so a missing member
                // passes null to saveWillForm.
                JsonElement dataObject = jsonObject.get("data");
                Gson gson = new Gson();
                WillFormDetails willFormDetails = gson.fromJson(dataObject, WillFormDetails.class);
                view.saveWillForm(willFormDetails);
            }

            @Override
            public void handleError(Response<String> response) {
                // Both error and failure call close, so the screen does not stay open without form
                // details.
                view.close();
            }

            @Override
            public void handleFailure(String msg) {
                view.close();
            }
        });
    }
}
