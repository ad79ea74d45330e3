/*
 * Loads pages of universities from two endpoints of the BestWillApi service and delivers both as a
 * UniversitysList to one UniversityListReceiver. The replies differ in shape: the search reply
 * wraps the list in UniversitysData, while the attention reply is the list itself, so each success
 * handler parses its own type. Both methods have empty error and failure callbacks, which leave
 * the receiver unchanged.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversitysData;
import com.talletia.bestwill.bean.UniversitysList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.UniversityListReceiver;

public class UniversityPagePresenter {
    public UniversityListReceiver view;

    public UniversityPagePresenter(UniversityListReceiver univerView) {
        this.view = univerView;
    }


    public void searchUniversities(int page,String universityName) {
        // page goes in the first position and the third argument is fixed at 10. The last three
        // are null, where UniversityListPresenter2 sends province, year and category.
        ApiClient.getInstance()
                .createService(BestWillApi.class)
               .searchUniversities(page, universityName, 10, null, null, null)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> httpResponse) {
                    }

                    @Override
                    public void handleFailure(String msg) {
                    }

                    @Override
                    public void handleSuccess(Response<String> httpResponse) {
                        // Unwrapping with getData() gives the receiver the same type as
                        // loadUniversityPage delivers.
                        UniversitysList universitysList =
                                new Gson().fromJson(new JsonParser().parse(httpResponse.body()).getAsJsonObject().toString(), UniversitysData.class)
                                        .getData();
                        UniversityListReceiver universityListReceiver = view;
                        universityListReceiver.setUniversitysList(universitysList);
                    }
                });
    }


    public void loadUniversityPage(int type, int page) {
        // type and page are sent with a fixed 10 as the third argument.
        ApiClient.getInstance()
                .createService(BestWillApi.class)
                .getAttentionUniversityPage(type, page, 10)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> httpResponse) {
                    }

                    @Override
                    public void handleFailure(String msg) {
                    }

                    @Override
                    public void handleSuccess(Response<String> httpResponse) {
                        UniversitysList universitysList =
                                new Gson().fromJson(new JsonParser().parse(httpResponse.body()).getAsJsonObject().toString(), UniversitysList.class);
                        UniversityListReceiver universityListReceiver = view;
                        universityListReceiver.setUniversitysList(universitysList);

                    }
                });

    }
}
