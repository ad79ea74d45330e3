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
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;
import util.JsonUtils;
import util.RapidClickChecker;
import view.HomeView;

public class HomeModel {
    public HomeView view;

    public HomeModel(HomeView view) {
        this.view = view;
    }

    public void loadFunctionTree(int id){
        ApiClient.getInstance().createService(BestWillApi.class).getFunctionList(id).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                FunctionList functions = JsonUtils.parseObject(response.a(), FunctionList.class);
                view.showFunctionTree(functions);
            }

            @Override
            public void handleError(p_2<String> response) {

            }

            @Override
            public void handleFailure(String e) {

            }
        });
    }

    public void loadNewsMessage(String phone){
        ApiClient.getInstance().createService(BestWillApi.class).getNewsMessages(phone).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                NewsMessage message = JsonUtils.parseDataField(response.a(), NewsMessage.class);
                view.showNewsMessage(message);
            }

            @Override
            public void handleError(p_2<String> response) {

            }

            @Override
            public void handleFailure(String e) {

            }
        });
    }

    public void loadHotNews(String province,int page){
        ApiClient.getInstance().createService(BestWillApi.class).getReleasedNewsV3(province, "招生动态",page,5).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                NewsReleasedHotList newsReleasedList = JsonUtils.parseObject(response.a(), NewsReleasedHotList.class);
                view.showHotNews(newsReleasedList);
            }

            @Override
            public void handleError(p_2<String> response) {

            }

            @Override
            public void handleFailure(String e) {

            }
        });
    }
    public void loadScrollAds(String province){
        ApiClient.getInstance().createService(BestWillApi.class).getReleasedScrollAds(province).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                ScrollAdsData scrollAdsData = JsonUtils.parseObject(response.a(), ScrollAdsData.class);
                view.showScrollAds(scrollAdsData.getData());
            }

            @Override
            public void handleError(p_2<String> response) {
                view.hideLoading();
            }

            @Override
            public void handleFailure(String e) {
                view.hideLoading();
            }
        });
    }

    public void loadAchievements(int userId,String province){
        if (RapidClickChecker.isRapidClick())return;
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreChoose(userId,province).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                DefaultAchievementData defaultData = JsonUtils.parseObject(response.a(), DefaultAchievementData.class);
                if (null!=defaultData){
                    view.showAchievements(defaultData);
                }
            }

            @Override
            public void handleError(p_2<String> response) {

            }

            @Override
            public void handleFailure(String e) {

            }
        });
    }

    public void loadStudentScores(String name,int id){
        ApiClient.getInstance().createService(BestWillApi.class).getStudentScoreYear(name,id).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                JsonParser parser = new JsonParser();
                JsonElement jsonObject = parser.parse(response.a()).getAsJsonObject();
                Gson gson = new Gson();
                StudentScoreYearData scoreData = gson.fromJson(jsonObject.toString(), StudentScoreYearData.class);
                view.showStudentScores(scoreData.getData());
            }

            @Override
            public void handleError(p_2<String> response) {

            }

            @Override
            public void handleFailure(String e) {

            }
        });
    }

    public void loadRecommendations(RecommendRequest recommendRequest){
        ApiClient.getInstance().createService(BestWillApi.class).postUniversityCount(recommendRequest).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                UniversityCount recommendationData = JsonUtils.parseObject(response.a(), UniversityCount.class);
                view.showRecommendations(recommendationData.getData());
            }

            @Override
            public void handleError(p_2<String> response) {

            }

            @Override
            public void handleForbidden(p_2<String> response) {

            }

            @Override
            public void handleFailure(String e) {

            }
        });
    }

    public void deleteNews(int provinceId) {
        ApiClient.getInstance().createService(BestWillApi.class).markNewsRead(provinceId).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {

            }

            @Override
            public void handleError(p_2<String> response) {

            }

            @Override
            public void handleFailure(String e) {

            }
        });
    }
}
