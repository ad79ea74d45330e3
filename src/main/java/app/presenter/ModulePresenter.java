/*
 * On success, each call reports the module state from the request object it sent, not from the
 * response body, which is never read. On either failure path the view is asked to refreshModules.
 */
package app.presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.ModuleModifyRequest;
import com.talletia.bestwill.requestbody.ModuleOpenRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

/**
 * Opens or modifies a paid service module for a presenter.ModulePresenter.
 */
public class ModulePresenter {

    public presenter.ModulePresenter view;

    public ModulePresenter(presenter.ModulePresenter view, Activity activity) {
        this.view = view;
    }

    /**
     * Both failure paths call refreshModules.
     */
    public void openModule(ModuleOpenRequest moduleOpenRequest){
        ApiClient.getInstance().createService(BestWillApi.class)
                .openService(moduleOpenRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String error) {

                view.refreshModules();
            }

            @Override
            public void handleError(Response<String> response) {

                view.refreshModules();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                // The status shown after opening is the literal 1, while modifyModule passes the
                // request's own getStatus. Name and price come from the request, so the view sees
                // exactly what was sent.
                view.showModuleState(moduleOpenRequest.getName(), 1,moduleOpenRequest.getPrice());
            }
        });
    }

    public void modifyModule(ModuleModifyRequest moduleModifyRequest){
        ApiClient.getInstance().createService(BestWillApi.class)
                .modifyService(moduleModifyRequest)
                .enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String error) {
                view.refreshModules();
            }

            @Override
            public void handleError(Response<String> response) {
                view.refreshModules();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                // The callback captures moduleModifyRequest and reads its getters only when the
                // response arrives. Changing that object after the call therefore changes what
                // showModuleState reports.
                view.showModuleState(moduleModifyRequest.getName(), moduleModifyRequest.getStatus(),moduleModifyRequest.getPrice());
            }
        });
    }
}
