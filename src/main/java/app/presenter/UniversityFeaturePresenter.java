/*
 * Supplies a university feature screen through a UniversityFeatureView. It pages the university's
 * questions, lists its majors in one fixed category, and sends two question updates whose success
 * only passes a caller value back to the view. The Activity given to the constructor is not
 * stored, and each call is enqueued independently.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityFeature;
import com.talletia.bestwill.bean.UniversityQuestion;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import ui.UniversityFeatureView;

public class UniversityFeaturePresenter {
	public UniversityFeatureView view;
	
	public UniversityFeaturePresenter(UniversityFeatureView view,Activity activity) {
		this.view = view;
	}
	
	public void loadQuestions(String universityName,int page){//获取大学提问信息
		// universityName and page are forwarded as given.
		ApiClient.getInstance().createService(BestWillApi.class).getUniversityQuestions(universityName,page).enqueue(new ResponseHandler<String>() {
			
			@Override
			public void handleSuccess(Response<String> response) {
				Gson gson = new Gson();
				ArrayList<UniversityQuestion> list = new ArrayList<UniversityQuestion>();
				JsonParser parser = new JsonParser();
				JsonObject object = parser.parse(response.body()).getAsJsonObject();
				JsonArray array = object.getAsJsonArray("data");
				// Each data element becomes one UniversityQuestion, in server order; the list goes
				// to showQuestions even when it is empty.
				for(JsonElement e : array){
					UniversityQuestion question = gson.fromJson(e, UniversityQuestion.class);
					list.add(question);
				}
				view.showQuestions(list);
			}
			
			@Override
			public void handleFailure(String message) {
				view.hideProgress();

			}
			@Override
			public void handleError(Response<String> response) {
				view.hideProgress();
			}
		});
	}
	
	public void loadFeatures(String universityName){//获取大学特色专业
		// The first argument is the literal 1 and the third a fixed category string, so only
		// universityName varies between calls.
		ApiClient.getInstance().createService(BestWillApi.class).getUniversitySpecialMajors(1,universityName,"特色专业").enqueue(new ResponseHandler<String>() {
			
			@Override
			public void handleSuccess(Response<String> response) {
				Gson gson = new Gson();
				ArrayList<UniversityFeature> list = new ArrayList<UniversityFeature>();
				JsonParser parser = new JsonParser();
				JsonObject object = parser.parse(response.body()).getAsJsonObject();
				JsonArray array = object.getAsJsonArray("data");
				for(JsonElement e : array){
					UniversityFeature feature = gson.fromJson(e, UniversityFeature.class);
					list.add(feature);
				}
				view.showFeatures(list);
			}
			
			// Neither failure callback of this loader calls the view.
			@Override
			public void handleFailure(String message) {
				
			}
			
			@Override
			public void handleError(Response<String> response) {
				
			}
		});
	}

	public void loadCount(int id,int code){
		// Always sends updateUniversityQuestion(id, 1, 1). code is never sent; the handler keeps
		// it and passes it to showCode on success, so loadCount(7, 2) calls showCode(2).
		ApiClient.getInstance().createService(BestWillApi.class).updateUniversityQuestion(id, 1,1).enqueue(new ResponseHandler<String>() {
			@Override
			public void handleSuccess(Response<String> response) {
				view.showCode(code);
			}
			
			@Override
			public void handleFailure(String message) {
				// Both failure paths call finishLoading, whereas loadRanking's failure paths call
				// showProgress.
				view.finishLoading();
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.finishLoading();
			}
		});
	}
	public void loadRanking(int state,int id, int page) {
		// Sends deleteUniversityQuestionByType(id, 1, state). page is not sent but is handed back
		// on success, so loadRanking(3, 7, 2) sends (7, 1, 3) and then calls showPage(2).
		ApiClient.getInstance().createService(BestWillApi.class).deleteUniversityQuestionByType(id, 1, state).enqueue(new ResponseHandler<String>() {
			@Override
			public void handleSuccess(Response<String> response) {
				view.showPage(page);
			}
			
			@Override
			public void handleFailure(String message) {
				// The response body is ignored on every path; failures only call showProgress.
				view.showProgress();
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.showProgress();
			}
		});
	}
}
