/*
 * Backs a MajorEnrollView with three direct BestWillApi requests through the shared ApiClient: a
 * config tip, paged major enrollment data and paged university selection data. Each success
 * handler parses the body as JSON and maps either its "data" member or the whole object onto the
 * type the view expects. Failure and error handlers are empty. A forbidden response hides loading
 * for the enrollment request only, so in the other cases the view gets no call.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.api.BestWillApi;
import com.talletia.bestwill.bean.MajorEnroll;
import com.talletia.bestwill.bean.UniversitySelectDataBean;
import network.ApiClient;
import network.ResponseHandler;
import view.MajorEnrollView;
import retrofit2.Response;

public class MajorEnrollPresenter {
    public MajorEnrollView view;

    public MajorEnrollPresenter(MajorEnrollView view) {
        this.view = view;
    }


    /**
     * Reads the same config endpoint as AccountPresenter.onAccountLoaded, but shows the "data"
     * string through showTip.
     */
    public void loadMajorName(String eduType) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.getConfigMessage(eduType).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleError(Response<String> httpResponse) {
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                String json = httpResponse.body();
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                JsonElement dataElement = jsonObject.get("data");
                String data = new Gson().fromJson(dataElement,String.class);
                view.showTip(data);

            }
        });
    }

    /**
     * All filter and paging arguments go to getMajorEnrollInfo in the order received, followed by
     * a fixed trailing 10. On success only the "data" member is mapped onto MajorEnroll.
     */
    public void enrollMajor(String gaokaoYear, String majorProvince, int enrollProvince, String screenType, String screenValue, int page, String schoolname, int pageSize) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.getMajorEnrollInfo(gaokaoYear, majorProvince, enrollProvince, screenType, screenValue, page, schoolname, pageSize, 10).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            // A forbidden response ends the loading state. Failures and other errors leave it as
            // it is.
            @Override
            public void handleForbidden(Response<String> httpResponse) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> httpResponse) {
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                String json = httpResponse.body();
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                JsonElement data = jsonObject.get("data");
                MajorEnroll majorEnroll = new Gson().fromJson(data, MajorEnroll.class);
                view.showMajorEnroll(majorEnroll);
            }
        });
    }

    /**
     * Passes a fixed label as the second argument together with schoolId and page. On success the
     * whole response object, not a "data" member, is mapped onto UniversitySelectDataBean.
     */
    public void loadUniversitySelect(String schoolId,int page) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.getUniversitySelect(schoolId,"专业选校",page).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            // The forbidden handler is empty here, so none of this request's handlers hide
            // loading.
            @Override
            public void handleForbidden(Response<String> httpResponse) {

            }

            @Override
            public void handleError(Response<String> httpResponse) {
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                String json = httpResponse.body();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                UniversitySelectDataBean data = new Gson().fromJson(jsonObject, UniversitySelectDataBean.class);
                view.showSelectData(data);
            }
        });
    }
}
