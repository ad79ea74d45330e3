package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.MidSchool;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.MidSchoolRequest;

import java.util.ArrayList;
import java.util.HashMap;

import view.MidSchoolView;

/**
 * This shares its simple name with app.presenter.SchoolPresenter, so the model type is written
 * fully qualified. Requests go to that model, which calls back the methods below.
 */
public class SchoolPresenter {
    public MidSchoolView view;
    public final app.presenter.SchoolPresenter model;

    public SchoolPresenter(Activity context, MidSchoolView view) {
        this.view = view;
        // The view is assigned before the model receives this, so callbacks during the model's
        // construction already find it.
        model = new app.presenter.SchoolPresenter(this, context);
    }

    public void loadSchool(int i) {
        model.loadMidSchool(i);
    }

    public void loadSchoolDetail(int i) {
        model.loadOssConfig(i);
    }

    public void submitSchoolRequest(MidSchoolRequest midSchoolRequest) {
        model.submitSchoolRequest(midSchoolRequest);
    }

    public void queryWithParams(HashMap<String, String> map) {
        model.queryWithParams(map);
    }

    public void loadSchoolPage(int i, String str) {
        model.loadSchoolByRegion(i, str);
    }

    public void loadSchoolByRegion(int i, String str, String str2) {
        model.loadSchool(i, str, str2);
    }

    public void loadSchoolBySearch(int i, String str, String str2, String str3) {
        model.loadSchools(i, str, str2, str3);
    }

    public void showLoading() {
        view.onSaveFailed();
    }

    public void hideLoading() {
        view.onSaveSuccess();
    }

    public void showSchoolList(ArrayList<String> arrayList, int i) {
        view.showSchoolNames(arrayList, i);
    }

    public void showSchool(MidSchool school) {
        view.showMidSchool(school);
    }

    public void showOssConfig(OssConfig ossConfig) {
        view.showOssConfig(ossConfig);
    }

    public void hideSchoolDialog() {
        view.showEmpty();
    }

    public void showEmptyState() {
        view.showLoading();
    }

    public void onError() {
        view.hideLoading();
    }
}
