/*
 * Sends major-attention requests for a user (add, remove, status query) and a paged search of
 * universities for a major through the BestWillApi service. Each request is enqueued, so the
 * method returns before any reply and the view hears back only through the handler callbacks. Add
 * and remove show a toast for every outcome and update the view on success. Status and search
 * replies are parsed with Gson and handed to the view, while their error and failure callbacks do
 * nothing. The only state is the public, non-final view field, which only the add and cancel
 * success paths check for null.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.AttentionData;
import com.talletia.bestwill.bean.MajorUniversityMoreList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.ToastUtils;
import contract.AttentionView;

public class AttentionPresenter {
    public AttentionView view;

    public AttentionPresenter(AttentionView view) {
        this.view = view;
    }

    /**
     * Calls removeMajorAttention with the last two arguments in reverse order, as (userId,
     * majorName, level). On success the view is refreshed and a cancel-success toast is shown.
     */
    public void cancelAttention(int userId, String level, String majorName) {
        ApiClient.getInstance().createService(BestWillApi.class).removeMajorAttention(userId, majorName, level).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The null check lets a caller clear view after its screen is gone; the success
                // toast below still shows in that case.
                if (view != null) {
                    view.refreshAttention();
                }
                ToastUtils.showShortToast("取消成功");
            }

            @Override
            public void handleError(Response<String> response) {
                // Error and failure share the same toast and make no view call, so a failed cancel
                // leaves the shown attention state as it was.
                ToastUtils.showShortToast("取消失败");
            }

            @Override
            public void handleFailure(String error) {
                ToastUtils.showShortToast("取消失败");
            }
        });
    }

    public void loadAttention(int userId, String majorName, String level) {
        // Unlike cancelAttention and addAttention, this method takes its parameters in the same
        // order the API receives them. With those two, a call such as addAttention(7, "L", "M")
        // sends (7, "M", "L").
        ApiClient.getInstance().createService(BestWillApi.class).getMajorAttentionStatus(userId, majorName, level).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The body must be a JSON object, or getAsJsonObject throws IllegalStateException.
                // The object is turned back into a string and parsed again by Gson into
                // AttentionData.
                JsonElement jsonElement = new JsonParser().parse(response.body()).getAsJsonObject();
                AttentionData majorAttentionInfo = new Gson().fromJson(jsonElement.toString(), AttentionData.class);
                // view is called without a null check here, so it must still be set when the reply
                // arrives.
                view.showAttention(majorAttentionInfo);
            }

            // Error and failure are silent, so the view gets no showAttention call and keeps
            // whatever it showed before.
            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String error) {

            }
        });
    }

    /**
     * The last request argument is fixed at 100, and page is passed before it unchanged. Error and
     * failure make no view call.
     */
    public void searchMajorUniversities(String students, String category, String majorName, String enrollType, int page) {
        ApiClient.getInstance().createService(BestWillApi.class).getMajorUniversitiesMore(students, category, majorName, enrollType, page, 100).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // Same parse round trip as loadAttention. The reply must be a JSON object, mapped
                // here into MajorUniversityMoreList.
                JsonElement jsonElement = new JsonParser().parse(response.body()).getAsJsonObject();
                MajorUniversityMoreList professionalIntroduce = new Gson().fromJson(jsonElement.toString(), MajorUniversityMoreList.class);
                view.showMajorUniversities(professionalIntroduce);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String error) {

            }
        });
    }

    /**
     * As in cancelAttention, the arguments are sent in the order (userId, majorName, level).
     */
    public void addAttention(int userId, String level, String majorName) {
        ApiClient.getInstance().createService(BestWillApi.class).postMajorAttention(userId, majorName, level).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                if (view != null) {
                    // A successful add calls retryLoad, while a successful cancel calls
                    // refreshAttention.
                    view.retryLoad();
                }
                ToastUtils.showShortToast("添加成功");
            }

            @Override
            public void handleError(Response<String> response) {
                ToastUtils.showShortToast("添加失败");
            }

            @Override
            public void handleFailure(String error) {
                ToastUtils.showShortToast("添加失败");
            }
        });
    }
}
