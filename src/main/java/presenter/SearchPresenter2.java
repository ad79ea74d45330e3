/*
 * Forwards a search keyword to a SearchPresenter model, which is built with this presenter, and
 * passes the resulting SearchInfo unchanged to the SearchView through showSearchResult.
 */
package presenter;

import app.presenter.SearchPresenter;
import com.talletia.bestwill.bean.SearchInfo;
import view.SearchView;

public class SearchPresenter2 {
    public SearchView view;
    public final SearchPresenter model;

    public SearchPresenter2(SearchView view) {
        this.view = view;
        model = new SearchPresenter(this);

    }
    public void searchKeyword(String keyword){
        model.loadSearchInfo(keyword);
    }
    public void showSearchResult(SearchInfo searchInfo){
        view.showSearchResult(searchInfo);
    }
}
