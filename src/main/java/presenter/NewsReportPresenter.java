/*
 * Pairs a WillFormDetailView with WillFormPresenter4, which is built with the Activity and this
 * presenter. The request methods send news loading, form queries, form saving, detail loading and
 * report submission to the model. The other methods turn results and state changes into single
 * view calls. The view method each relay reaches is set by its body: hideLoading calls showError,
 * and showProgress calls showEmpty.
 */
package presenter;

import android.app.Activity;

import app.presenter.WillFormPresenter4;
import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.bean.WillForm;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;
import com.talletia.bestwill.requestbody.ReportRequest;
import view.WillFormDetailView;

import java.util.ArrayList;

public class NewsReportPresenter {
    public final WillFormPresenter4 model;
    public WillFormDetailView view;

    public NewsReportPresenter(Activity context, WillFormDetailView view) {
        this.view = view;
        this.model = new WillFormPresenter4(context, this);
    }

    public void showNews(ArrayList<RedesignNews> newsList) {
        view.showRedesignNews(newsList);
    }

    public void hideLoading() {
        view.showError();
    }

    public void loadNews(String major) {
        model.loadNews(major);
    }

    public void onFormLoaded(WillForm willForm) {
        view.showWillFormBrief(willForm);
    }

    /**
     * saveForm queries the form through queryWillForm. submitForm below is the method that calls
     * saveWillForm, with its arguments in the order willForm, route.
     */
    public void saveForm(String route, int id, WillForm willForm) {
        model.queryWillForm(route, id, willForm);
    }

    public void onFormSaved(String route, WillForm willForm) {
        view.showWillForm(route, willForm);
    }

    public void onSuccess() {
        view.onSaveSuccess();
    }

    public void dismissProgress() {
        view.hideLoading();
    }

    public void showProgress() {
        view.showEmpty();
    }

    /**
     * Turns on the view's loading state.
     */
    public void refreshList() {
        view.showLoading();
    }

    public void showMessage(String msg) {
        view.showTitle(msg);
    }

    public void submitReport(ReportRequest reportRequest) {
        model.submitReport(reportRequest);
    }

    public void loadChongWenBaoDetails(ChongWenBaoDetailsRequest chongWenBaoDetailsRequest) {
        model.loadWillFormDetails(chongWenBaoDetailsRequest);
    }

    public void submitForm(WillForm willForm, String route) {
        model.saveWillForm(willForm, route);
    }
}
