/*
 * Loads universities for a score range and the same-score destinations for a name, each as one
 * asynchronous BestWillApi call. Gson maps each body onto a bean for the UniversitySelectView.
 * loadAll handles a forbidden reply by hiding loading and an error reply with a toast of the
 * server message. loadDirection ignores every outcome except success.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ErrorBean;
import com.talletia.bestwill.bean.UniversityData;
import com.talletia.bestwill.bean.UniversitySelectDataBean;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.ToastUtils;
import view.UniversitySelectView;

public class UniversityDataPresenter2 {
    public UniversitySelectView view;

    public UniversityDataPresenter2(UniversitySelectView view) {
        this.view = view;
    }

    /**
     * Arguments are reordered for getUniversitiesByScoreRange as year, page, id, subjectid, name,
     * subject and sort, then a fixed page size of 10.
     */
    public void loadAll(int year, int id, int subjectid, final int page, String name, String subject, int sort){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getUniversitiesByScoreRange(year,page,id,subjectid,name,subject,sort,10)
                .enqueue(new ResponseHandler<String>() {
                    // A forbidden reply only hides loading; no message is shown.
                    @Override
                    public void handleForbidden(Response<String> response) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleError(Response<String> error) {
                        // Shows the msg of the error body's JSON. If anything in the parsing
                        // throws, the error is dropped without a message.
                        try{
                            Gson gson = new Gson();
                            ErrorBean errorBean = gson.fromJson(error.errorBody().string(), ErrorBean.class);
                            ToastUtils.showShortToast(errorBean.getMsg());
                        }catch (Exception e){

                        }
                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        // A body that is not a JSON object throws at getAsJsonObject, and
                        // showUniversity is then not called.
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        UniversityData universityData = gson.fromJson(object,UniversityData.class);
                        view.showUniversity(universityData);
                    }
                });
    }

    /**
     * Queries getUniversitySelect with the name, a fixed text as the second argument and the
     * subject id, and passes the UniversitySelectDataBean to showSelectData.
     */
    public void loadDirection(String name, int subjectid) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getUniversitySelect(name,"同分去向",subjectid)
                .enqueue(new ResponseHandler<String>() {
                    // Every non-success handler here is empty, so a forbidden, failed or errored
                    // request leaves the view without a call.
                    @Override
                    public void handleForbidden(Response<String> response) {

                    }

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
                        UniversitySelectDataBean selectDataBean = gson.fromJson(object,UniversitySelectDataBean.class);
                        view.showSelectData(selectDataBean);
                    }
                });

    }
}
