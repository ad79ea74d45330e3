/*
 * Fetches notes for one university through the BestWillApi service and, on success, hands the
 * parsed UniversityNoteList to a UniversityNoteView.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityNoteList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.UniversityNoteView;

public class UniversityNotePresenter {
    /**
     * Assigned in the constructor and read only in the success callback.
     */
    public UniversityNoteView view;

    public UniversityNotePresenter(UniversityNoteView noteView) {
        this.view = noteView;
    }

    /**
     * universityName is sent unchanged to getUniversityNote. On error or failure the view receives nothing.
     */
    public void loadUniversityNote(String universityName) {
        ApiClient.getInstance()
                .createService(BestWillApi.class)
                .getUniversityNote(universityName)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> httpResponse) {
                    }

                    @Override
                    public void handleFailure(String msg) {
                    }

                    @Override
                    public void handleSuccess(Response<String> httpResponse) {
                        // The whole reply object maps onto UniversityNoteList, so that class's
                        // fields have to match the top-level JSON keys. A top-level array or
                        // primitive makes getAsJsonObject throw before the view is called.
                        UniversityNoteList noteList =
                                new Gson().fromJson(new JsonParser().parse(httpResponse.body()).getAsJsonObject(), UniversityNoteList.class);
                        UniversityNoteView noteView = view;
                        noteView.showNoteList(noteList);

                    }
                });
    }
}
