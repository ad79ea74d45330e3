/*
 * Posts a MajorsRequest and shows the matching Majors list, or calls hideMajors when the request
 * errors or fails. The success handler decodes the "data" array index by index into Majors objects
 * and passes the complete list to showMajors.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Majors;
import com.talletia.bestwill.requestbody.MajorsRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class MajorsPresenter {
  public presenter.MajorsPresenter view;

    public MajorsPresenter(presenter.MajorsPresenter view) {
        this.view = view;
    }
    public void loadMajors(MajorsRequest majorsRequest) {
        ApiClient.getInstance().createService(BestWillApi.class).postUniversityMajors(majorsRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {
                view.hideMajors();
            }

            @Override
            public void handleFailure(String error) {
                view.hideMajors();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                String result = response.body();
                JsonParser parser = new JsonParser();
                // A "data" value that is not an array throws from getAsJsonArray before any view
                // call.
                JsonArray dataArray = parser.parse(result).getAsJsonObject().getAsJsonArray("data");
                ArrayList<Majors> majorsList = new ArrayList<>();
                Gson gson = new Gson();
                // Indexing from 0 to size() - 1 keeps server order. An empty array skips the loop,
                // and showMajors receives an empty list; hideMajors is not called.
                for (int i = 0; i < dataArray.size(); i++) {
                    Majors majors = gson.fromJson(dataArray.get(i), Majors.class);
                    majorsList.add(majors);
                }
                view.showMajors(majorsList);
            }
        });
    }
}
