/*
 * Implements UniversityFeatureView and passes itself, with the activity, to
 * UniversityFeaturePresenter as that view. Count, feature, question and ranking loads go through
 * that helper. Departments, notes and Thurber majors are fetched here directly from BestWillApi,
 * parsed with Gson and passed to the UniversityDetailView. The direct calls ignore errors and
 * failures, so only a successful reply reaches the view.
 */
package presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityDepartmentList;
import com.talletia.bestwill.bean.UniversityFeature;
import com.talletia.bestwill.bean.UniversityNoteList;
import com.talletia.bestwill.bean.UniversityQuestion;
import com.talletia.bestwill.bean.UniversityThurberMajorList;

import java.util.ArrayList;

import app.api.BestWillApi;
import app.presenter.UniversityFeaturePresenter;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import ui.UniversityFeatureView;
import view.UniversityDetailView;

public class UniversityDetailPresenter implements UniversityFeatureView {
    public UniversityDetailView view;
    public final UniversityFeaturePresenter helper;

    public UniversityDetailPresenter(UniversityDetailView universityDetailView, Activity activity) {
        this.view = universityDetailView;
        helper = new UniversityFeaturePresenter(this,activity);
    }

    public void loadCount(int year, int plantype) {
        helper.loadCount(year, plantype);
    }

    /**
     * Goes to the helper's loadFeatures rather than to a separate detail endpoint.
     */
    public void loadDetail(String name) {
        helper.loadFeatures(name);
    }

    /**
     * Asks for the departments of the named university with a fixed size of 5.
     */
    public void loadDepartments(String name){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getUniversityDepartmentsBySize(name,5)
                .enqueue(new ResponseHandler<String>() {
                    // The handlers are empty here and in loadNotes and loadThurberMajors, so only
                    // a successful reply reaches the view.
                    @Override
                    public void handleError(Response<String> error) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        // A body that is not a JSON object makes getAsJsonObject throw here, and
                        // showDepartments is skipped.
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        UniversityDepartmentList departmentList = gson.fromJson(object,UniversityDepartmentList.class);
                        view.showDepartments(departmentList);
                    }
                });
    }

    /**
     * Fetches the note list for the named university from getUniversityNoteStartYear and hands it
     * to showNoteList.
     */
    public void loadNotes(String name){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getUniversityNoteStartYear(name)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> error) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        UniversityNoteList noteList = gson.fromJson(object,UniversityNoteList.class);
                        view.showNoteList(noteList);
                    }
                });
    }

    public void loadQuestions(String name,int sinceId) {
        helper.loadQuestions(name,sinceId);
    }

    /**
     * Requests page 1 with 5 entries for the named university and batch; the callback captures
     * batchName and passes it to showThurberMajors along with the list.
     */
    public void loadThurberMajors(String name, String batchName) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getThurberMajorsPaged(name,batchName,1,5)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> error) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        UniversityThurberMajorList thurberMajorList = gson.fromJson(object, UniversityThurberMajorList.class);
                        view.showThurberMajors(thurberMajorList,batchName);
                    }
                });
    }

    /**
     * Goes to the helper's loadRanking with score, plan type and type in the same order.
     */
    public void loadRecommend(int score, int plantype, int type) {
        helper.loadRanking(score,plantype,type);
    }

    /**
     * showProgress calls view.hideLoading, hideProgress calls view.showEmpty, and finishLoading
     * calls view.showLoading.
     */
    public void showProgress() {
        view.hideLoading();
    }

    /**
     * showPage sets the view's total from count, while showCode sets the view's page from its
     * argument.
     */
    public void showPage(int count) {
        view.setTotal(count);
    }

    public void showFeatures(ArrayList<UniversityFeature> features) {
        view.showFeatures(features);
    }

    public void hideProgress() {
        view.showEmpty();
    }

    public void showQuestions(ArrayList<UniversityQuestion> list){
        view.showQuestions(list);
    }

    public void finishLoading() {
        view.showLoading();
    }

    public void showCode(int test){
        view.setPage(test);
    }

}
