/*
 * Loads the city list for a province through CityPresenter, which is built with the Activity and
 * this presenter. A returned list is shown as keywords on a KeywordView.
 */
package presenter;

import android.app.Activity;

import app.presenter.CityPresenter;
import view.KeywordView;

import java.util.List;

public class ListPresenter2 {
    public final CityPresenter model;
    public KeywordView view;
    public ListPresenter2(Activity context, KeywordView view) {
        this.view = view;
        this.model = new CityPresenter(context, this);
    }

    public void showList(List<String> list) {
        view.showKeywords(list);
    }

    public void search(String province) {
        model.loadCities(province);
    }
}
