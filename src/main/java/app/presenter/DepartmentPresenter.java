/*
 * Fetches a university's departments from the BestWillApi service and hands the parsed list to a
 * DepartmentView. The request is enqueued, so loadDepartments returns at once and the view is
 * called later, from handleSuccess.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityDepartment;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.DepartmentView;

public class DepartmentPresenter {
	public DepartmentView view;
	
	public DepartmentPresenter(DepartmentView view) {
		this.view = view;
	}
	
	public void loadDepartments(String universityName){//获取大学学院信息
		ApiClient.getInstance().createService(BestWillApi.class).getUniversityDepartments(universityName)
		.enqueue(new ResponseHandler<String>() {
		
		@Override
		public void handleSuccess(Response<String> response) {
			ArrayList<UniversityDepartment> universityDepartment = new ArrayList<>();
			Gson gson = new Gson();
			JsonParser parser = new JsonParser();
			// The body must be a JSON object whose data field is an array; Gson maps each element
			// to one UniversityDepartment, and the list keeps the server's order.
			JsonObject obj = parser.parse(response.body()).getAsJsonObject();
			JsonArray array = obj.getAsJsonArray("data");
			for (JsonElement e : array) {
				UniversityDepartment department = gson.fromJson(e, UniversityDepartment.class);
				universityDepartment.add(department);
			}
			view.showDepartments(universityDepartment);
			
		}
		
		// Neither this callback nor handleError calls the view.
		@Override
		public void handleFailure(String message) {
			
		}
		
		@Override
		public void handleError(Response<String> response) {
			
		}
	});
	}
}
