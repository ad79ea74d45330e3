package app.presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.ExpertDetailRequest;

import app.api.BestWillApi;
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertDetailPresenter;

public class ExpertDetailPresenter3 {
    public ExpertDetailPresenter view;

    public ExpertDetailPresenter3(ExpertDetailPresenter view, Activity context) {
        this.view = view;
    }

    public void loadExpertDetail(ExpertDetailRequest request){
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        api.updateExpertDetail(request).U(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.showLoading();
            }

            @Override
            public void handleError(p_2<String> response) {
                view.showLoading();
            }

            @Override
            public void handleSuccess(p_2<String> response) {
                view.hideLoading();
            }
        });
    }
}
