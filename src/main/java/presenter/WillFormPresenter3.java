/*
 * Pairs a WillFormDetailsView with a WillFormPresenter2 built from this presenter and an Activity.
 * Request methods pass their arguments unchanged to the model: news by province, reports, will
 * confirmation, loading and saving of will details, and form saves. The other methods relay
 * results and states to the view, often under different view method names, so follow each method's
 * call and not its name.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.ReportRequest;
import com.talletia.bestwill.requestbody.WillFormSaveRequest;

import java.util.ArrayList;

import app.presenter.WillFormPresenter2;
import view.WillFormDetailsView;

public class WillFormPresenter3 {
    public WillFormDetailsView view;
    public final WillFormPresenter2 model;

    public WillFormPresenter3(Activity ctx, WillFormDetailsView view) {
        this.view = view;
        this.model = new WillFormPresenter2(this, ctx);
    }

    public void showLoading() {
        view.showLoading();
    }

    public void showNews(ArrayList<RedesignNews> data) {
        view.showRedesignNews(data);
    }

    /**
     * provinceId is passed to loadNews on the model unchanged.
     */
    public void loadWill(String provinceId) {
        model.loadNews(provinceId);
    }

    public void submitReport(ReportRequest reportRequest) {
        model.submitReport(reportRequest);
    }

    public void confirmWill(String uuid, int willType, WillFormDetails willFormDetails) {
        // uuid, willType and the details reach confirmWill in the same order.
        model.confirmWill(uuid, willType, willFormDetails);
    }

    public void showWillDetails(String willId, WillFormDetails detail) {
        view.showWillDetails(willId, detail);
    }

    public void deleteWill(int willId) {
        // deleteWill passes willId to loadWillDetails on the model.
        model.loadWillDetails(willId);
    }

    public void showSaveResult(WillFormDetails willSaveImg) {
        // showSaveResult hands the details to onDetailsLoaded.
        view.onDetailsLoaded(willSaveImg);
    }

    public void updateWill(WillFormDetails willSave, String willId) {
        // The details and willId go to saveWillDetails in the same order.
        model.saveWillDetails(willSave, willId);
    }

    public void showMessage(String msg) {
        // showMessage calls showLoadFailed with the message.
        view.showLoadFailed(msg);
    }

    public void showTitle(String willFileName) {
        // showTitle passes the file name to onSaveResult.
        view.onSaveResult(willFileName);
    }

    public void saveWillRequest(WillFormSaveRequest request) {
        model.saveWillForm(request);
    }

    public void loadWillList() {
        // loadWillList sends no request and only calls showNetworkError.
        view.showNetworkError();
    }

    public void showWillList(String content) {
        // showWillList hands its content string to showReport.
        view.showReport(content);
    }

    public void hideLoading() {
        view.hideLoading();
    }

    public void refreshWill() {
        // refreshWill only calls onOperationSuccess.
        view.onOperationSuccess();
    }
}
