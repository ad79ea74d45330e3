/*
 * Makes two asynchronous calls through the shared ApiClient, used in order: the subjects answer
 * fills the subject list, and a chosen subject is then passed back to load its majors page by
 * page. Each successful body is parsed as a whole top-level object into one bean and handed to the
 * view without any checks.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.StirngList;
import com.talletia.bestwill.bean.UniversityThurberMajorList;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import retrofit2.Response;
import view.ThurberMajorView;

/**
 * Loads the master/doctoral points (硕士点/博士点) of a university: first the subjects that have
 * them, then the majors of one subject, 10 a page. Errors and failures leave the view as it is.
 */
public class SsdBsdPresenter {
    public ThurberMajorView view;

    public SsdBsdPresenter(ThurberMajorView view) {
        this.view = view;
    }

    public void loadSubjects(String universityName, String thurber) {
        ApiClient.getInstance().createService(BestWillApi.class).getThurberSubjects(universityName, thurber).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                // The whole object, not a data field, is mapped onto StirngList. A body that is
                // not a JSON object throws here instead of reaching the view.
                StirngList list = new Gson().fromJson(new JsonParser().parse(response.body()).getAsJsonObject(), StirngList.class);
                view.showStringList(list);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    /**
     * page is sent unchanged, so the caller must track which page to ask for next.
     */
    public void loadThurberMajors(String universityName, String thurber, String subject, int page) {
        ApiClient.getInstance().createService(BestWillApi.class).getThurberMajors(universityName, thurber, subject, page, 10).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                UniversityThurberMajorList list = new Gson().fromJson(new JsonParser().parse(response.body()).getAsJsonObject(), UniversityThurberMajorList.class);
                view.showThurberMajors(list);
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
