/*
 * Loads SpecialSchool lists filtered by five request values and shows them as an initial list or
 * as more items. The two methods send the same getSpecialUniversitiesByLevel request and decode
 * "data" identically. A non-empty result goes to showSchools in one and to showMoreSchools in the
 * other. Empty results call showProgress, while error and failure call hideProgress.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SpecialSchool;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

public class SpecialSchoolPresenter {
    public presenter.SpecialSchoolPresenter view;

    public  SpecialSchoolPresenter(Activity activity, presenter.SpecialSchoolPresenter view) {
       this.view = view;
    }
    /**
     * page, key, backward, secrete and word are passed in that order with no checks. The caller
     * must track the page value, since this class keeps no state beyond the view.
     */
    public void loadSpecialSchools(int page, String key, String backward, String secrete, String word) {
       ApiClient.getInstance().createService(BestWillApi.class).getSpecialUniversitiesByLevel(page, key, backward, secrete, word).enqueue(new ResponseHandler<String>() {
           @Override
           public void handleError(Response<String> response) {
               view.hideProgress();
           }

           @Override
           public void handleFailure(String error) {
               view.hideProgress();
           }

           @Override
           public void handleSuccess(Response<String> response) {
               Gson gson = new Gson();
               ArrayList<SpecialSchool> schools = new ArrayList<>();
               JsonParser parser = new JsonParser();
               String result = response.body();
               // Each element is decoded by index into a SpecialSchool. A "data" value that is
               // missing or not an array throws before any view call.
               JsonArray dataArray = parser.parse(result).getAsJsonObject().getAsJsonArray("data");
               for (int i = 0; i < dataArray.size(); i++) {
                   SpecialSchool school = gson.fromJson(dataArray.get(i), SpecialSchool.class);
                   schools.add(school);
               }
               // For example, data [] calls showProgress and never showSchools, while two elements
               // give showSchools a two-item list.
               if (schools.size() == 0) {
                   view.showProgress();
               } else {
                   view.showSchools(schools);
               }
           }
       });
    }
     public void loadMoreSpecialSchools(int page, String key, String backward, String secrete, String word) {
        ApiClient.getInstance().createService(BestWillApi.class).getSpecialUniversitiesByLevel(page, key,backward,secrete,word ).enqueue(new ResponseHandler<String>() {

            @Override
            public void handleError(Response<String> response) {
                view.hideProgress();
            }

            @Override
            public void handleFailure(String error) {
                view.hideProgress();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                Gson gson = new Gson();
                ArrayList<SpecialSchool> schools = new ArrayList<>();
                JsonParser parser = new JsonParser();
                String result = response.body();
                JsonArray dataArray = parser.parse(result).getAsJsonObject().getAsJsonArray("data");
                for (int i = 0; i < dataArray.size(); i++) {
                    SpecialSchool school = gson.fromJson(dataArray.get(i), SpecialSchool.class);
                    schools.add(school);
                }
                // The same empty-result rule applies here, so showMoreSchools is only called with
                // at least one school.
                if (schools.size() == 0) {
                    view.showProgress();
                } else {
                    view.showMoreSchools(schools);
                }
            }

        });
    }
}
