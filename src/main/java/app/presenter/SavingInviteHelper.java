/*
 * saveInvite and cancelInvite only choose the endpoint; both pass userId, type, page and pageSize
 * through unchanged and hand the built Call to one shared handler. The reply's data member is
 * mapped to SavingInvite and routed by whether it holds rows, so the view can tell an empty page
 * from one with results.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SavingInvite;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import presenter.SavingInvitePresenter;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads invite records page by page: saveInvite from userScore/invite (the users or VIP cards a
 * user invited), cancelInvite from userScore/invite/down (the experts or VIP buyers below them).
 * A page with rows goes to showInviteResult, an empty page to showInvite, a failure to
 * showProgress.
 */
public class SavingInviteHelper {
    public SavingInvitePresenter view;

    public SavingInviteHelper(SavingInvitePresenter view) {
        this.view = view;
    }

    public void saveInvite(int userId, String type, int page, int pageSize) {
        load(ApiClient.getInstance().createService(BestWillApi.class).getScoreInvites(userId, type, page, pageSize));
    }

    public void cancelInvite(int userId, String type, int page, int pageSize) {
        load(ApiClient.getInstance().createService(BestWillApi.class).getScoreInviteDown(userId, type, page, pageSize));
    }

    private void load(Call<String> call) {
        call.enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonElement data = new JsonParser().parse(response.body()).getAsJsonObject().get("data");
                SavingInvite invite = new Gson().fromJson(data, SavingInvite.class);
                // A null result, a null getInviteInfo() or a list of size 0 all count as empty;
                // e.g. a page with 0 rows goes to showInvite, a page with 1 row to
                // showInviteResult.
                if (invite == null || invite.getInviteInfo() == null || invite.getInviteInfo().size() == 0) {
                    // Only a null result is replaced, so showInvite never gets null but may get an
                    // object whose getInviteInfo() is null.
                    if (invite == null) {
                        invite = new SavingInvite();
                    }
                    view.showInvite(invite);
                } else {
                    view.showInviteResult(invite);
                }
            }

            @Override
            public void handleError(Response<String> response) {
                // Errors and network failures both call showProgress with no detail.
                view.showProgress();
            }

            @Override
            public void handleFailure(String msg) {
                view.showProgress();
            }
        });
    }
}
