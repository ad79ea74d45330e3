/*
 * Drives the will form screens for a NewsReportPresenter view: loading released recommendation
 * news for a region, submitting a report, initialising a form, querying a form config and saving a
 * draft. Each call enqueues one BestWillApi request and turns the outcome into view calls; most
 * failures end with dismissProgress. buildWillFormRequest copies the form's fields into a save
 * request and adds the user id from preferences, so it and saveWillForm need the Activity given to
 * the constructor. The initialise call inspects the error body's code to tell one server outcome
 * apart from a plain failure.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.RedesignNews;
import com.talletia.bestwill.bean.WillForm;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;
import com.talletia.bestwill.requestbody.ReportRequest;
import com.talletia.bestwill.requestbody.WillFormSaveRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.NewsReportPresenter;
import util.SpUtils;

/**
 * 志愿表
 */
public class WillFormPresenter4 {
    public NewsReportPresenter view;
    /**
     * Used only as the context for SpUtils in buildWillFormRequest.
     */
    public Activity activity;

    public WillFormPresenter4(Activity activity, NewsReportPresenter view) {
        this.view = view;
        this.activity = activity;

    }

    /**
     * Decodes each "data" element into RedesignNews, in server order, and passes the list to
     * showNews; an empty array gives an empty list. Failure and error call hideLoading.
     */
    public void loadNews(String name_area) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getReleasedRecommendations(name_area).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String string = response.body();
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(string).getAsJsonObject();
                JsonArray array = obj.getAsJsonArray("data");
                ArrayList<RedesignNews> datas = new ArrayList<>();
                Gson gson = new Gson();
                Iterator iterator = array.iterator();
                while (iterator.hasNext()) {
                    JsonElement json = (JsonElement) iterator.next();
                    RedesignNews news = gson.fromJson(json, RedesignNews.class);
                    datas.add(news);
                }
                view.showNews(datas);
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

    /**
     * Sends the report and shows the raw response body as the message; the body is not parsed.
     * Failure and error call showProgress.
     */
    public void submitReport(ReportRequest request) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.reportWillForm(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.showMessage(response.body());
            }

            @Override
            public void handleFailure(String msg) {
                view.showProgress();
            }

            @Override
            public void handleError(Response<String> response) {

                view.showProgress();
            }
        });

    }

    /**
     * On success the "data" object is decoded as WillForm for onFormLoaded; a missing "data"
     * member gives null.
     */
    public void loadWillFormDetails(ChongWenBaoDetailsRequest request) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.initWillForm(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                String string = response.body();
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(string).getAsJsonObject();
                JsonElement json = obj.get("data");
                Gson gson = new Gson();
                WillForm willForm = gson.fromJson(json, WillForm.class);
                view.onFormLoaded(willForm);
            }

            @Override
            public void handleFailure(String msg) {
                view.dismissProgress();
            }

            @Override
            public void handleError(Response<String> response) {
                // 根据错误体中的 code 区分处理
                try {
                    // The error body is expected to be a JSON object with an integer "code". A
                    // body that cannot be read or parsed, or lacks the code, dismisses the
                    // progress.
                    String errorString = response.errorBody().string();
                    JsonParser parser = new JsonParser();
                    JsonObject obj = parser.parse(errorString).getAsJsonObject();
                    JsonElement json = obj.get("code");
                    Gson gson = new Gson();
                    // A non-numeric code makes Gson throw JsonSyntaxException, a
                    // JsonParseException subtype, so it also reaches the catch below; a missing
                    // code gives null.
                    Integer code = gson.fromJson(json, Integer.class);
                    // Only 3002 leads to onSuccess: a body of {"code":3002} calls onSuccess, while
                    // {"code":3001} or one without code calls dismissProgress. The null check
                    // keeps a missing code from being unboxed.
                    if (code != null && code == 3002) {
                        view.onSuccess();
                    } else {
                        view.dismissProgress();
                    }
                } catch (IOException | JsonParseException | IllegalStateException e) {
                    view.dismissProgress();
                }
            }
        });

    }

    /**
     * willForm is not sent; it is captured and handed back with the raw response body to
     * onFormSaved, so the view receives both together.
     */
    public void queryWillForm(final String studentcode, int year, final WillForm willForm) {
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.getWillFormConfig(studentcode, year).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.onFormSaved(response.body(), willForm);

            }

            @Override
            public void handleFailure(String msg) {
                view.dismissProgress();
            }

            @Override
            public void handleError(Response<String> response) {

                view.dismissProgress();
            }
        });

    }

    // 构建志愿表请求参数
    public final WillFormSaveRequest buildWillFormRequest(WillForm willForm, String formName) {
        // USER_ID is read from preferences on every build, so the value stored at call time goes
        // into the request.
        SpUtils spUtils = new SpUtils(activity);
        int userId = spUtils.getInt("USER_ID");
        WillFormSaveRequest request = new WillFormSaveRequest();
        request.setCategory(willForm.getCategory());
        request.setCity(willForm.getCity());
        request.setEnrollType(willForm.getEnrollType());
        request.setMajor(willForm.getMajor());
        request.setProvince(willForm.getProvince());
        request.setScore(willForm.getScore());
        request.setRanking(willForm.getRanking());
        request.setStudents(willForm.getStudents());
        request.setUniversity(willForm.getUniversity());
        request.setUserId(userId);
        request.setWillFormGroups(willForm.getWillFormGroups());
        request.setWillFormName(formName);
        request.setYear(willForm.getYear());
        return request;
    }

    /**
     * The request is built before the network call, so the user id is read first. Success only
     * asks the view to refreshList and ignores the response body; failure and error call
     * dismissProgress.
     */
    public void saveWillForm(WillForm willForm, String formName) {
        WillFormSaveRequest request = buildWillFormRequest(willForm, formName);
        BestWillApi bestWillApi = ApiClient.getInstance().createService(BestWillApi.class);
        bestWillApi.saveWillFormDraft(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.refreshList();
            }

            @Override
            public void handleFailure(String msg) {
                view.dismissProgress();
            }

            @Override
            public void handleError(Response<String> response) {

                view.dismissProgress();
            }
        });

    }

}
