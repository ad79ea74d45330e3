/*
 * Supports expert registration. It loads a storage configuration and inviter details for a user
 * and submits a registration request, reporting each result to an ExpertRegisterPresenter view.
 * Each method enqueues its own request, so results can arrive in any order, and a caller must not
 * assume one finishes before another. The Activity given to the constructor is not stored.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Inviter;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.ExpertRegisterRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertRegisterPresenter;

public class ExpertPresenter3 {
	public ExpertRegisterPresenter view;
	
	public ExpertPresenter3(ExpertRegisterPresenter view,Activity baseActivity){
		this.view = view;
	}
	
	public void loadOssConfig(int userId){//获取OSS配置
		ApiClient.getInstance().createService(BestWillApi.class).getOssConfig(userId)
		.enqueue(new ResponseHandler<String>() {
			
			@Override
			public void handleSuccess(Response<String> response) {
				JsonParser parser = new JsonParser();
				JsonObject object = parser.parse(response.body()).getAsJsonObject();
				// Only the data field is mapped. If data is absent or JSON null, Gson returns
				// null, and onOssConfig receives that null.
				JsonElement element = object.get("data");
				Gson gson = new Gson();
				OssConfig config = gson.fromJson(element, OssConfig.class);
				view.onOssConfig(config);
			}
			
			@Override
			public void handleFailure(String message) {
				
			}
			
			@Override
			public void handleError(Response<String> response) {
				
			}
		});
	}
	
	public void loadInviter(int userId){//获取邀请人信息
		ApiClient.getInstance().createService(BestWillApi.class).getExpertInviter(userId)
		.enqueue(new ResponseHandler<String>() {

			@Override
			public void handleSuccess(Response<String> response) {
				JsonParser parser = new JsonParser();
				JsonObject object = parser.parse(response.body()).getAsJsonObject();
				JsonElement element = object.get("data");
				Gson gson = new Gson();
				Inviter inviter = gson.fromJson(element, Inviter.class);
				// A missing or JSON-null data field gives a null Inviter, and onInviter(null) is
				// called, so the view must accept both cases.
				if(inviter != null){
					inviter.getExpertName();
					view.onInviter(inviter);
				}else {
					view.onInviter(null);
				}
			}
			
			@Override
			public void handleFailure(String message) {
				// Unlike loadOssConfig, this loader dismisses the view's loading indicator on both
				// failure paths.
				view.dismissLoading();
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.dismissLoading();
			}
		});
	}
	public void registerExpert(ExpertRegisterRequest request){//注册成为咨询专家
		ApiClient.getInstance().createService(BestWillApi.class).registerExpert(request)
		.enqueue(new ResponseHandler<String>() {
			
			@Override
			public void handleSuccess(Response<String> response) {
				// The response body is not read; success only calls showLoading, while both
				// failure paths call dismissLoading.
				view.showLoading();
			}
			
			@Override
			public void handleFailure(String message) {
				view.dismissLoading();
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.dismissLoading();
			}
		});
	}
}
