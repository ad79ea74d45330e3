/*
 * Fetches special-major news for a cid, year and major and hands the parsed SpecialNews list to a
 * ReferenceRepository view. The three loaders send the identical request and parse it identically.
 * They differ only in which view method receives the list, and all of them report failure through
 * onLoadFailed.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SpecialNews;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ReferenceRepository;

public class SpecialNewsPresenter {
	public ReferenceRepository view;

	public SpecialNewsPresenter(ReferenceRepository view){
		this.view = view;
	}

	public void loadSpecialNews(String cid, String year, String major){//获取专业资讯
		// The first argument is the literal 1 in all three loaders; cid, year and major are
		// forwarded as given.
		ApiClient.getInstance().createService(BestWillApi.class).getSpecialNews(1, cid, year, major)
		.enqueue(new ResponseHandler<String>() {
					
			@Override
			public void handleSuccess(Response<String> response){
				Gson gson=new Gson();
				ArrayList<SpecialNews> news=new ArrayList<SpecialNews>();
				JsonParser parser=new JsonParser();
				JsonObject object=parser.parse(response.body()).getAsJsonObject();
				JsonArray array=object.getAsJsonArray("data");
				
				// Each element of the data array becomes one SpecialNews, in server order. An
				// empty array produces an empty list that still reaches showSpecialNews.
				for(JsonElement e:array){
					SpecialNews schoolNews=gson.fromJson(e, SpecialNews.class);
					news.add(schoolNews);
				}
				view.showSpecialNews(news);
			}
					
			@Override
			public void handleFailure(String message){
				view.onLoadFailed();
			}
			@Override
			public void handleError(Response<String> response) {
				view.onLoadFailed();
			}
		});
			
	}

	public void loadSpecialNewsItems(String cid, String year, String major) {
		// Same request and parsing as loadSpecialNews, but the result goes to setItems.
		ApiClient.getInstance().createService(BestWillApi.class).getSpecialNews(1, cid, year, major)
		.enqueue(new ResponseHandler<String>() {
			@Override
			public void handleSuccess(Response<String> response) {
				Gson gson = new Gson();
				ArrayList<SpecialNews> news = new ArrayList<>();
				JsonParser parser = new JsonParser();
				JsonObject object = parser.parse(response.body()).getAsJsonObject();
				JsonArray array = object.getAsJsonArray("data");

				for(JsonElement e : array){
					SpecialNews schoolNews = gson.fromJson(e, SpecialNews.class);
					news.add(schoolNews);
				}
				// setItems is called even with an empty list.
				view.setItems(news);
			}

			@Override
			public void handleFailure(String message) {
				view.onLoadFailed();
			}

			@Override
			public void handleError(Response<String> response) {
				view.onLoadFailed();
			}
		});
	}

	public void loadSpecialNewsList(String cid,String year,String major) {
		// Nothing is cached between loaders, so calling two of them sends two identical requests
		// and builds two separate lists.
		ApiClient.getInstance().createService(BestWillApi.class).getSpecialNews(1, cid, year, major).enqueue(new ResponseHandler<String>() {

			@Override
			public void handleSuccess(Response<String> response) {
				Gson gson=new Gson();
				ArrayList<SpecialNews> newsList=new ArrayList<SpecialNews>();
				JsonParser parser=new JsonParser();
				JsonObject object=parser.parse(response.body()).getAsJsonObject();
				JsonArray array=object.getAsJsonArray("data");
				for(JsonElement e:array){
					SpecialNews news=gson.fromJson(e, SpecialNews.class);
					newsList.add(news);
				}
				// showSpecialNewsList receives a fresh list on every successful call, empty or
				// not.
				view.showSpecialNewsList(newsList);
			}

			@Override
			public void handleFailure(String message) {
				view.onLoadFailed();
			}

			@Override
			public void handleError(Response<String> response) {
				view.onLoadFailed();
			}
		});
	}
}
