package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ExpertEditInfo;
import com.talletia.bestwill.bean.WillFormDetails;

import app.api.BestWillApi;
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;

public class WillFormDetailModel {
    public WillFormEditPresenter view;
    public WillFormDetailModel(WillFormEditPresenter presenter) {
        this.view=presenter;
    }

    public void loadExpertInfo(int expertId,int willId) {
        ApiClient.getInstance().createService(BestWillApi.class).getExpertEditInfo(expertId,willId).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response.a()).getAsJsonObject();
                JsonElement dataObject = jsonObject.get("data");
                Gson gson = new Gson();
                ExpertEditInfo info = gson.fromJson(dataObject, ExpertEditInfo.class);
                view.saveExpertInfo(info);
            }

            @Override
            public void handleError(p_2<String> response) {

            }

            @Override
            public void handleFailure(String e) {

            }
        });
    }

    public void loadWillFormDetails(int id) {
        ApiClient.getInstance().createService(BestWillApi.class).getWillFormDetail(id).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response.a()).getAsJsonObject();
                JsonElement dataObject = jsonObject.get("data");
                Gson gson = new Gson();
                WillFormDetails willFormDetails = gson.fromJson(dataObject, WillFormDetails.class);
                view.saveWillForm(willFormDetails);
            }

            @Override
            public void handleError(p_2<String> response) {
                view.close();
            }

            @Override
            public void handleFailure(String e) {
                view.close();
            }
        });
    }
}
