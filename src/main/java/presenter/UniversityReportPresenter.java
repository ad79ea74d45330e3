/*
 * Requests a report for one university, matched to a student's province, subject, score and rank,
 * and gives the parsed UniversityReportBean to the ReportView. The score is sent as a String and
 * the rank as an int, exactly as given. The call is queued, so the view is updated only from the
 * callbacks.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityReportBean;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.ReportView;

public class UniversityReportPresenter {

    public ReportView view;

    public UniversityReportPresenter(ReportView view) {
        this.view = view;
    }

    public void loadUniversityReport(String universityName, String studentProvince, String studentSubject, String studentScore, int studentRank) {
        ApiClient.getInstance().createService(BestWillApi.class).getUniversityReport(universityName, studentProvince, studentSubject, studentScore, studentRank).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                // The full body maps onto UniversityReportBean, so the view receives the top-level
                // fields rather than an inner data member.
                UniversityReportBean bean = gson.fromJson(obj, UniversityReportBean.class);
                view.showUniversityReport(bean);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            // A forbidden response shows the purchase layer. Errors and failures leave the view
            // unchanged.
            @Override
            public void handleForbidden(Response<String> response) {
                view.showNoPermission();
            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }
}
