/*
 * Sends expert-list queries to an ExpertPresenter2 model, built with this presenter and the
 * Activity, and delivers its results to an ExpertView2. showExperts replaces the shown list,
 * showMoreExperts appends to it, and onError hides loading.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.Expert;

import java.util.List;

import app.presenter.ExpertPresenter2;
import view.ExpertView2;

public class ExpertPresenter3 {

    public ExpertView2 view;
    public final ExpertPresenter2 model;

    public ExpertPresenter3(Activity context, ExpertView2 view) {
        this.view = view;
        model = new ExpertPresenter2(this, context);
    }

    public void onError() {
        view.hideLoading();
    }

    public void showMoreExperts(List<Expert> experts) {
        view.appendExperts(experts);
    }

    public void showExperts(List<Expert> experts) {
        view.showExperts(experts);
    }

    public void loadExperts(String schoolName, String id, int page) {
        model.loadExperts(schoolName, id, page);

    }

    /**
     * The argument order differs from loadExperts: the id comes first here and second there.
     */
    public void loadExpertsByKeyword(String id, String keyword, int page) {
        model.loadExpertsByKeyword(id, keyword, page);
    }
}
