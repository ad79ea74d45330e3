/*
 * showHistory and appendHistory take the same list type, so only the method called tells a new
 * list from a further page; the batch options arrive as plain strings.
 */
package view;

import com.talletia.bestwill.bean.History;

import java.util.ArrayList;
import java.util.List;

/**
 * The admission history list as presenter.HistoryPresenter sees it (HistoryFragment).
 */
public interface HistoryView {
    void hideLoading();

    void setBatchOptions(List<String> batchList);

    void showHistory(ArrayList<History> historyList);

    void onLoadFailed();

    void onNoHistory();

    void appendHistory(ArrayList<History> historyList);
}
