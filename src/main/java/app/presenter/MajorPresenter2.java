/*
 * Posts a MajorsRequest to BestWillApi, decodes each element of the response's "data" array into
 * Majors with Gson and passes the list to the MajorsPresenter2 view. Failure and error only call
 * hideLoading.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Majors;
import com.talletia.bestwill.requestbody.MajorsRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.MajorsPresenter2;

/**
 * 专业查询
 */

public class MajorPresenter2 {
    public MajorsPresenter2 view;

    public MajorPresenter2(MajorsPresenter2 view) {
        this.view = view;
    }
//获取专业列表
    public void loadMajors(MajorsRequest majorsRequest) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // The request object is sent as given; no field is read or set here, so the caller fills
        // in every filter beforehand.
        bestWillApi.postUniversityMajors(majorsRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String string = response.body();
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(string).getAsJsonObject();
                JsonArray array = obj.getAsJsonArray("data");
                ArrayList<Majors> datas = new ArrayList<>();
                Gson gson = new Gson();
                // The index loop keeps server order; an empty array still yields an empty list for
                // showMajors, with no separate empty-state call.
                for (int i = 0; i < array.size(); i++) {
                    JsonElement json = array.get(i);
                    Majors majors = gson.fromJson(json, Majors.class);
                    datas.add(majors);
                }
                view.showMajors(datas);
            }

            @Override
            public void handleFailure(String msg) {
                view.hideLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.hideLoading();
            }
        });
    }

}
