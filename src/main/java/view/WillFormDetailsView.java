/*
 * Most callbacks each answer one server request; onDetailsLoaded and showWillDetails both carry
 * the WillFormDetails, and the latter also carries the group configuration as a JSON string.
 */
package view;

import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.bean.WillFormDetails;

import java.util.ArrayList;

/**
 * The older will form editor (WillFormDetailsActivity) as presenter.WillFormPresenter3 reports it.
 */
public interface WillFormDetailsView {
    /** The news banner could not load: hide it. */
    void showLoading();

    /**
     * Ends the loading state and carries no data.
     */
    void hideLoading();

    /**
     * The banner's news items arrive together as one list of RedesignNews.
     */
    void showRedesignNews(ArrayList<RedesignNews> redesignNewsArrayList);

    /** willForm/detail/ answered the form. */
    void onDetailsLoaded(WillFormDetails willFormDetails);

    /** The group configuration (content, JSON) for the loaded form. */
    void showWillDetails(String content, WillFormDetails willFormDetails);

    /** willForm/edit succeeded; flag says what follows ("finish", "push"). */
    void onSaveResult(String flag);

    /** willForm/edit failed. */
    void showLoadFailed(String error);

    /** willForm/report/ answered the report text. */
    void showReport(String content);

    /** willForm/report/ failed. */
    void showNetworkError();

    /** willForm/save/ succeeded. */
    void onOperationSuccess();
}
