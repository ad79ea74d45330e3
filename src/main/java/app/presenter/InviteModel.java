/*
 * loadInvites and sendInvite issue the same getInviteStudents request for a user and page and
 * share one handler; the first flag only decides whether the result goes to showInviteResult or
 * showInviteDetail. The reply's data member is mapped to InviteInfo, and the view never receives
 * null. Errors and network failures both call finishLoading without detail.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.InviteInfo;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import presenter.InvitePresenter;
import retrofit2.Response;

/**
 * Loads the students a user invited (expertInfo/invite/students/), page by page. The first page
 * goes to showInviteResult, later pages to showInviteDetail; both end the loading state on error.
 */
public class InviteModel {
    public InvitePresenter view;
    public Activity activity;

    public InviteModel(InvitePresenter view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void loadInvites(int userId, int page) {
        load(userId, page, true);
    }

    public void sendInvite(int userId, int page) {
        load(userId, page, false);
    }

    private void load(int userId, int page, final boolean first) {
        ApiClient.getInstance().createService(BestWillApi.class).getInviteStudents(userId, page)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        // If data is absent, Gson's fromJson gives null, which the next check
                        // replaces with an empty InviteInfo.
                        JsonElement data = new JsonParser().parse(response.body()).getAsJsonObject().get("data");
                        InviteInfo inviteInfo = new Gson().fromJson(data, InviteInfo.class);
                        if (inviteInfo == null) {
                            inviteInfo = new InviteInfo();
                        }
                        // loadInvites passes true, so e.g. loadInvites(7, 1) calls
                        // showInviteResult and sendInvite(7, 2) calls showInviteDetail.
                        if (first) {
                            view.showInviteResult(inviteInfo);
                        } else {
                            view.showInviteDetail(inviteInfo);
                        }
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.finishLoading();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.finishLoading();
                    }
                });
    }
}
