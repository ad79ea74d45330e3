/*
 * Sends score lookups, changes, additions and conversions to BestWillApi and reports results to a
 * PredictView. Each call is enqueued asynchronously and answered inside a ResponseHandler
 * subclass, and the failure callbacks are empty in all four. The change, add and convert calls
 * read error bodies as an ErrorBean and toast its message, switching to a fixed toast when that
 * read or parse throws. Conversion also gives the view a result on error responses, not only on
 * success.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ErrorBean;
import com.talletia.bestwill.bean.Predict;
import com.talletia.bestwill.bean.PredictData;
import com.talletia.bestwill.bean.YearRanking;
import com.talletia.bestwill.requestbody.StudentScoreAddRequest;
import com.talletia.bestwill.requestbody.StudentScoreChangeRequest;
import com.talletia.bestwill.requestbody.StudentScoreConversionRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.ToastUtils;
import view.PredictView;


public class ScorePresenter
{
    /**
     * The only state; set in the constructor and used by every handler.
     */
    public PredictView predictView;

    public ScorePresenter(PredictView predictView)
    {
        this.predictView = predictView;
    }

    public void fetchYearRanking(int year, String province, String subject, String batch)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // year goes as an int while province, subject and batch pass through as strings; failure
        // and error responses call no view method.
        bestWillApi.getYearRanking(year, province, subject, batch).enqueue(new ResponseHandler<String>()
        {
            @Override
            public void handleFailure(String msg)
            {
            }

            @Override
            public void handleSuccess(Response<String> response)
            {
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                // The whole body maps onto YearRanking, envelope included.
                YearRanking bean = gson.fromJson(json, YearRanking.class);
                predictView.showYearRanking(bean);
            }

            @Override
            public void handleError(Response<String> response)
            {
            }
        });
    }

    public void changeScore(StudentScoreChangeRequest studentScoreChangeRequest)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.updateStudentScore(studentScoreChangeRequest).enqueue(new ResponseHandler<String>()
        {
            @Override
            public void handleFailure(String msg)
            {
            }

            @Override
            public void handleSuccess(Response<String> response)
            {
                // A successful change calls showEmpty, the same signal addScore sends on success.
                predictView.showEmpty();
            }

            @Override
            public void handleError(Response<String> response)
            {
                try
                {
                    // Pull the server's JSON error message out of the raw error body text
                    String string = response.errorBody().string();
                    Gson gson = new Gson();
                    ErrorBean errorBean = gson.fromJson(string, ErrorBean.class);
                    // An empty body makes Gson return null, so getMsg throws a
                    // NullPointerException and control also reaches the catch.
                    ToastUtils.showShortToast(errorBean.getMsg());
                } catch (Exception e)
                {
                    // A body that is not the JSON error lands here and shows the generic toast.
                    ToastUtils.showShortToast("抱歉，出了点问题");
                }
            }
        });
    }

    public void addScore(StudentScoreAddRequest studentScoreAddRequest)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.addStudentScore(studentScoreAddRequest).enqueue(new ResponseHandler<String>()
        {
            @Override
            public void handleFailure(String msg)
            {
            }

            @Override
            public void handleSuccess(Response<String> response)
            {
                predictView.showEmpty();
            }

            @Override
            public void handleError(Response<String> response)
            {
                // Same handling as changeScore: the ErrorBean's msg when it can be read, otherwise
                // the generic toast below.
                try
                {
                    // Pull the server's JSON error message out of the raw error body text
                    String string = response.errorBody().string();
                    Gson gson = new Gson();
                    ErrorBean errorBean = gson.fromJson(string, ErrorBean.class);
                    ToastUtils.showShortToast(errorBean.getMsg());
                } catch (Exception e)
                {
                    // Reached by an unreadable body, a null errorBody or a body Gson maps to null.
                    ToastUtils.showShortToast("抱歉，出了点问题");
                }
            }
        });
    }

    public void convertScore(StudentScoreConversionRequest studentScoreConversionRequest)
    {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        // Only this call overrides handleForbidden, with an empty body, so a forbidden reply
        // changes nothing on screen; the other calls here keep ResponseHandler's own handling.
        bestWillApi.convertStudentScore(studentScoreConversionRequest).enqueue(new ResponseHandler<String>()
        {
            @Override
            public void handleFailure(String msg)
            {
            }

            @Override
            public void handleSuccess(Response<String> response)
            {
                JsonParser parser = new JsonParser();
                JsonObject json = parser.parse(response.body()).getAsJsonObject();
                Gson gson = new Gson();
                PredictData bean = gson.fromJson(json, PredictData.class);
                // A successful conversion maps the whole body onto PredictData and hands it to the
                // same view method used for the error case.
                predictView.showPredictData(bean);
            }

            @Override
            public void handleError(Response<String> response)
            {
                try
                {
                    // Pull the server's JSON error message out of the raw error body text
                    String string = response.errorBody().string();
                    Gson gson = new Gson();
                    ErrorBean errorBean = gson.fromJson(string, ErrorBean.class);
                    ToastUtils.showShortToast(errorBean.getMsg());
                } catch (Exception e)
                {
                    // This fallback uses its own text rather than the generic one shown by
                    // addScore and changeScore.
                    ToastUtils.showShortToast("抱歉，暂不支持换算");
                } finally
                {
                    // A failed conversion always reports a zero prediction
                    PredictData data = new PredictData();
                    Predict predict = new Predict();
                    // Ranking and score are both set to 0 and wrapped in a new PredictData, the
                    // same shape a successful conversion delivers.
                    predict.setPredictRanking(0);
                    predict.setPredictScore(0);
                    data.setData(predict);
                    // Being in finally, this runs after either toast, so an error response
                    // produces both a toast and the zeroed data.
                    predictView.showPredictData(data);
                }
            }

            @Override
            public void handleForbidden(Response<String> response)
            {
            }
        });
    }
}
