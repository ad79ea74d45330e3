/*
 * Fetches a user's score-share summary and a list of share details for a given state, mapping the
 * response's data field with Gson. The two loaders call different view methods on failure,
 * onShareDone and onShareStart, so the view can tell which request did not succeed. Both requests
 * are enqueued and return at once.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ShareDetail;
import com.talletia.bestwill.bean.ShareInfo;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

/**
 * Loads score-share information and details for presenter.SharePresenter.
 */
public class SharePresenter {
	public presenter.SharePresenter view;
	
	public SharePresenter(presenter.SharePresenter view){
		this.view = view;
	}

	public void loadShareInfo(int userId){//获取分享信息
		ApiClient.getInstance().createService(BestWillApi.class).getScoreShareInfo(userId)
		.enqueue(new ResponseHandler<String>() {

			@Override
			public void handleSuccess(Response<String> response) {
				JsonParser parser=new JsonParser();
				JsonObject object=parser.parse(response.body()).getAsJsonObject();
				// data is mapped to a single ShareInfo. If data is absent or JSON null, Gson
				// returns null, and showShareInfo receives that null.
				JsonElement element=object.get("data");
				Gson gson=new Gson();
				ShareInfo info=gson.fromJson(element, ShareInfo.class);
				view.showShareInfo(info);
			}

			@Override
			public void handleFailure(String message) {
				view.onShareDone();
			}

			@Override
			public void handleError(Response<String> response) {
				view.onShareDone();
			}
		});
	}
	
	public void loadShareDetails(int userId, int state){//获取分享详情
		// state is forwarded to getScoreShareDetail unchanged, after userId.
		ApiClient.getInstance().createService(BestWillApi.class).getScoreShareDetail(userId, state)
		.enqueue(new ResponseHandler<String>() {
			
			@Override
			public void handleSuccess(Response<String> response) {
				Gson gson=new Gson();
				ArrayList<ShareDetail>details=new ArrayList<ShareDetail>();
				JsonParser parser=new JsonParser();
				JsonObject object=parser.parse(response.body()).getAsJsonObject();
				// The body must be a JSON object whose data field is an array; each element
				// becomes one ShareDetail, in server order.
				JsonArray array=object.getAsJsonArray("data");
				for(JsonElement e:array){
					ShareDetail detail=gson.fromJson(e, ShareDetail.class);
					details.add(detail);
				}
				// The list is passed to showShareDetails even when it is empty.
				view.showShareDetails(details);
			}
			
			@Override
			public void handleFailure(String message) {
				view.onShareStart();
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.onShareStart();
			}
		});
	}
}
