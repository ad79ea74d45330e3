/*
 * Both public methods send the same getExpertListByService request with students, serviceName and
 * page; the only difference is the flag that picks showExperts, which starts a list, or
 * showMoreExperts, which extends it. The data array of the reply is mapped element by element into
 * Expert objects.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.Expert;

import java.util.ArrayList;
import java.util.List;

import app.api.BestWillApi;
import network.ApiClient;
import network.ResponseHandler;
import presenter.ExpertPresenter3;
import retrofit2.Response;

/**
 * Loads the experts who offer a service module (expertInfo/list/module) for ExpertPresenter3: the
 * first page through loadExperts (showExperts), later pages through loadExpertsByKeyword
 * (showMoreExperts). Errors report onError.
 */
public class ExpertPresenter2 {
    public ExpertPresenter3 view;

    public ExpertPresenter2(ExpertPresenter3 view, Activity activity) {
        this.view = view;
    }

    public void loadExperts(String students, String serviceName, int page) {
        load(students, serviceName, page, false);
    }

    public void loadExpertsByKeyword(String students, String serviceName, int page) {
        load(students, serviceName, page, true);
    }

    private void load(String students, String serviceName, int page, final boolean more) {
        ApiClient.getInstance().createService(BestWillApi.class)
                .getExpertListByService(students, serviceName, page).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                JsonArray array = new JsonParser().parse(response.body()).getAsJsonObject().getAsJsonArray("data");
                // A fresh list per reply; an empty data array yields an empty list that still goes
                // to the chosen show method, e.g. a page with no rows reached through
                // loadExpertsByKeyword calls showMoreExperts with zero experts.
                List<Expert> experts = new ArrayList<>();
                // One Gson instance is reused for every element of this reply.
                Gson gson = new Gson();
                for (JsonElement element : array) {
                    experts.add(gson.fromJson(element, Expert.class));
                }
                if (more) {
                    view.showMoreExperts(experts);
                } else {
                    view.showExperts(experts);
                }
            }

            @Override
            public void handleFailure(String msg) {
                // Network failure and error responses both end in onError, without the message or
                // response.
                view.onError();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onError();
            }
        });
    }
}
