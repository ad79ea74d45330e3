/*
 * Searches majors by keyword through MajorSearchPresenter, built with this presenter, and hands
 * the resulting MajorBean list to the SearchMajorView; clearSearch only calls view.hideLoading.
 */
package presenter;

import com.talletia.bestwill.bean.SearchInfo;

import java.util.ArrayList;

import app.presenter.MajorSearchPresenter;
import view.SearchMajorView;

public class SearchPresenter3 {
    public SearchMajorView view;

    public final MajorSearchPresenter helper;

    public SearchPresenter3(SearchMajorView view) {
        this.view = view;
        helper = new MajorSearchPresenter(this);
    }

    public void loadMajors(String keyword){
        helper.loadMajors(keyword);
    }

    public void clearSearch() {
        view.hideLoading();
    }

    public void showMajors(ArrayList<SearchInfo.MajorBean> list) {
        view.showMajorBeans(list);
    }
}
