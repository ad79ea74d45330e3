/*
 * Loads pages of major categories for a MajorCategoryView and sends news-share requests. Both
 * methods queue their calls with enqueue and return at once. Category results reach the view on
 * success, and a forbidden reply becomes onNoPermission. Sharing reports nothing back and only
 * logs a failure message.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.MajorCategoryList;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.LogUtils;
import view.MajorCategoryView;

public class MajorCategoryModel {

    public MajorCategoryView view;

    public MajorCategoryModel(MajorCategoryView majorCategoryView) {
        this.view = majorCategoryView;
    }
    public void loadMajorCategories(String majorCategory,String provinceName,String majorProperty,int page,int needPage){
        // A fixed 10 is sent between the page and needPage, so every page is requested with the
        // same count. The caller's page and needPage values pass through unchanged.
        ApiClient.getInstance().createService(BestWillApi.class).getMajorCategoryList(majorCategory,provinceName,majorProperty,page,10,needPage).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonElement jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                MajorCategoryList majorCategoryList = gson.fromJson(jsonObject.toString(), MajorCategoryList.class);
                view.showMajorCategoryList(majorCategoryList);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleForbidden(Response<String> response) {
                // Lets the view react to a forbidden reply on its own, separately from the error
                // case.
                view.onNoPermission();
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    public void shareNews(NewsShareRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class).shareNews(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {

            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {
                // Only the failure message is logged; success and error replies are not read.
                LogUtils.logError(msg);
            }

        });
    }
}
