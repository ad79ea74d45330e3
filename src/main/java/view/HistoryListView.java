/*
 * History arrives as History objects and suggestions as plain strings, with a separate callback
 * for further suggestions so a first page and later pages stay apart.
 */
package view;

import com.talletia.bestwill.bean.History;

import java.util.ArrayList;

/**
 * The history search as presenter.HistoryListPresenter sees it (HistorySearchActivity).
 */
public interface HistoryListView {
    void onRequestFinished();

    void onHistoryLoaded(ArrayList<History> histories);

    void onSuggestionsLoaded(ArrayList<String> suggestions);

    void onMoreSuggestionsLoaded(ArrayList<String> suggestions);

    void onSuggestionsShown();
}
