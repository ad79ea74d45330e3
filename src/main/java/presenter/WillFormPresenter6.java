/*
 * Prepares the opening of a will form for a WillFormInitView. It builds selection lists locally
 * from ComString arrays and fetches form initialisation and default score data from BestWillApi
 * through the shared ApiClient. Each local loader makes one SelectionData per array entry,
 * preselects at most one entry and hands the list to its own view method. The two init requests
 * share identical handlers and differ only in the endpoint. For those, a forbidden response ends
 * loading and an error response shows a toast.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.api.BestWillApi;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.ErrorBean;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.bean.WillFormNewInitList;
import com.talletia.bestwill.constant.ComString;
import network.ApiClient;
import network.ResponseHandler;
import com.talletia.bestwill.requestbody.WillFormInitRequest;
import util.ToastUtils;
import view.WillFormInitView;
import retrofit2.Response;

import java.util.ArrayList;

public class WillFormPresenter6 {
    public WillFormInitView view;

    public WillFormPresenter6(WillFormInitView view) {
        this.view = view;
    }

    /**
     * Index 0 is preselected. With three entries the list reads selected, unselected, unselected.
     * An empty array gives an empty list with nothing selected.
     */
    public void loadEnrollTypes() {
        ArrayList<SelectionData> enrollTypeList = new ArrayList<>();
        for (int i = 0; i< ComString.ENROLL_TYPE_LIST.length; i++){
            SelectionData selectionData = new SelectionData();
            selectionData.setText(ComString.ENROLL_TYPE_LIST[i]);
            if(i == 0){
                selectionData.setSelect(true);
            }
            enrollTypeList.add(selectionData);
        }
        view.showSelectionsByBatch(enrollTypeList);
    }

    /**
     * Follows the same pattern as loadEnrollTypes, with index 0 preselected, but the list goes to
     * appendSelections.
     */
    public void loadCenciTypes() {
        ArrayList<SelectionData> centiTypeList = new ArrayList<>();
        for (int i = 0; i<ComString.CENCI_TYPE_LIST.length; i++){
            SelectionData selectionData = new SelectionData();
            selectionData.setText(ComString.CENCI_TYPE_LIST[i]);
            if(i == 0){
                selectionData.setSelect(true);
            }
            centiTypeList.add(selectionData);
        }
        view.appendSelections(centiTypeList);
    }

    /**
     * Here index 1 is preselected. A list of three reads unselected, selected, unselected. An
     * array with a single entry leaves nothing selected.
     */
    public void loadCwbTypes() {
        ArrayList<SelectionData> cwbTypeList = new ArrayList<>();
        for (int i = 0; i<ComString.CWB_TYPE_LIST.length; i++){
            SelectionData selectionData = new SelectionData();
            selectionData.setText(ComString.CWB_TYPE_LIST[i]);
            if(i == 1){
                selectionData.setSelect(true);
            }
            cwbTypeList.add(selectionData);
        }
        view.showSelectionSummary(cwbTypeList);
    }

    /**
     * loadSchools and loadSchools2 differ only in their source array. Both preselect the first
     * entry and send the list to showSelections.
     */
    public void loadSchools() {
        ArrayList<SelectionData> list = new ArrayList<>();
        for (int i = 0; i< ComString.schoollist.length; i++){
            SelectionData selectionData = new SelectionData();
            selectionData.setText(ComString.schoollist[i]);
            if(i == 0){
                selectionData.setSelect(true);
            }
            list.add(selectionData);
        }
        view.showSelections(list);
    }

    public void loadSchools2() {
        ArrayList<SelectionData> list = new ArrayList<>();
        for (int i = 0; i< ComString.schoollist2.length; i++){
            SelectionData selectionData = new SelectionData();
            selectionData.setText(ComString.schoollist2[i]);
            if(i == 0){
                selectionData.setSelect(true);
            }
            list.add(selectionData);
        }
        view.showSelections(list);
    }

    /**
     * Produces a single placeholder entry. setSelect is not called, so the entry keeps
     * SelectionData's default selection.
     */
    public void loadProvinces() {
        ArrayList<SelectionData> list = new ArrayList<>();
        SelectionData sd = new SelectionData();
        sd.setText("选择省份");
        list.add(sd);
        view.showBatchSelections(list);
    }

    /**
     * Requests an empty will form from initEmptyWillForm. On success the whole response object is
     * mapped onto WillFormNewInitList.
     */
    public void initWillForm(WillFormInitRequest willFormInitRequest) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.initEmptyWillForm(willFormInitRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            // A forbidden response ends the view's loading state. Failures leave it unchanged.
            @Override
            public void handleForbidden(Response<String> httpResponse) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> httpResponse) {
                try {
                    // The error JSON is the error body's text. A body that is not that JSON
                    // throws, which lands in the catch.
                    String errorMsg = httpResponse.errorBody().string();
                    ToastUtils.showShortToast(new Gson().fromJson(errorMsg,ErrorBean.class).getMsg());
                }catch (Exception e){
                    // The fallback toast is fixed text saying the score is below the undergraduate
                    // line. It is shown whatever made reading the error fail.
                    ToastUtils.showShortToast("抱歉，该分数低于本科线");
                }
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                String json = httpResponse.body();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                WillFormNewInitList WillFormInit = new Gson().fromJson(jsonObject, WillFormNewInitList.class);
                view.showWillFormInit(WillFormInit);
            }
        });
    }

    /**
     * Handles the response the same way as initWillForm, but the request goes to initNewWillForm.
     */
    public void initWillFormSecond(WillFormInitRequest willFormInitRequest) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.initNewWillForm(willFormInitRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleForbidden(Response<String> httpResponse) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> httpResponse) {
                try {
                    // The error body text is parsed as ErrorBean and its message is shown. A null
                    // errorBody() throws inside the try, so it also ends in the fallback toast.
                    String errorMsg = httpResponse.errorBody().string();
                    ToastUtils.showShortToast(new Gson().fromJson(errorMsg,ErrorBean.class).getMsg());
                }catch (Exception e){
                    ToastUtils.showShortToast("抱歉，该分数低于本科线");
                }
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                String json = httpResponse.body();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                WillFormNewInitList WillFormInit = new Gson().fromJson(jsonObject, WillFormNewInitList.class);
                view.showWillFormInit(WillFormInit);
            }
        });
    }

    /**
     * Fetches the student's default score choice for userId and token and maps the whole response
     * object onto DefaultAchievementData. No handler of this request hides loading or reports an
     * error.
     */
    public void loadDefaultAchievement(int userId, String token) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.getStudentScoreChoose(userId, token).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleError(Response<String> httpResponse) {
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                String json = httpResponse.body();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                DefaultAchievementData data = new Gson().fromJson(jsonObject, DefaultAchievementData.class);
                view.showAchievementData(data);
            }
        });

    }
}
