package presenter;

import com.talletia.bestwill.bean.History;
import com.talletia.bestwill.requestbody.HistoryRequest;

import model.HistoryModel;
import view.HistoryView;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenter {

    public HistoryView view;
    public final HistoryModel model;

    public HistoryPresenter(HistoryView view) {
        this.view = view;
        model = new HistoryModel(this);
    }

    /**
     * key and page go unchanged to loadEnrollType.
     */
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
        view.showLoading();
    }

    public void showHistoryNames(List<String> names) {
        view.showNames(names);
    }

    public void onHistoryEmpty() {
        view.showEmpty();
    }

    public void showHistory(ArrayList<History> histories) {
        view.displayHistory(histories);
    }

    public void showHistoryPage(ArrayList<History> histories) {
        view.appendHistory(histories);
    }

    public void onHistoryDone() {
        view.hideLoading();
    }
}
