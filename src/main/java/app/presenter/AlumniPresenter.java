/*
 * Fetches a university's schoolmates and records a news share through the API service. The view's
 * type shares this class's simple name, so it is written fully qualified. loadAlumni turns the
 * reply's "data" array into Alumni objects for showAlumni, and shareNews sends its request and
 * only logs transport failures.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Alumni;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.LogUtils;

public class AlumniPresenter {
    private presenter.AlumniPresenter view;

    public AlumniPresenter(presenter.AlumniPresenter view){
        this.view=view;
    }

    /**
     * Each element of "data" becomes one Alumni in reply order, and an empty array still reaches
     * showAlumni as an empty list. The error and failure callbacks are empty, so the view gets no
     * call on those paths.
     */
    public void loadAlumni(String code){
        ApiClient.getInstance().createService(BestWillApi.class).getUniversitySchoolMates(code)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleSuccess(Response<String> response) {
                        Gson gson=new Gson();
                        JsonParser parser=new JsonParser();
                        JsonObject obj=parser.parse(response.body()).getAsJsonObject();
                        JsonArray array=obj.getAsJsonArray("data");
                        ArrayList<Alumni> alumniList=new ArrayList<>();
                        for (JsonElement element:array){
                            Alumni alumni=gson.fromJson(element,Alumni.class);
                            alumniList.add(alumni);
                        }
                        view.showAlumni(alumniList);
                    }

                    @Override
                    public void handleError(Response<String> response) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }
                });

    }

    //分享阅读
    public void shareNews(NewsShareRequest request){
        // Success and error replies are ignored; only a failure message is written to the log.
        ApiClient.getInstance().createService(BestWillApi.class).
                shareNews(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {

            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {
                LogUtils.logError(msg);
            }
        });
    }
}
