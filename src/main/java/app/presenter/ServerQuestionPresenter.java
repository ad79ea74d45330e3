/*
 * Loads expert questions for a QuestionPresenter view, either as a paged query or as the set
 * returned for one user. In both cases each data element is mapped to a ServerQuestion, and both
 * loaders use onQuestionStart as their failure path. The Activity given to the constructor is not
 * stored.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ServerQuestion;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.QuestionPresenter;

public class ServerQuestionPresenter {
	public QuestionPresenter view;
	
	public ServerQuestionPresenter(QuestionPresenter view,Activity baseActivity){
		this.view = view;
	}
	public void loadServerQuestions(int userId,String limit,int page){//服务器问题
		ApiClient.getInstance().createService(BestWillApi.class).getExpertQuestions(userId, limit, page)
		.enqueue(new ResponseHandler<String>() {
		
		@Override
		public void handleSuccess(Response<String> response) {
			String body=response.body();
			Gson gson=new Gson();
			List<ServerQuestion>questions=new ArrayList<ServerQuestion>();
			JsonParser parser=new JsonParser();
			JsonObject question=parser.parse(body).getAsJsonObject();
			// The body must be a JSON object whose data field is an array; elements are mapped in
			// server order.
			JsonArray data=question.getAsJsonArray("data");
			for(JsonElement e:data){
				ServerQuestion serverQuestion=gson.fromJson(e, ServerQuestion.class);
				questions.add(serverQuestion);
			}
			// An empty page calls onQuestionDone and never showQuestions; for example, a page of
			// five questions goes to showQuestions, while zero goes to onQuestionDone.
			if(questions.size()==0){
				view.onQuestionDone();
			}else {
				view.showQuestions(questions);
			}
		}
		
		@Override
		public void handleFailure(String message) {
			// Both failure paths call onQuestionStart, the same call loadServerQuestionsById uses
			// on failure.
			view.onQuestionStart();
		}
		
		@Override
		public void handleError(Response<String> response) {
			view.onQuestionStart();
		}
	});
	}
	
	public void loadServerQuestionsById(int userId){//我的服务器问题
		// Only userId is sent; no limit or page parameters are included.
		ApiClient.getInstance().createService(BestWillApi.class).getMyExpertQuestions(userId)
		.enqueue(new ResponseHandler<String>() {
			
			@Override
			public void handleSuccess(Response<String> response) {
				String body=response.body();
				List<ServerQuestion>questions=new ArrayList<ServerQuestion>();
				Gson gson=new Gson();
				JsonParser parser=new JsonParser();
				JsonObject question=parser.parse(body).getAsJsonObject();
				JsonArray data=question.getAsJsonArray("data");
				for(JsonElement e:data){
					ServerQuestion serverQuestion=gson.fromJson(e, ServerQuestion.class);
					questions.add(serverQuestion);
				}
				// Unlike the paged loader, an empty list is still passed to showQuestions here, so
				// the view must accept zero items.
				view.showQuestions(questions);
			}
			
			@Override
			public void handleFailure(String message) {
				view.onQuestionStart();
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.onQuestionStart();
			}
		});
	}
}
