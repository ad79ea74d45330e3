/*
 * Loads popular majors by name, and the university list, from the API service and turns the JSON
 * replies into beans for a view typed with the fully qualified presenter.HotMajorPresenter. Each
 * method makes one asynchronous call and, on success, hands a list to the view. Their error and
 * failure callbacks are empty, so the view hears nothing on those paths.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.HotMajor;
import com.talletia.bestwill.bean.UniversitysData;
import com.talletia.bestwill.bean.UniversitysList;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class HotMajorPresenter {
    private presenter.HotMajorPresenter view;

    public HotMajorPresenter(presenter.HotMajorPresenter view){
        this.view=view;
    }

    /**
     * Builds one HotMajor per element of the reply's "data" array in reply order; an empty array
     * yields an empty list for showHotMajors.
     */
    public void loadHotMajors(String name){
        ApiClient.getInstance().createService(BestWillApi.class).getHotMajors(name)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        ArrayList<HotMajor> majors=new ArrayList<>();
                        Gson gson=new Gson();
                        JsonParser parser=new JsonParser();
                        JsonObject object=parser.parse(response.body()).getAsJsonObject();
                        JsonArray array=object.getAsJsonArray("data");
                        for (JsonElement element:array){
                            HotMajor major=gson.fromJson(element,HotMajor.class);
                            majors.add(major);
                        }
                        view.showHotMajors(majors);
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }
                });
    }

    /**
     * Requests the list with fixed arguments. The whole reply object is mapped through its JSON
     * text into UniversitysData, and the list inside its data wrapper goes to showUniversities.
     */
    public void loadUniversityList(){
     ApiClient.getInstance().createService(BestWillApi.class)
             .getUniversityList(1,"").enqueue(new ResponseHandler<String>() {

         @Override
         public void handleSuccess(Response<String> response) {
             String data=response.body();
             JsonParser parser=new JsonParser();
             JsonObject obj=parser.parse(data).getAsJsonObject();
             Gson gson=new Gson();
             UniversitysData universitysData=gson.fromJson(obj.toString(), UniversitysData.class);
             UniversitysList listInfo=universitysData.getData();
             view.showUniversities(listInfo.getList());
         }

         @Override
         public void handleError(Response<String> response) {

         }

         @Override
         public void handleFailure(String msg) {

         }
     });
    }

}
