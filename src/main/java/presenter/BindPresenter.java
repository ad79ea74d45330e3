/*
 * Binds a BindView to a VersionPresenter built from an Activity and this presenter, and sends
 * account-bind requests itself. bindAccount enqueues the request and, on success, writes -1 under
 * the BIND_EXPERT_ID key through SpUtils. Its error and failure callbacks do nothing. Version
 * checks go to the model, and showVersion passes a VersionInfo on to onVersionChecked.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.VersionInfo;
import com.talletia.bestwill.requestbody.BindRequest;
import com.talletia.bestwill.requestbody.VersionInfoRequest;

import app.api.BestWillApi;
import app.AppContextHolder;
import retrofit2.Response;
import app.presenter.VersionPresenter;
import network.ApiClient;
import network.ResponseHandler;
import util.SpUtils;
import view.BindView;

public class BindPresenter {
    public BindView view;
    public final VersionPresenter model;

    public BindPresenter(Activity ctx, BindView view) {
        this.view = view;
        // The model receives this presenter, so it can reach the view through showVersion.
        this.model = new VersionPresenter(ctx, this);
    }

    public void bindAccount(BindRequest bindRequest) {
        ApiClient.getInstance().createService(BestWillApi.class).bindVip(bindRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // Only the success path writes the preference. The response body is not read, and
                // a failed bind leaves the stored value unchanged.
                SpUtils spUtils = new SpUtils(AppContextHolder.getAppContext());
                spUtils.putInt2("BIND_EXPERT_ID", -1);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String error) {

            }
        });
    }

    public void checkVersion(VersionInfoRequest infoRequest) {
        model.checkVersion(infoRequest);
    }

    public void showVersion(VersionInfo versionInfo) {
        view.onVersionChecked(versionInfo);
    }
}
