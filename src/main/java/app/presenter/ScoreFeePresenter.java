/*
 * Talks to three endpoints for a VipPresenter view: one sends an id and a money amount, one reads
 * a configuration message, and one sends an id and a token. The first and third both decode the
 * response's "data" object into a ScoreFee but report it through different view methods,
 * showPayResult and showScoreFee. The configuration read decodes "data" as a String for
 * showVipMessage and, unlike the other two, does nothing on error or failure.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ScoreFee;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.VipPresenter;

public class ScoreFeePresenter {
     public VipPresenter view;

    public ScoreFeePresenter(VipPresenter view) {
        this.view = view;
    }

    /**
     * money is passed as a String exactly as given, with no parsing or range check before the
     * call.
     */
    public void loadScoreFee(int id, String money) {
         ApiClient.getInstance().createService(BestWillApi.class).editUserScore(id, money).enqueue(new ResponseHandler<String>() {
             @Override
             public void handleError(Response<String> response) {
                 view.hideVip();
             }

             @Override
             public void handleFailure(String error) {
                 view.hideVip();
             }

             @Override
             public void handleSuccess(Response<String> response) {
                 JsonParser parser = new JsonParser();
                 String result = response.body();
                 // If "data" is missing or JSON null, Gson returns null and showPayResult receives
                 // null.
                 JsonElement payResult = parser.parse(result).getAsJsonObject().get("data");
                 ScoreFee scoreFee = new Gson().fromJson(payResult, ScoreFee.class);
                 view.showPayResult(scoreFee);
             }
         });
     }

    public void loadVipCardInfo() {
        ApiClient.getInstance().createService(BestWillApi.class).getConfigMessage("vipCradInfo").enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String error) {

            }

            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                String result = response.body();
                // Decoding to String.class works for a JSON string value. A "data" object or array
                // makes Gson throw instead of reaching showVipMessage.
                JsonElement vipElement = parser.parse(result).getAsJsonObject().get("data");
                String vipDetails = new Gson().fromJson(vipElement, String.class);
                view.showVipMessage(vipDetails);
            }
        });
    }

    public void submitScoreFee(int id, String token) {
        ApiClient.getInstance().createService(BestWillApi.class).getScoreFee(id, token).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                view.hideVip();
            }

            @Override
            public void handleFailure(String error) {
                view.hideVip();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                String result = response.body();
                JsonElement payResult = parser.parse(result).getAsJsonObject().get("data");
                ScoreFee scoreFee = new Gson().fromJson(payResult, ScoreFee.class);
                // This uses the same decoding as loadScoreFee, so a missing "data" also gives
                // showScoreFee a null.
                view.showScoreFee(scoreFee);

            }
        });
    }
}
