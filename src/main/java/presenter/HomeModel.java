/*
 * Loads the home screen's data from the BestWill API with one request per section: the function
 * tree, news messages for a phone number, hot news, scroll ads, achievement defaults, yearly
 * scores, university counts for a recommendation request, and marking news read. Every method
 * queues its call with enqueue and returns at once, and each success handler decodes the body into
 * a bean and passes it to one HomeView method. The methods share only the view field, so they can
 * be called in any order. Most decode through JsonUtils, while loadStudentScores parses with Gson
 * directly.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.FunctionList;
import com.talletia.bestwill.bean.NewsMessage;
import com.talletia.bestwill.bean.NewsReleasedHotList;
import com.talletia.bestwill.bean.ScrollAdsData;
import com.talletia.bestwill.bean.StudentScoreYearData;
import com.talletia.bestwill.bean.UniversityCount;
import com.talletia.bestwill.requestbody.RecommendRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.JsonUtils;
import util.RapidClickChecker;
import view.HomeView;

public class HomeModel {
    /**
     * Read by each handler when its response arrives, so replacing it before then sends pending
     * results to the new view.
     */
    public HomeView view;

    public HomeModel(HomeView view) {
        this.view = view;
    }

    public void loadFunctionTree(int id){
        ApiClient.getInstance().createService(BestWillApi.class).getFunctionList(id).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                FunctionList functions = JsonUtils.parseObject(response.body(), FunctionList.class);
                view.showFunctionList(functions);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    public void loadNewsMessage(String phone){
        ApiClient.getInstance().createService(BestWillApi.class).getNewsMessages(phone).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // Decoded with parseDataField rather than the parseObject used by the other
                // loaders here, so NewsMessage goes through a different JsonUtils path.
                NewsMessage message = JsonUtils.parseDataField(response.body(), NewsMessage.class);
                view.showNewsMessage(message);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    public void loadHotNews(String province,int page){
        // Sends the province, a fixed string, the page and a fixed 5, so the caller chooses only
        // the province and the page.
        ApiClient.getInstance().createService(BestWillApi.class).getReleasedNewsV3(province, "招生动态",page,5).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                NewsReleasedHotList newsReleasedList = JsonUtils.parseObject(response.body(), NewsReleasedHotList.class);
                view.showHotNews(newsReleasedList);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }
    public void loadScrollAds(String province){
        ApiClient.getInstance().createService(BestWillApi.class).getReleasedScrollAds(province).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                ScrollAdsData scrollAdsData = JsonUtils.parseObject(response.body(), ScrollAdsData.class);
                // Only the inner list from getData reaches the view, not the ScrollAdsData wrapper
                // itself.
                view.getViewPagerDatas(scrollAdsData.getData());
            }

            @Override
            public void handleError(Response<String> response) {
                // This is the only loader in the class that reports trouble to the view, and an
                // error reply and a transport failure both end in the same onRequestFailed call.
                view.onRequestFailed();
            }

            @Override
            public void handleFailure(String msg) {
                view.onRequestFailed();
            }
        });
    }

    public void loadAchievements(int userId,String province){
        // When RapidClickChecker reports a rapid repeat, the method returns before building any
        // request. A burst of taps therefore sends only the calls that pass the check, and the
        // dropped calls get no callback at all.
        if (RapidClickChecker.isRapidClick())return;
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreChoose(userId,province).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                DefaultAchievementData defaultData = JsonUtils.parseObject(response.body(), DefaultAchievementData.class);
                // The decoded result is checked for null first, so a body that parseObject turns
                // into nothing leaves the achievement view unchanged.
                if (null!=defaultData){
                    view.showDefaultAchievement(defaultData);
                }
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    public void loadStudentScores(String name,int id){
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreYear(name,id).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                // The body is parsed into a JsonObject and then written back out with toString
                // before Gson decodes it. The body must therefore be a JSON object, even though
                // the final decode takes text.
                JsonElement jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                StudentScoreYearData scoreData = gson.fromJson(jsonObject.toString(), StudentScoreYearData.class);
                view.showStudentScoreYear(scoreData.getData());
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    public void loadRecommendations(RecommendRequest recommendRequest){
        ApiClient.getInstance().createService(BestWillApi.class).postUniversityCount(recommendRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                UniversityCount recommendationData = JsonUtils.parseObject(response.body(), UniversityCount.class);
                // Only getData of the decoded UniversityCount is passed to the view.
                view.showUniversityCount(recommendationData.getData());
            }

            @Override
            public void handleError(Response<String> response) {

            }

            // This loader also overrides the handler's forbidden case, alongside error and
            // failure.
            @Override
            public void handleForbidden(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    public void deleteNews(int provinceId) {
        // The id is sent to markNewsRead, and the reply is not read, so the caller gets no
        // confirmation either way.
        ApiClient.getInstance().createService(BestWillApi.class).markNewsRead(provinceId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {

            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }
}
