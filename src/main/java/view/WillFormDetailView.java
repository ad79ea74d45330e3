/*
 * Delivers a WillForm with its id, a title and a RedesignNews list, plus loading, empty, error and
 * save-success signals.
 */
package view;

import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.bean.WillForm;

import java.util.ArrayList;

public interface WillFormDetailView {
    void showEmpty();

    void showTitle(String title);

    /**
     * Pairs the form with its id string, whereas showWillFormBrief passes the form alone.
     */
    void showWillForm(String willFormId, WillForm willForm);

    void showLoading();

    void hideLoading();

    void showError();

    void showRedesignNews(ArrayList<RedesignNews> redesignNewsList);


    void onSaveSuccess();

    void showWillFormBrief(WillForm willForm);
}
