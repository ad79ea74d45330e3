/*
 * Owns the model, which is built with this object as its callback, so every answer the model
 * produces comes back through the public result methods here and is forwarded one to one to
 * WillFormView. Requests go the other way unchanged and without checks. Failures are split by
 * kind: loading details, generating a form and saving each have their own callback.
 */
package presenter;

import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.ChongWenBaoRequest;

import java.util.ArrayList;

import app.presenter.WillFormDetailsPresenter;
import view.WillFormView;

/**
 * Bridges GroupRecommendActivity (a WillFormView) and app.presenter.WillFormDetailsPresenter:
 * the screen's requests go to the model, the model's results to the screen.
 */
public class WillFormDetailsView {
    public WillFormView view;
    public final WillFormDetailsPresenter model;

    public WillFormDetailsView(WillFormView view) {
        this.view = view;
        this.model = new WillFormDetailsPresenter(this);
    }

    /** A saved group form by id (willForm/detail/). */
    public void loadWillForm(int willFormId) {
        model.loadWillFormDetails(willFormId);
    }

    /** A new group form generated from the score (willForm/init/v2). */
    public void loadRecommendations(ChongWenBaoRequest request) {
        model.fetchWillFormDetails(request);
    }

    /** The groups' configuration for a province and year (config/willForm/). */
    public void loadUniversities(String students, int year) {
        model.loadConfigWillForms(students, year);
    }

    public void updateWillForm(WillFormDetails willFormDetails) {
        model.updateWillForm(willFormDetails);
    }

    /**
     * isSaveAs goes to the model unchanged. onWillFormSaved carries its own isSaveAs flag to the
     * screen, together with the saved id and title.
     */
    public void saveWillForm(WillFormDetails willForm, boolean isSaveAs) {
        model.saveWillForm(willForm, isSaveAs);
    }

    public void showWillFormDetails(WillFormDetails willFormDetails) {
        view.onGetWillFormSuccess(willFormDetails);
    }

    public void onDetailsLoadFailed() {
        view.onGetWillFormFail();
    }

    public void showConfigWillForms(ArrayList<ConfigWillForm> configWillForms) {
        view.onGetConfigWillFormSuccess(configWillForms);
    }

    public void onInitFailed() {
        view.onGenerateWillFormFail();
    }

    public void onWillFormSaved(int id, String title, boolean isSaveAs) {
        view.onSaveWillFormSuccess(id, title, isSaveAs);
    }

    public void onSaveFailed() {
        view.onSaveWillFormFail();
    }

    public void onWillFormUpdated() {
        view.onUpdateWillFormSuccess();
    }
}
