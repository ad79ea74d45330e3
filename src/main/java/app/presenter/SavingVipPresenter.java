/*
 * Fetches one page of VIP invite data for a score type, maps the data member onto SavingVip and
 * gives it to the view. On error or failure it calls onLoadError.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SavingVip;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.SavingVipView;

public class SavingVipPresenter {

    public SavingVipView view;

    public SavingVipPresenter(SavingVipView view) {
        this.view = view;
    }

    /**
     * page and pageSize go to getVipInviteDown unchanged. The presenter keeps no paging state, so
     * the caller must track the current page.
     */
    public void loadVipInfo(int scoreType, int page, int pageSize) {
        ResponseHandler<String> cb = new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String body = response.body();
                JsonParser parser = new JsonParser();
                JsonObject root = parser.parse(body).getAsJsonObject();
                JsonElement json = root.get("data");
                Gson gson = new Gson();
                // The whole page is mapped in one Gson call; an empty or missing data member is
                // not checked before showVipInfo.
                SavingVip savingVip = gson.fromJson(json, SavingVip.class);
                view.showVipInfo(savingVip);
            }

            @Override
            public void handleError(Response<String> response) {
                view.onLoadError();
            }

            @Override
            public void handleFailure(String msg) {
                view.onLoadError();
            }
        };

        ApiClient.getInstance().createService(BestWillApi.class).getVipInviteDown(scoreType, page, pageSize).enqueue(cb);
    }

}
