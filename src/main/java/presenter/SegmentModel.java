/*
 * Requests score-ranking segment data for a SegmentView and delivers the decoded SegmentData
 * through showSegment on success.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SegmentData;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.SegmentView;

public class SegmentModel {
    public SegmentView view;

    public SegmentModel(SegmentView view) {
        this.view = view;
    }

    public void loadSegment(int zd,String province,String subject) {
        // zd, province and subject come from the caller, while the second argument is always 750
        // in this model.
        ApiClient.getInstance().createService(BestWillApi.class).getUniversityScoreRanking(zd, 750,province,subject).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser=new JsonParser();
                // A non-object body makes getAsJsonObject throw, so showSegment runs only for a
                // reply that is a JSON object.
                JsonObject jsonObject = parser.parse(response.body()).getAsJsonObject();
                Gson gson=new Gson();
                SegmentData data = gson.fromJson(jsonObject, SegmentData.class);
                view.showSegment(data);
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
