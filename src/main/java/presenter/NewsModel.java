package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.NewsReleasedList;

import app.api.BestWillApi;
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;
import view.NewsView2;

public class NewsModel {
    public NewsView2 view;

    public NewsModel(NewsView2 view) {
        this.view = view;
    }

    public void loadNewsReleased(String category,String provinceName,int page){
        ApiClient.getInstance().createService(BestWillApi.class).getReleasedNewsV3(category,provinceName,page,10).U(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(p_2<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(response.a()).getAsJsonObject();
                Gson gson = new Gson();
                NewsReleasedList newsReleasedList = gson.fromJson(jsonObject, NewsReleasedList.class);
                view.showList(newsReleasedList);
            }

            @Override
            public void handleError(p_2<String> response) {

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
