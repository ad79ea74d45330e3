/*
 * Fetches the analysis report for one will form and user through the BestWillApi service and shows
 * it in a ReportView2. Only forbidden and success replies reach the view: forbidden hides loading
 * and success shows the parsed report, while error and failure do nothing.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityReportBean;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.ReportView2;

public class UniversityReportPresenter2 {
    public ReportView2 view;

    public UniversityReportPresenter2(ReportView2 reportView) {
        this.view = reportView;
    }

    public void loadUniversityReport(int willFormId, int userId) {
        // willFormId and userId are sent in that order.
        ApiClient.getInstance()
                .createService(BestWillApi.class)
                .getWillFormAnalysisReport(willFormId, userId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> httpResponse) {
                    }

                    @Override
                    public void handleFailure(String msg) {
                    }

                    @Override
                    public void handleForbidden(Response<String> httpResponse) {
                        view.hideLoading();
                    }

                    @Override
                    public void handleSuccess(Response<String> httpResponse) {
                        // The whole body maps onto UniversityReportBean and goes to showReport
                        // without unwrapping. A body whose top level is not an object throws at
                        // getAsJsonObject before the view is touched.
                        UniversityReportBean universityReportBean =
                                new Gson().fromJson(new JsonParser().parse(httpResponse.body()).getAsJsonObject(), UniversityReportBean.class);
                        ReportView2 reportView2 = view;
                        reportView2.showReport(universityReportBean);

                    }
                });
    }
}
