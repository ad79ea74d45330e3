/*
 * Runs a paged search for a query type and converts the reply's data array into typed beans for
 * the view. Each array element is mapped with Gson to SearchInfo.UniversityBean when the type is
 * university, and to SearchInfo.MajorBean otherwise. The view gets one list, with null in the
 * other slot. Error and failure replies leave the view untouched.
 */
package presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.SearchInfo;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.SearchResultView;

public class SearchResultPresenter {
    public SearchResultView view;

    public SearchResultPresenter(SearchResultView view) {
        this.view = view;
    }

    public void searchResults(final String queryType, String searchQuery, int page) {
        // The page size is fixed at 20 and page is forwarded as given, so page 2 asks for the
        // second block of 20.
        ApiClient.getInstance().createService(BestWillApi.class).getQueryType(queryType, searchQuery, page, 20).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleSuccess(Response<String> response) {
                Gson gson = new Gson();
                // The body must be a JSON object with a member named data that is an array.
                JsonArray dataJson = new JsonParser().parse(response.body()).getAsJsonObject().getAsJsonArray("data");
                // TextUtils.equals treats null as unequal to university, so a null or any other
                // query type takes the major branch.
                if (TextUtils.equals(queryType, "university")) {
                    ArrayList<SearchInfo.UniversityBean> srDataList = new ArrayList<>();
                    for (JsonElement dataPram : dataJson) {
                        SearchInfo.UniversityBean srData = gson
                                .fromJson(dataPram,
                                        SearchInfo.UniversityBean.class);
                        srDataList.add(srData);
                    }
                    // Universities go in the first argument and null in the second. An empty data
                    // array gives an empty list, not null.
                    view.showResults(srDataList,null);
                } else {
                    ArrayList<SearchInfo.MajorBean> srDataList = new ArrayList<>();
                    for (JsonElement dataPram : dataJson) {
                        SearchInfo.MajorBean srData = gson
                                .fromJson(dataPram,
                                        SearchInfo.MajorBean.class);
                        srDataList.add(srData);
                    }
                    // The major branch puts null first and the list second, so the view tells the
                    // two cases apart by which argument is null.
                    view.showResults(null,srDataList);
                }
            }

            @Override
            public void handleError(Response<String> response) {
            }

            @Override
            public void handleFailure(String error) {

            }
        });
    }
}
