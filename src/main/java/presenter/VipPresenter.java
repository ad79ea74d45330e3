/*
 * Combines one direct VIP info request with delegation to a ScoreFeePresenter built around this
 * presenter. requestVip, requestScore and requestPay forward their arguments unchanged to
 * loadScoreFee, loadVipCardInfo and submitScoreFee. The remaining methods relay results, messages
 * and loading state to PayView2, several under view method names that differ from their own.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ScoreFee;
import com.talletia.bestwill.bean.VipInfo;

import app.api.BestWillApi;
import retrofit2.Response;
import app.presenter.ScoreFeePresenter;
import network.ApiClient;
import network.ResponseHandler;
import view.PayView2;

public class VipPresenter {
    public PayView2 view;
    public final ScoreFeePresenter model;

    public VipPresenter(PayView2 view) {
        this.view = view;
        this.model = new ScoreFeePresenter(this);
    }

    public void requestVip(int i, String subId) {
        model.loadScoreFee(i, subId);
    }

    public void requestScore() {
        // requestScore takes no arguments and calls loadVipCardInfo.
        model.loadVipCardInfo();
    }

    public void requestPay(int i, String expertId) {
        model.submitScoreFee(i, expertId);
    }

    public void loadVipInfo(String id, int z) {
        ApiClient.getInstance().createService(BestWillApi.class).getVipInfo(id, z).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // Only the data member of the reply object is mapped into VipInfo, not the whole
                // body as in most other presenters here.
                JsonElement data = new JsonParser().parse(response.body()).getAsJsonObject().get("data");
                Gson gson = new Gson();
                VipInfo o = gson.fromJson(data, VipInfo.class);
                view.showVipInfo(o);
            }

            @Override
            public void handleError(Response<String> response) {
                // Error and failure end loading through hideLoading. Success calls only
                // showVipInfo.
                view.hideLoading();
            }


            @Override
            public void handleFailure(String error) {
                view.hideLoading();
            }
        });
    }

    /**
     * showScoreFee goes to showScoreFeeDetail, while showPayResult below goes to the view's
     * showScoreFee, so match calls by target rather than by name.
     */
    public void showScoreFee(ScoreFee scoreFee) {
        view.showScoreFeeDetail(scoreFee);
    }

    public void showPayResult(ScoreFee scoreFee2) {
        view.showScoreFee(scoreFee2);
    }

    public void hideVip() {
        view.hideLoading();
    }

    public void showVipMessage(String s) {
        view.showMessage(s);
    }
}
