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
import dc.p_2;
import network.ApiClient;
import network.ResponseHandler;

public class HotMajorPresenter {
    private presenter.HotMajorPresenter view;

    public HotMajorPresenter(presenter.HotMajorPresenter view){
        this.view=view;
    }

    public void loadHotMajors(String name){
        ApiClient.getInstance().createService(BestWillApi.class).getHotMajors(name)
                .onResponse(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(p_2<String> response) {
                        List<HotMajor> majors=new ArrayList<>();
                        Gson gson=new Gson();
                        JsonParser parser=new JsonParser();
                        JsonObject object=parser.parse(response.a()).getAsJsonObject();
                        JsonArray array=object.getAsJsonArray("data");
                        for (JsonElement element:array){
                            HotMajor major=gson.fromJson(element,HotMajor.class);
                            majors.add(major);
                        }
                        view.showHotMajors(majors);
                    }

                    @Override
                    public void handleError(p_2<String> response) {

                    }

                    @Override
                    public void handleFailure(String s) {

                    }
                });
    }

    public void loadUniversityList(){
     ApiClient.getInstance().createService(BestWillApi.class)
             .getUniversityList(1,"").onResponse(new ResponseHandler<String>() {

         @Override
         public void handleSuccess(p_2<String> response) {
             String data=response.a();
             JsonParser parser=new JsonParser();
             JsonObject obj=parser.parse(data).getAsJsonObject();
             Gson gson=new Gson();
             UniversitysData universitysData=gson.fromJson(obj.toString(), UniversitysData.class);
             UniversitysList listInfo=universitysData.getData();
             view.showUniversities(listInfo.getList());
         }

         @Override
         public void handleError(p_2<String> response) {

         }

         @Override
         public void handleFailure(String s) {

         }
     });
    }

}
