/*
 * Loads score-selection defaults, school lists and will-form recommendations for an
 * AchievementView from the BestWillApi service, and sends a chosen recommendation position. Each
 * method queues a request with a ResponseHandler. On success it either maps the whole JSON object
 * body with Gson onto a bean for the view or, for the position change, reports the argument back.
 * Every method ignores errors and failures, so the view hears nothing when a request does not
 * succeed.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.SchoolUniversityOther;
import com.talletia.bestwill.bean.WillFormRecommend;
import com.talletia.bestwill.requestbody.RecommendShcoolRequest;
import com.talletia.bestwill.requestbody.WillFormRecommendRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.LogUtils;
import view.AchievementView;

public class RecommendPresenter2 {
    public AchievementView view;
    public RecommendPresenter2(AchievementView view){
        this.view=view;
    }

    /**
     * Sends the user id and preference to getStudentScoreChoose. The parsed DefaultAchievementData
     * goes to showAchievementData before the log line is written, so an exception thrown in the
     * view call skips the log.
     */
    public void loadDefaultAchievement(int userId, String preference) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getStudentScoreChoose(userId,preference)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonElement element = new JsonParser().parse(response.body());
                        JsonObject object = element.getAsJsonObject();
                        Gson gson = new Gson();
                        DefaultAchievementData data = gson.fromJson(object,DefaultAchievementData.class);
                        view.showAchievementData(data);
                        LogUtils.logError("--------------->2");
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String throwable) {

                    }
                });
    }
    /**
     * The view receives the position that was passed in, not a value from the response, and only
     * after the server call reaches handleSuccess; the body is never read. The handler may capture
     * position because the parameter is never reassigned.
     */
    public void loadRecommendCount(int userId, int position) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .changeWillForm(userId,position)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.setScoreLevel(position);
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String throwable) {

                    }
                });
    }

    /**
     * These setters act on the caller's own request object, not a copy, before it is posted. Any
     * later use of that object sees the values they set.
     */
    public void loadRecommendSchools(RecommendShcoolRequest request){

        request.setLevelList(null);
        request.setEnterTypeList(null);
        request.setUniversityTypeList(null);
        request.setProvince(null);
        ApiClient.getInstance().createService(BestWillApi.class)
                .postSchoolOtherUniversities(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonElement element = new JsonParser().parse(response.body());
                        JsonObject object = element.getAsJsonObject();
                        Gson gson = new Gson();
                        SchoolUniversityOther schoolUniversityOther = gson.fromJson(object, SchoolUniversityOther.class);
                        view.showSchoolUniversity(schoolUniversityOther);
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String throwable) {

                    }
                });
    }

    /**
     * Maps the body onto WillFormRecommend and passes only its getData result to the view.
     */
    public void loadWillFormRecommend(WillFormRecommendRequest request) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .requestWillFormRecommend(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonElement element = new JsonParser().parse(response.body());
                        JsonObject object = element.getAsJsonObject();
                        Gson gson = new Gson();
                        WillFormRecommend willFormRecommend = gson.fromJson(object, WillFormRecommend.class);
                        view.showRecommendData(willFormRecommend.getData());
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String throwable) {

                    }

                    // This override of handleForbidden calls showLoading4 with no data. It is the
                    // only request in the class that gives that case its own view call.
                    @Override
                    public void handleForbidden(Response<String> response) {
                        view.showLoading4();
                    }


                });
    }

}
