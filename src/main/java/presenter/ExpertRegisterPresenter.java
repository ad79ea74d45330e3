/*
 * Coordinates expert registration between an InviterView and ExpertPresenter3, which is built with
 * this presenter and the Activity. Requests for the OssConfig (fetchPage), the inviter
 * (fetchDetail) and the registration itself go to the model. The config, the inviter and the
 * loading state are passed on to the view.
 */
package presenter;

import android.app.Activity;

import app.presenter.ExpertPresenter3;
import com.talletia.bestwill.bean.Inviter;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.ExpertRegisterRequest;
import view.InviterView;

public class ExpertRegisterPresenter {
    public final ExpertPresenter3 model;
    public InviterView view;

    public ExpertRegisterPresenter(Activity context, InviterView view) {
        this.view = view;
        this.model = new ExpertPresenter3(this, context);
    }

    public void onOssConfig(OssConfig ossConfig) {
        view.showOssConfig(ossConfig);
    }

    public void dismissLoading() {
        view.hideLoading();
    }

    public void showLoading() {
        view.showLoading();
    }

    public void onInviter(Inviter shareInvite) {
        view.showInviter(shareInvite);
    }

    public void fetchPage(int type) {
        model.loadOssConfig(type);
    }

    public void fetchDetail(int code) {
        model.loadInviter(code);
    }

    public void submitRegister(ExpertRegisterRequest expertRegisterRequest) {
        model.registerExpert(expertRegisterRequest);
    }
}
