/*
 * Connects a MidSchoolView to app.presenter.SchoolPresenter, a model sharing this class's simple
 * name and built with this presenter and the Activity. Requests pass straight through to
 * differently named model methods; for example, loadSchoolDetail loads an OSS config. The
 * callbacks also reach differently named view methods, so check the view method called rather than
 * the presenter method name.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.MidSchool;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.MidSchoolRequest;

import java.util.ArrayList;
import java.util.HashMap;

import view.MidSchoolView;

public class SchoolPresenter {
    public MidSchoolView view;
    public final app.presenter.SchoolPresenter model;

    public SchoolPresenter(Activity context, MidSchoolView view) {
        this.view = view;
        model = new app.presenter.SchoolPresenter(this, context);
    }

    public void loadSchool(int userId) {
        model.loadMidSchool(userId);
    }

    public void loadSchoolDetail(int type) {
        model.loadOssConfig(type);
    }

    public void submitSchoolRequest(MidSchoolRequest midSchoolRequest) {
        model.submitSchoolRequest(midSchoolRequest);
    }

    public void queryWithParams(HashMap<String, String> map) {
        model.queryWithParams(map);
    }

    /**
     * The three region loaders narrow by one argument each: province, then city, then district.
     * loadSchoolPage calls loadSchoolByRegion, loadSchoolByRegion calls loadSchool, and
     * loadSchoolBySearch calls loadSchools.
     */
    public void loadSchoolPage(int category, String province) {
        model.loadSchoolByRegion(category, province);
    }

    public void loadSchoolByRegion(int category, String province, String city) {
        model.loadSchool(category, province, city);
    }

    public void loadSchoolBySearch(int category, String province, String city, String district) {
        model.loadSchools(category, province, city, district);
    }

    /**
     * showLoading calls onSaveFailed and hideLoading calls onSaveSuccess, so these double as save
     * outcomes on the view.
     */
    public void showLoading() {
        view.onSaveFailed();
    }

    public void hideLoading() {
        view.onSaveSuccess();
    }

    public void showSchoolList(ArrayList<String> schoolNames, int category) {
        view.showSchoolNames(schoolNames, category);
    }

    public void showSchool(MidSchool school) {
        view.showMidSchool(school);
    }

    public void showOssConfig(OssConfig ossConfig) {
        view.showOssConfig(ossConfig);
    }

    /**
     * hideSchoolDialog shows the empty state, showEmptyState shows loading, and onError hides
     * loading.
     */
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
