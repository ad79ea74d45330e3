/*
 * Passes two reason strings to MajorPresenter's loadMajors and shows the returned list of strings
 * in the StringListView; the helper is built with the activity and this presenter.
 */
package presenter;

import android.app.Activity;

import java.util.List;

import app.presenter.MajorPresenter;
import view.StringListView;

public class StringListPresenter {
    public StringListView view;

    public final MajorPresenter helper;

    public StringListPresenter(Activity activity, StringListView view) {
        this.view = view;
        helper = new MajorPresenter(activity,this);
    }

    public void loadList(String apReason, String bpReason) {
        helper.loadMajors(apReason,bpReason);
    }

    public void showList(List<String> stringList) {
        view.showStrings(stringList);
    }

}
