/*
 * Turns a HistoryRequest into one paged query on the enroll-plan endpoint. Each plan result is
 * reported with a flag that says whether the page had rows. Both plan loaders use clearPlans as
 * their failure path, while loadEnrollType reports through showPlanNames or dismissDialog. Every
 * call is enqueued and returns before the view hears anything.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ConfigStudents;
import com.talletia.bestwill.bean.Plan;
import com.talletia.bestwill.requestbody.HistoryRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

/**
 * Fetches enrollment plans and plan categories for presenter.PlanPresenter. loadPlans and loadPlanHistory send
 * the same request and differ only in replacing versus appending the result.
 */
public class PlanPresenter {
	public presenter.PlanPresenter view;

	public PlanPresenter(presenter.PlanPresenter view){
		this.view = view;
	}

	public void loadPlans(HistoryRequest historyRequest){//获取招生计划
		// All six filters are read from the request up front and passed positionally in this exact
		// order, so the order must match the getEnrollPlanUniversities signature.
		int page = historyRequest.getPage();
		String category = historyRequest.getCategory();
		String students = historyRequest.getStudents();
		String universityName = historyRequest.getUniversityName();
		String province = historyRequest.getProvince();
		String enrollType = historyRequest.getEnrollType();
		ApiClient.getInstance().createService(BestWillApi.class).getEnrollPlanUniversities(page, category, students, universityName, province, enrollType)
		.enqueue(new ResponseHandler<String>(){

			@Override
			public void handleSuccess(Response<String> response) {
				String body=response.body();
				ArrayList<Plan> plans=new ArrayList<Plan>();
				Gson gson=new Gson();
				JsonParser parser=new JsonParser();
				// The body must be a JSON object whose data field is an array; each element
				// becomes one Plan, in server order.
				JsonObject obj=parser.parse(body).getAsJsonObject();
				JsonArray array=obj.getAsJsonArray("data");
				for(JsonElement e:array){
					Plan plan=gson.fromJson(e, Plan.class);
					plans.add(plan);
				}
				// The flag reports whether this page had any rows. Three plans give
				// showPlans(list, true), and an empty data array gives showPlans(emptyList,
				// false).
				if(plans.size()!=0){
					view.showPlans(plans, true);
				}
				else{
					view.showPlans(plans, false);
				}
			}

			@Override
			public void handleFailure(String message) {
				// Both failure paths call clearPlans rather than keeping the previous result.
				view.clearPlans();
			}

			@Override
			public void handleError(Response<String> response) {
				view.clearPlans();
			}

		});
	}
	public void loadPlanHistory(HistoryRequest historyRequest){//获取招生计划
		int page = historyRequest.getPage();
		String category = historyRequest.getCategory();
		String students = historyRequest.getStudents();
		String universityName = historyRequest.getUniversityName();
		String province = historyRequest.getProvince();
		String enrollType = historyRequest.getEnrollType();
		ApiClient.getInstance().createService(BestWillApi.class).getEnrollPlanUniversities(page, category, students, universityName, province, enrollType)
		.enqueue(new ResponseHandler<String>() {
			
			@Override
			public void handleSuccess(Response<String> response) {
				String body=response.body();
				ArrayList<Plan> plans=new ArrayList<Plan>();
				Gson gson=new Gson();
				JsonParser parser=new JsonParser();
				JsonObject obj=parser.parse(body).getAsJsonObject();
				JsonArray array=obj.getAsJsonArray("data");
				for(JsonElement e:array){
					Plan plan=gson.fromJson(e, Plan.class);
					plans.add(plan);
				}
				if(plans.size()!=0){
					// Same parsing and flag rule as loadPlans: a non-empty page calls
					// appendPlans(list, true), and an empty page calls appendPlans(emptyList,
					// false).
					view.appendPlans(plans, true);
				}
				else{
					view.appendPlans(plans, false);
				}
			}
			
			@Override
			public void handleFailure(String message) {
				// A failed later page also calls clearPlans, exactly as a failed first load does.
				view.clearPlans();
			}
			
			@Override
			public void handleError(Response<String> response) {
				view.clearPlans();
			}
		});
	}

	public void loadEnrollType(String universityName, int enrollYear){//获取学校招生计划类别
		// The third argument is the literal 0; only universityName and enrollYear vary between
		// calls.
		ApiClient.getInstance().createService(BestWillApi.class).getNewStudentsConfig(universityName, enrollYear, 0)
		.enqueue(new ResponseHandler<String>() {

			@Override
			public void handleSuccess(Response<String> response) {
				JsonParser parser=new JsonParser();
				JsonObject object=parser.parse(response.body()).getAsJsonObject();
				JsonElement element=object.get("data");
				Gson gson=new Gson();
				// data is mapped to a single ConfigStudents, and only its enrollType value is
				// forwarded to the view.
				ConfigStudents configStudents=gson.fromJson(element, ConfigStudents.class);
				// Names reach the view only when both the parsed config and its enrollType are
				// non-null; otherwise dismissDialog runs, the same call used on failure.
				if(configStudents!=null && configStudents.getEnrollType()!=null){
					view.showPlanNames(configStudents.getEnrollType());
				}else{
					view.dismissDialog();
				}
			}

			@Override
			public void handleFailure(String message) {
				view.dismissDialog();
			}

			@Override
			public void handleError(Response<String> response) {
				view.dismissDialog();
			}
		});
	}
}
