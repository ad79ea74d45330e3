/*
 * Connects a SelectionView to SchoolSearchHelper, which is created with the Activity and this
 * presenter. querySelection starts a search by type and key, loadSelection passes a type and a
 * prepared list to the helper, and showSelection puts a list into the view.
 */
package presenter;

import android.app.Activity;

import app.presenter.SchoolSearchHelper;
import view.SelectionView;

import java.util.List;

public class SelectionPresenter {

    public SelectionView view;
    public final SchoolSearchHelper model;

    public SelectionPresenter(Activity activity, SelectionView view) {
        this.view = view;
        model = new SchoolSearchHelper(activity, this);
    }

    public void querySelection(String type, String key) {
        model.searchSchools(type, key);
    }

    public void loadSelection(String type, List<String> list) {
        model.returnSearchResult(type, list);
    }

    public void showSelection(List<String> list) {
        view.showResults(list);
    }
}
