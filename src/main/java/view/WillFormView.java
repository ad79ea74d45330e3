/*
 * Every method has an empty default body, so an implementation compiles while it overrides only
 * its own presenter's callbacks, and any callback it does not override does nothing when called.
 * There are two overloads named showWillForm, one taking a WillFormNewInitList and one a String,
 * so the argument type alone decides which one runs.
 */
package view;

import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.ResponseData;
import com.talletia.bestwill.bean.WillFormBase;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.bean.WillFormNewInitList;

import java.util.ArrayList;
import java.util.List;

/**
 * A will form as its presenters report it. Three pairs share this name, each with its own
 * callbacks, so every method has an empty default and each screen overrides its own:
 * WillFormModel -> VolunteerFormActivity (the will form editor);
 * app.presenter.WillFormPresenter -> presenter.WillFormPresenter4 (冲稳保 lists, ChongWenBaoActivity);
 * presenter.WillFormDetailsView -> GroupRecommendActivity (the generated group form).
 */
public interface WillFormView {

    // ---- WillFormModel -> VolunteerFormActivity

    /** The loaded, generated or recommended form. */
    default void showWillForm(WillFormNewInitList value) {
    }

    /** willForm/save or willForm/edit succeeded; data is null after an edit. */
    default void onWillFormSaved(ResponseData data) {
    }

    /** willForm/download/url answered 403: the user is not VIP. */
    default void showVipRequired() {
    }

    // ---- app.presenter.WillFormPresenter -> presenter.WillFormPresenter4

    default void hideWillFormLoading() {
    }

    /**
     * The list arrives as ChongWenBao items, with no validity flag, unlike showChongWenBaoResult.
     */
    default void showChongWenBaoList(List<ChongWenBao> list) {
    }

    /** The form configuration could not load. */
    default void showSubmitFailure() {
    }

    /**
     * Carries the form configurations together with an int named pmc.
     */
    default void showConfigForms(ArrayList<ConfigWillForm> list, int pmc) {
    }

    default void showFormError() {
    }

    /**
     * Carries the base forms, an int named pmc and the configuration list in one call, so the
     * implementation receives all three at once.
     */
    default void showWillFormBases(ArrayList<WillFormBase> list, int pmc, ArrayList<ConfigWillForm> configForms) {
    }

    /**
     * Carries the ChongWenBao list with a boolean that tells the implementation whether the result
     * is valid.
     */
    default void showChongWenBaoResult(List<ChongWenBao> bao, boolean valid) {
    }

    /** A message for the user, e.g. why adding to the form failed. */
    default void showWillForm(String formMessage) {
    }

    /** willForm/edit/add succeeded. */
    default void showSubmitSuccess() {
    }

    /** willForm/save/ failed: ask for the name again. */
    default void showWillFormLoading() {
    }

    default void showSaveSuccess() {
    }

    // ---- presenter.WillFormDetailsView -> GroupRecommendActivity

    default void onGetWillFormSuccess(WillFormDetails willFormDetails) {
    }

    /**
     * Like onGenerateWillFormFail and onSaveWillFormFail, this failure callback carries no reason.
     */
    default void onGetWillFormFail() {
    }

    default void onGetConfigWillFormSuccess(ArrayList<ConfigWillForm> configWillForms) {
    }

    default void onGenerateWillFormFail() {
    }

    /**
     * id and title identify the saved form; isSaveAs tells a save-as apart from saving the
     * existing form.
     */
    default void onSaveWillFormSuccess(int id, String title, boolean isSaveAs) {
    }

    default void onSaveWillFormFail() {
    }

    /**
     * Carries no data: the only result of an update is that it succeeded.
     */
    default void onUpdateWillFormSuccess() {
    }
}
