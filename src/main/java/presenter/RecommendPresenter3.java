/*
 * Requests will-form recommendations, default achievement data, recommended-university counts and
 * will-form page changes through the BestWillApi service. Each method enqueues one request with
 * its own ResponseHandler and hands the result to a RecommendCountView. Replies are parsed with
 * Gson from a JsonObject into one bean per endpoint. loadAchievement is the only gated method and
 * is skipped during rapid clicks. loadWillFormRecommend is the only method whose error, failure or
 * forbidden replies reach the view.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.RecommendCount;
import com.talletia.bestwill.bean.WillFormRecommend;
import com.talletia.bestwill.requestbody.RecommendRequest;
import com.talletia.bestwill.requestbody.WillFormRecommendRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.RapidClickChecker;
import view.RecommendCountView;

public class RecommendPresenter3 {

    public RecommendCountView view;

    public RecommendPresenter3(RecommendCountView recommendCountView) {
        this.view = recommendCountView;
    }

    public void loadWillFormRecommend(WillFormRecommendRequest willFormRecommendRequest) {
        ApiClient.getInstance()
                .createService(BestWillApi.class)
                .requestWillFormRecommend(willFormRecommendRequest)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> httpResponse) {
                        RecommendCountView recommendCountView = view;
                        recommendCountView.showRecommendUniversitys(null);
                    }

                    @Override
                    public void handleFailure(String msg) {
                        RecommendCountView recommendCountView = view;
                        recommendCountView.showRecommendUniversitys(null);
                    }

                    @Override
                    public void handleForbidden(Response<String> httpResponse) {
                        RecommendCountView recommendCountView = view;
                        recommendCountView.showLoading5();
                    }

                    @Override
                    public void handleSuccess(Response<String> httpResponse) {
                        // Only the data part of WillFormRecommend reaches the view, through
                        // showRecommendData.
                        WillFormRecommend willFormRecommend =
                                new Gson().fromJson(new JsonParser().parse(httpResponse.body()).getAsJsonObject(), WillFormRecommend.class);
                        RecommendCountView recommendCountView = view;
                        recommendCountView.showRecommendData(willFormRecommend.getData());
                    }
                });
    }

    public void loadAchievement(int type, String title) {
        // When isRapidClick reports true, the method returns without a request or a view call.
        if (!RapidClickChecker.isRapidClick()) {
            ApiClient.getInstance()
                    .createService(BestWillApi.class)
                    .getStudentScoreChoose(type, title)
                    .enqueue(new ResponseHandler<String>() {
                        @Override
                        public void handleError(Response<String> httpResponse) {
                        }

                        @Override
                        public void handleFailure(String msg) {
                        }

                        @Override
                        public void handleSuccess(Response<String> httpResponse) {
                            // The whole DefaultAchievementData object, not an inner part, goes to
                            // showAchievementData.
                            DefaultAchievementData defaultAchievementData =
                                    new Gson().fromJson(new JsonParser().parse(httpResponse.body()).getAsJsonObject(), DefaultAchievementData.class);
                            RecommendCountView recommendCountView = view;
                            recommendCountView.showAchievementData(defaultAchievementData);

                        }
                    });
        }
    }

    public void loadRecommendCount(RecommendRequest recommendRequest) {
        // recommendRequest is posted as is, and success passes the parsed RecommendCount to
        // showRecommendCount.
        ApiClient.getInstance()
                .createService(BestWillApi.class)
                .postUniversityCount(recommendRequest)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> httpResponse) {
                    }

                    @Override
                    public void handleFailure(String msg) {
                    }

                    // The empty override replaces whatever the base handler does for forbidden
                    // replies, so none reaches the view here.
                    @Override
                    public void handleForbidden(Response<String> httpResponse) {
                    }

                    @Override
                    public void handleSuccess(Response<String> httpResponse) {
                        RecommendCount recommendCount =
                                new Gson().fromJson(new JsonParser().parse(httpResponse.body()).getAsJsonObject(), RecommendCount.class);
                        RecommendCountView recommendCountView = view;
                        recommendCountView.showRecommendCount(recommendCount);

                    }
                });
    }

    public void loadRecommendPage(int type, int page) {
        ApiClient.getInstance()
                .createService(BestWillApi.class)
                .changeWillForm(type, page)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> httpResponse) {
                    }

                    @Override
                    public void handleFailure(String msg) {
                    }

                    @Override
                    public void handleSuccess(Response<String> httpResponse) {
                        // setScoreLevel receives the page argument captured from the call, not
                        // anything read from the reply. For example, loadRecommendPage(1, 3) sets
                        // level 3 once the request succeeds.
                        RecommendCountView recommendCountView = view;
                        recommendCountView.setScoreLevel(page);
                    }
                });
    }
}
