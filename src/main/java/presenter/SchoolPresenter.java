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
        model.loadSchool(i);
    }

    public void loadSchoolDetail(int i) {
        model.loadSchoolDetail(i);
    }

    public void submitSchoolRequest(MidSchoolRequest midSchoolRequest) {
        model.submitSchoolRequest(midSchoolRequest);
    }

    public void queryWithParams(HashMap<String, String> map) {
        model.queryWithParams(map);
    }

    public void loadSchoolPage(int i, String str) {
        model.loadSchoolPage(i, str);
    }

    public void loadSchoolByRegion(int i, String str, String str2) {
        model.loadSchoolByRegion(i, str, str2);
    }

    public void loadSchoolBySearch(int i, String str, String str2, String str3) {
        model.loadSchoolBySearch(i, str, str2, str3);
    }

    public void showLoading() {
        view.showLoading();
    }

    public void hideLoading() {
        view.hideLoading();
    }

    public void showSchoolList(ArrayList<String> arrayList, int i) {
        view.showSchoolList(arrayList, i);
    }

    public void showSchool(MidSchool school) {
        view.showSchool(school);
    }

    public void showOssConfig(OssConfig ossConfig) {
        view.showOssConfig(ossConfig);
    }

    public void hideSchoolDialog() {
        view.hideSchoolDialog();
    }

    public void showEmptyState() {
        view.showEmptyState();
    }

    public void onError() {
        view.onError();
    }
}
