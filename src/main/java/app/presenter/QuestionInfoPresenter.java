/*
 * Fetches one page of expert questions for a user and passes them to a QuestionListPresenter view.
 * An empty page and a failed request are reported through different view calls. The request is
 * enqueued, so the method returns at once.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.QuestionInfo;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.QuestionListPresenter;

public class QuestionInfoPresenter {
	public QuestionListPresenter view;

	public QuestionInfoPresenter(QuestionListPresenter view){
		this.view = view;
	}

	public void loadQuestionInfos(int userId, String limit, int page){//获取 资讯 咨询列表
		// The fourth argument is always the literal 10; userId, limit and page come from the
		// caller unchanged.
		ApiClient.getInstance().createService(BestWillApi.class)
		.getExpertQuestionsPage(userId, limit, page, 10)
		.enqueue(new ResponseHandler<String>() {

			@Override
			public void handleSuccess(Response<String> response) {
				ArrayList<QuestionInfo> questions=new ArrayList<QuestionInfo>();
				Gson gson=new Gson();
				JsonParser parser=new JsonParser();
				JsonObject question=parser.parse(response.body()).getAsJsonObject();
				JsonArray data=question.getAsJsonArray("data");
				for(JsonElement e:data){
					QuestionInfo info=gson.fromJson(e,QuestionInfo.class);
					questions.add(info);
				}
				// An empty data array only calls hideLoading, so showQuestionList always receives
				// at least one item; both failure paths call showEmpty instead.
				if(questions.size()==0){
					view.hideLoading();
				}else {
					view.showQuestionList(questions);
				}
			}

			@Override
			public void handleFailure(String message) {
				view.showEmpty();
			}

			@Override
			public void handleError(Response<String> response) {
				view.showEmpty();
			}

		});
	}
}
