/*
 * Connects a HotMajorView to an app.presenter.HotMajorPresenter helper. Requests go out through
 * the helper, which is handed this object, and the show methods forward the lists they receive to
 * the view. searchMajors calls the helper's loadHotMajors with the category string, while
 * loadHotMajors calls the helper's loadUniversityList.
 */
package presenter;

import com.talletia.bestwill.bean.HotMajor;
import com.talletia.bestwill.bean.Universitys;

import java.util.ArrayList;

import view.HotMajorView;

public class HotMajorPresenter {
    public HotMajorView view;
    public final app.presenter.HotMajorPresenter majorHelper;

    public HotMajorPresenter(HotMajorView view) {
        this.view = view;
        this.majorHelper = new app.presenter.HotMajorPresenter(this);
    }

    public void searchMajors(String categorys) {
        majorHelper.loadHotMajors(categorys);
    }

    public void loadHotMajors() {
        majorHelper.loadUniversityList();
    }

    public void showHotMajors(ArrayList<HotMajor> hotMajors) {
        view.showMajors(hotMajors);
    }

    public void showUniversities(ArrayList<Universitys> universityList) {
        view.showUniversities(universityList);
    }
}
