/*
 * Builds three subject pick lists (art, first, second) from the fixed arrays in ComString, and
 * submits, updates or pays for score records through BestWillApi, reporting back to the GaoKaoView
 * held in view. The list builders are synchronous and call the view before returning. The network
 * methods queue Retrofit calls and reach the view, a toast or the pay page only from their
 * callbacks. Each list comes in two forms: a plain one that selects nothing and a WithSelection
 * one that marks entries matching a key.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ErrorBean;
import com.talletia.bestwill.bean.ScoreFee;
import com.talletia.bestwill.bean.SelectionData;
import com.talletia.bestwill.constant.ComString;
import com.talletia.bestwill.requestbody.AddGaoKaoRequest;
import com.talletia.bestwill.requestbody.UpdateGaoKaoRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.Navigator;
import util.ToastUtils;
import view.GaoKaoView;

import java.util.ArrayList;

public class GaoKaoScorePresenter {

    /**
     * Public and mutable; every callback reads this field when it runs, so replacing it redirects
     * later results, including those of calls already queued.
     */
    public GaoKaoView view;

    public GaoKaoScorePresenter(GaoKaoView view) {
        this.view = view;
    }

    public void loadArtSubjects() {
        ArrayList<SelectionData> subjects = new ArrayList<>();
        // One SelectionData per array entry, in array order, each left unselected.
        for (int i = 0; i < ComString.ART_SUBJECT_LIST.length; i++) {
            SelectionData data = new SelectionData();
            data.setText(ComString.ART_SUBJECT_LIST[i]);
            subjects.add(data);
        }
        view.showArtSubjects(subjects);
    }

    public void loadArtSubjectsWithSelection(String key) {
        ArrayList<SelectionData> subjects = new ArrayList<>();
        for (int i = 0; i < ComString.ART_SUBJECT_LIST.length; i++) {
            SelectionData data = new SelectionData();
            data.setText(ComString.ART_SUBJECT_LIST[i]);
            // Selects every entry whose text contains key, so several entries can be selected at
            // once; a null key throws.
            if (ComString.ART_SUBJECT_LIST[i].contains(key)) {
                data.setSelect(true);
            }
            subjects.add(data);
        }
        view.showArtSubjects(subjects);
    }

    public void addScore(int id, String key) {
        // The fee for adding a score comes back in the response's data member, and the pay page is
        // opened with it instead of notifying the view.
        ApiClient.getInstance().createService(BestWillApi.class).editUserScore(id, key).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse(response.body()).getAsJsonObject();
                JsonElement data = obj.get("data");
                Gson gson = new Gson();
                ScoreFee fee = gson.fromJson(data, ScoreFee.class);
                Navigator.openPayPage(fee.getFee(), "single", "添加分数", null);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }

    /**
     * Same as loadArtSubjects, but built from FIRST_SUBJECT_LIST and delivered through
     * showFirstSubjects.
     */
    public void loadFirstSubjects() {
        ArrayList<SelectionData> subjects = new ArrayList<>();
        for (int i = 0; i < ComString.FIRST_SUBJECT_LIST.length; i++) {
            SelectionData data = new SelectionData();
            data.setText(ComString.FIRST_SUBJECT_LIST[i]);
            subjects.add(data);
        }
        view.showFirstSubjects(subjects);
    }

    /**
     * Uses the same containment rule as loadArtSubjectsWithSelection: an entry is selected when
     * its text contains key.
     */
    public void loadFirstSubjectsWithSelection(String key) {
        ArrayList<SelectionData> subjects = new ArrayList<>();
        for (int i = 0; i < ComString.FIRST_SUBJECT_LIST.length; i++) {
            SelectionData data = new SelectionData();
            data.setText(ComString.FIRST_SUBJECT_LIST[i]);
            if (ComString.FIRST_SUBJECT_LIST[i].contains(key)) {
                data.setSelect(true);
            }
            subjects.add(data);
        }
        view.showFirstSubjects(subjects);
    }

    /**
     * Built from SCOND_SUBJECT_LIST and delivered through showChoiceSubjects.
     */
    public void loadSecondSubjects() {
        ArrayList<SelectionData> subjects = new ArrayList<>();
        for (int i = 0; i < ComString.SCOND_SUBJECT_LIST.length; i++) {
            SelectionData data = new SelectionData();
            data.setText(ComString.SCOND_SUBJECT_LIST[i]);
            subjects.add(data);
        }
        view.showChoiceSubjects(subjects);
    }

    public void loadSecondSubjectsWithSelection(String key) {
        ArrayList<SelectionData> subjects = new ArrayList<>();
        for (int i = 0; i < ComString.SCOND_SUBJECT_LIST.length; i++) {
            SelectionData data = new SelectionData();
            data.setText(ComString.SCOND_SUBJECT_LIST[i]);
            // Here the test runs the other way: an entry is selected when key contains its text,
            // so a key naming several subjects selects each of them. With entries A, B and C and
            // the key "AB", A and B are selected and C is not.
            if (key.contains(ComString.SCOND_SUBJECT_LIST[i])) {
                data.setSelect(true);
            }
            subjects.add(data);
        }
        view.showChoiceSubjects(subjects);
    }

    public void addGaoKao(AddGaoKaoRequest addGaoKaoRequest) {
        // Three outcomes are handled: a success confirms, an error response shows the server's
        // msg, and a forbidden response hands over to the view's path to more entries.
        ApiClient.getInstance().createService(BestWillApi.class).addGaokaoRecord(addGaoKaoRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.onSubmitSuccess();
                ToastUtils.showShortToast("添加高考成绩成功");
            }

            @Override
            public void handleError(Response<String> response) {
                try {
                    // The error JSON is the error body's text
                    String ss = response.errorBody().string();
                    Gson gson = new Gson();
                    // The msg field of ErrorBean is the text shown. The error body can be read
                    // only once, so its text is taken into ss before parsing.
                    ErrorBean errorBean = gson.fromJson(ss, ErrorBean.class);
                    ToastUtils.showShortToast(errorBean.getMsg());
                }catch (Exception e){

                }
            }

            // A forbidden response dismisses the loading indicator and offers the way to more
            // entries (buy them, or become VIP).
            @Override
            public void handleForbidden(Response<String> response) {
                view.dismissLoading();
                view.checkAndAddScore();
            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }

    public void updateGaoKao(UpdateGaoKaoRequest gaoKaoRequest) {
        // Follows the same flow as addGaoKao, except that a forbidden response only dismisses the
        // loading indicator and does not offer a way to more entries.
        ApiClient.getInstance().createService(BestWillApi.class).updateGaokaoRecord(gaoKaoRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                view.onSubmitSuccess();
                ToastUtils.showShortToast("更改成功！");
            }

            @Override
            public void handleError(Response<String> response) {
                try {
                    // The error JSON is the error body's text
                    String ss = response.errorBody().string();
                    Gson gson = new Gson();
                    ErrorBean errorBean = gson.fromJson(ss, ErrorBean.class);
                    ToastUtils.showShortToast(errorBean.getMsg());
                }catch (Exception e){

                }
            }

            @Override
            public void handleForbidden(Response<String> response) {
                view.dismissLoading();
            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }
}
