/*
 * Connects a HistoryListView to an app.presenter.HistoryDetailPresenter, which is created with the
 * Activity and this presenter. Query methods pass their arguments down to that model unchanged.
 * The show and on methods each pass one result or state to a single view method.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.History;
import com.talletia.bestwill.requestbody.HistoryRequest;

import app.presenter.HistoryDetailPresenter;
import view.HistoryListView;

import java.util.ArrayList;

public class HistoryListPresenter {

    public HistoryListView view;
    /**
     * Created once in the constructor and never replaced; view is already set by the time the
     * model receives this.
     */
    public final HistoryDetailPresenter model;

    public HistoryListPresenter(Activity activity, HistoryListView view) {
        this.view = view;
        model = new HistoryDetailPresenter(activity, this);
    }

    public void queryHistoryList(HistoryRequest request) {
        model.loadHistoryDetails(request);
    }

    public void loadHistoryList(String key, int type, int page) {
        model.loadUniversityNames(key, type, page);
    }

    /**
     * Goes to view.onMoreSuggestionsLoaded, while showHistoryListNames goes to
     * view.onSuggestionsLoaded, so the two name lists reach different view methods.
     */
    public void showHistoryNamesList(ArrayList<String> names) {
        view.onMoreSuggestionsLoaded(names);
    }

    /**
     * Calls the model's searchUniversityNames, while loadHistoryList calls loadUniversityNames
     * with the same three arguments.
     */
    public void deleteHistoryList(String key, int type, int page) {
        model.searchUniversityNames(key, type, page);
    }

    public void onHistoryListStart() {
        view.onSuggestionsShown();
    }

    public void showHistoryListNames(ArrayList<String> names) {
        view.onSuggestionsLoaded(names);
    }

    public void onHistoryListDone() {
        view.onRequestFinished();
    }

    public void showHistoryListItems(ArrayList<History> items) {
        view.onHistoryLoaded(items);
    }
}
