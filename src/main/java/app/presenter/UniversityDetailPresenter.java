/*
 * Loads a university's details and the user's follow status for it, and adds or removes that
 * follow, updating a UniversityAttentionPresenter view. Follow changes are also posted through
 * EventUtils.postMessage together with the university name: 1 after adding, 0 after cancelling,
 * and the server's value after loadAttention. Every failure path except loadUniversityDetail's
 * handleError calls showProgress.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.IsAttention;
import com.talletia.bestwill.bean.UniversityDetail;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.UniversityAttentionPresenter;
import util.ToastUtils;
import util.EventUtils;

public class UniversityDetailPresenter {
	public Activity activity;
	public UniversityAttentionPresenter view;
	
	public UniversityDetailPresenter(UniversityAttentionPresenter view,Activity activity){
		this.activity = activity;
		this.view = view;
	}
	
	public void loadUniversityDetail(String universityName){//获取大学信息
		ApiClient.getInstance().createService(BestWillApi.class).getUniversityDetail(universityName)
		.enqueue(new ResponseHandler<String>() {
			
			@Override
			public void handleSuccess(Response<String> response) {
				Gson gson = new Gson();
				JsonParser parser = new JsonParser();
				JsonObject object = parser.parse(response.body()).getAsJsonObject();
				JsonElement responseData = object.get("data");
				// Only data is mapped. If data is absent or JSON null, showDetail receives null.
				UniversityDetail detail = gson.fromJson(responseData, UniversityDetail.class);
				view.showDetail(detail);
			}
			
			@Override
			public void handleFailure(String message) {
				// In this loader failure calls showProgress, while error calls showError; the
				// other methods call showProgress for both.
				view.showProgress();
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.showError();
			}
		});
	}
	
	public void cancelAttention(int userId, String universityName){//取消 关注
		ApiClient.getInstance().createService(BestWillApi.class).deleteUniversityAttention(userId, universityName)
		.enqueue(new ResponseHandler<String>() {

			@Override
			public void handleSuccess(Response<String> response) {
				// Order on success: the view is updated first, then 0 is posted with
				// universityName, then a toast is shown. The anonymous handler captures
				// universityName, so it must stay effectively final.
				view.processFail();
				EventUtils.postMessage(0, universityName);
				ToastUtils.showShortToast("取消添加 ");
			}
			
			@Override
			public void handleFailure(String message) {
				// Both failure paths call showProgress and show the same short toast; nothing is
				// posted through EventUtils.
				view.showProgress();
				ToastUtils.showShortToast("取消失败");
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.showProgress();
				ToastUtils.showShortToast("取消失败");
			}
		});
	}
	
	public void addAttention(int userId, String universityName){//添加 关注
		ApiClient.getInstance().createService(BestWillApi.class).addUniversityAttention(userId, universityName)
		.enqueue(new ResponseHandler<String>() {
		
		@Override
		public void handleSuccess(Response<String> response) {
			// Mirrors cancelAttention: the view is updated, then 1 is posted with universityName,
			// then a toast is shown.
			view.showFollow();
			EventUtils.postMessage(1, universityName);
			ToastUtils.showShortToast("添加成功");
		}
		
		@Override
		public void handleFailure(String message) {
			view.showProgress();
			ToastUtils.showShortToast("添加失败");
		}
		
		@Override
		public void handleError(Response<String> response) {
			view.showProgress();
			ToastUtils.showShortToast("添加失败");
		}
		});
	}
	
	public void loadAttention(int userId, String universityName){//获取某大学 关注状态
		ApiClient.getInstance().createService(BestWillApi.class).getUniversityAttentionStatus(userId, universityName)
		.enqueue(new ResponseHandler<String>() {
			
			@Override
			public void handleSuccess(Response<String> response) {
				JsonParser parser = new JsonParser();
				JsonObject object = parser.parse(response.body()).getAsJsonObject();
				JsonElement element = object.get("data");
				Gson gson = new Gson();
				// data must map to a non-null IsAttention, because getIsAttention is called on the
				// result without a check.
				IsAttention attention = gson.fromJson(element, IsAttention.class);
				view.showCheck(attention);
				// The server's attention value is posted with the university name, the same
				// message shape that addAttention and cancelAttention send.
				EventUtils.postMessage(attention.getIsAttention(), universityName);
			}
			
			@Override
			public void handleFailure(String message) {
				view.showProgress();
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.showProgress();
			}
		});
	}
	
	
}
