/*
 * Forwards expert-news requests to an ExpertNewsModel created with this presenter and routes its
 * callbacks to an OssView. showLoading and hideLoading map onto the view's onUploadStart and
 * onUploadEnd, and showOssConfig passes the OssConfig through unchanged.
 */
package presenter;

import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.ExpertNewsRequest;

import app.presenter.ExpertNewsModel;
import view.OssView;

public class ExpertNewsPresenter {
    public OssView view;
    public final ExpertNewsModel model;

    public ExpertNewsPresenter(OssView ossView) {
        this.view = ossView;
        model = new ExpertNewsModel(this);
    }

    public void loadNews(int expertId) {
        model.loadNews(expertId);
    }

    public void loadExpertNews(ExpertNewsRequest request) {
        model.loadExpertNews(request);
    }

    public void showLoading() {
        view.onUploadStart();
    }

    public void hideLoading() {
        view.onUploadEnd();
    }

    public void showOssConfig(OssConfig ossConfig) {
        view.showOssConfig(ossConfig);
    }
}
