/*
 * Names and recent searches come as string lists and universities as Universitys;
 * showSearchResults and appendSearchResults tell a first page of names from further pages, while
 * showEmptyView and stopLoading carry no data.
 */
package view;

import com.talletia.bestwill.bean.Universitys;

import java.util.ArrayList;
import java.util.List;

/**
 * The university search (SchoolSearchActivity) as presenter.ListPresenter sees it: matching names
 * page by page, recent searches, and the universities of a chosen name.
 */
public interface SchoolSearchView {
    void showUniversities(List<Universitys> universities);

    void showSuggestions(List<String> suggestions);

    void showEmptyView();

    void stopLoading();

    void showSearchResults(ArrayList<String> data);

    void appendSearchResults(ArrayList<String> data);
}
