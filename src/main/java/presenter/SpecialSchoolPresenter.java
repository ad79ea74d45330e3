/*
 * Loads pages of special schools through app.presenter.SpecialSchoolPresenter, filtered by batch
 * name, selection requirement, fourFifth and school name. It relays the lists and loading states
 * to the SpecialSchoolView.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.SpecialSchool;

import java.util.ArrayList;

import view.SpecialSchoolView;

public class SpecialSchoolPresenter {
    public SpecialSchoolView view;

    /**
     * This field is not final, so it can be reassigned after the constructor.
     */
    public app.presenter.SpecialSchoolPresenter helper;

    public SpecialSchoolPresenter(Activity activity, SpecialSchoolView view) {
        this.view = view;
        helper = new app.presenter.SpecialSchoolPresenter(activity,this);
    }

    public void loadSpecialSchools(int page,String batchName,String selectReq,String fourFifth,String schoolname) {
        helper.loadSpecialSchools(page,batchName,selectReq,fourFifth,schoolname);
    }

    public void loadMore(int page,String batchName,String selectReq,String fourFifth,String schoolname) {
        helper.loadMoreSpecialSchools(page,batchName,selectReq,fourFifth,schoolname);
    }

    public void showProgress() {
        view.showEmpty();
    }

    /**
     * showSchools calls view.appendSpecialSchools and showMoreSchools calls
     * view.showSpecialSchools, the same mapping as in SpecialNewsPresenter.
     */
    public void showSchools(ArrayList<SpecialSchool> specialSchools) {
        view.appendSpecialSchools(specialSchools);
    }

    public void showMoreSchools(ArrayList<SpecialSchool> specialSchools) {
        view.showSpecialSchools(specialSchools);
    }

    public void hideProgress() {
        view.hideLoading();
    }
}
