/*
 * Routes major searches, score-and-fee lookups and university lists between a UniversityListView
 * and a UniversityPresenter2 model, which is given this presenter at construction. Each load
 * method forwards its arguments to the model unchanged, and each show method forwards one result
 * to the view method of the same name. loadUniversitiesByMajor asks the model for a ScoreFee
 * rather than for a university list.
 */
package presenter;

import com.talletia.bestwill.bean.Major;
import com.talletia.bestwill.bean.ScoreFee;
import com.talletia.bestwill.bean.Universitys;

import app.presenter.UniversityPresenter2;
import view.UniversityListView;

import java.util.ArrayList;

public class MajorPresenter2 {
    public UniversityListView view;
    public final UniversityPresenter2 model;

    public MajorPresenter2(UniversityListView view) {
        this.view = view;
        model = new UniversityPresenter2(this);

    }

    public void loadMajors(String majorName){
        model.searchMajors(majorName);
    }

    public void showMajors(ArrayList<Major> list){
        view.showMajors(list);
    }

    public void loadUniversitiesByMajor(int maxScore,String majorName){
        model.loadScoreFee(maxScore,majorName);
    }
    public void showScoreFee(ScoreFee scoreFee){
        view.showScoreFee(scoreFee);
    }

    public void loadUniversitiesByScore(int maxScore,String province){
        model.loadUniversities(maxScore,province);
    }
    public void showUniversities(ArrayList<Universitys> list){
        view.showUniversities(list);
    }
    public void hideMajorLoading(){
        view.hideLoading();
    }
}
