/*
 * Connects a HistoryView to app.presenter.HistoryPresenter, a class with the same simple name,
 * which is why that class is written fully qualified. Requests go down through queryHistory,
 * requestHistory and requestHistoryDetail. The model, built with this presenter, has each result
 * or state passed on to a single view method.
 */
package presenter;

import com.talletia.bestwill.bean.History;
import com.talletia.bestwill.requestbody.HistoryRequest;

import view.HistoryView;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenter {

    public HistoryView view;
    public final app.presenter.HistoryPresenter model;

    public HistoryPresenter(HistoryView view) {
        this.view = view;
        model = new app.presenter.HistoryPresenter(this);
    }

    public void queryHistory(String key, int page) {
        model.loadEnrollType(key, page);
    }

    public void requestHistory(HistoryRequest request) {
        model.loadHistory(request);
    }

    public void requestHistoryDetail(HistoryRequest request) {
        model.reloadHistory(request);
    }

    public void onHistoryStart() {
        view.onLoadFailed();
    }

    public void showHistoryNames(List<String> names) {
        view.setBatchOptions(names);
    }

    public void onHistoryEmpty() {
        view.onNoHistory();
    }

    public void showHistory(ArrayList<History> histories) {
        view.showHistory(histories);
    }

    /**
     * showHistory goes to view.showHistory, while showHistoryPage goes to view.appendHistory, so
     * first loads and further pages reach the view by separate paths.
     */
    public void showHistoryPage(ArrayList<History> histories) {
        view.appendHistory(histories);
    }

    public void onHistoryDone() {
        view.hideLoading();
    }
}
