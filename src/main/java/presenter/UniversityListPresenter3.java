/*
 * Fetches one page of universities for a search text and category and passes the list inside the
 * parsed UniversitysData to the UniversityListSink. Only a successful reply reaches the sink.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversitysData;
import com.talletia.bestwill.bean.UniversitysList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.UniversityListSink;

public class UniversityListPresenter3 {
    public UniversityListSink view;

    public UniversityListPresenter3(UniversityListSink view) {
        this.view = view;
    }

    /**
     * The page size is fixed at 10, and page is passed as given.
     */
    public void loadUniversitys(String search,String category,int page){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getMajorUniversities(search,category,page,10)
                .enqueue(new ResponseHandler<String>() {
                    // The error and failure handlers are empty, so the sink hears nothing on a
                    // failed request.
                    @Override
                    public void handleError(Response<String> error) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject object = jsonParser.parse(response.body()).getAsJsonObject();
                        Gson gson = new Gson();
                        // The JsonObject is written back to text for Gson; the sink receives the
                        // inner UniversitysList from getData, not the whole response.
                        UniversitysData universitysData = gson.fromJson(object.toString(), UniversitysData.class);
                        UniversitysList universitysList = universitysData.getData();
                        view.setUniversitysList(universitysList);
                    }
                });
    }
}
