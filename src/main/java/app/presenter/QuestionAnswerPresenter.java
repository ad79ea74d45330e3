/*
 * Lists a user's expert answers and deletes one by id, reporting every outcome to the view. An
 * empty answer list calls hideDialog rather than being shown, and every failure path of both
 * methods calls onError.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.QuestionAnswer;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

/**
 * Loads and deletes expert answers for presenter.QuestionAnswerPresenter. The Activity given to the constructor
 * is not stored.
 */
public class QuestionAnswerPresenter {
	public presenter.QuestionAnswerPresenter view;
	
	public QuestionAnswerPresenter(presenter.QuestionAnswerPresenter view,Activity baseActivity) {
		this.view = view;
	}

	public void loadQuestionAnswers(int userId){//获取咨询回答列表数据
		ApiClient.getInstance().createService(BestWillApi.class).getExpertAnswers(userId).enqueue(new ResponseHandler<String>() {
			@Override
			public void handleSuccess(Response<String> response) {
				ArrayList<QuestionAnswer> mData = new ArrayList<QuestionAnswer>();
				JsonParser parser = new JsonParser();
				JsonObject object = parser.parse(response.body()).getAsJsonObject();
				JsonArray data = object.getAsJsonArray("data");
				// Each data element is mapped to one QuestionAnswer, in server order; the body
				// must be a JSON object whose data field is an array.
				for(JsonElement e : data){
					Gson gson = new Gson();
					QuestionAnswer question = gson.fromJson(e, QuestionAnswer.class );
					mData.add(question);
				}
				// showAnswers is only called with at least one answer; zero answers lead to
				// hideDialog alone.
				if(mData.size()>=1){
					view.showAnswers(mData);
				}else {
					view.hideDialog();
				}
			}
			
			@Override
			public void handleFailure(String message) {
				view.onError();
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.onError();
			}
		});
	}
	 
	public void submitQuestion(int userId,int id){//删除咨询回答
		// The arguments are passed to deleteExpertAnswer as id first, then userId, which is the
		// reverse of this method's parameter order.
		ApiClient.getInstance().createService(BestWillApi.class).deleteExpertAnswer(id, userId).enqueue(new ResponseHandler<String>() {
			@Override
			public void handleSuccess(Response<String> response) {
				// The response body is not read; success only calls showDialog.
				view.showDialog();
			}
			
			@Override
			public void handleFailure(String message) {
				view.onError();
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.onError();
			}
		});
	}
}
