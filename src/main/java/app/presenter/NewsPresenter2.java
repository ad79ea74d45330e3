/*
 * Reports order payment confirmation, news sharing and a two-university comparison to a
 * UniversityCompareView, each through one enqueued BestWillApi call. Only loadUniversityCompare
 * reads the response body, deserializing its "data" member into a UniversityCompare. The other two
 * act on the outcome alone. The methods share nothing but the view field.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.UniversityCompare;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import presenter.UniversityCompareView;

public class NewsPresenter2 {

    public UniversityCompareView view;

    public NewsPresenter2(UniversityCompareView view) {
        this.view = view;
    }

    /**
     * Sends confirmOrderPaySuccess with orderId and orderNo. Success calls onOrderConfirmed, and
     * either failure callback calls onRequestFailed.
     */
    public void requestNews(int orderId,String orderNo){
        ApiClient.getInstance().createService(BestWillApi.class)
                .confirmOrderPaySuccess(orderId,orderNo).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String error) {
                view.onRequestFailed();
            }

            @Override
            public void handleError(Response<String> response) {
                view.onRequestFailed();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.onOrderConfirmed();
            }
        });
    }

    /**
     * All three callbacks are empty, so the share request's outcome is never reported to the view.
     */
    public void shareNews(NewsShareRequest newsShareRequest){
        ApiClient.getInstance().createService(BestWillApi.class)
                .shareNews(newsShareRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String error) {

            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleSuccess(Response<String> response) {

            }
        });
    }
    /**
     * compareUniversities receives secondUniversity before firstUniversity, followed by years and
     * pro. Swapping the parameters here therefore changes which university the API sees first.
     */
    public void loadUniversityCompare(String firstUniversity,String secondUniversity,int years,String pro){
        ApiClient.getInstance().createService(BestWillApi.class)
                .compareUniversities(secondUniversity,firstUniversity, years, pro)
                .enqueue(new ResponseHandler<String>() {
                    // This is the only call in this class that overrides handleForbidden. It
                    // routes that case to onForbidden, while handleFailure and handleError use
                    // onRequestFailed.
                    @Override
                    public void handleForbidden(Response<String> response) {
                        view.onForbidden();
                    }

                    @Override
                    public void handleFailure(String error) {
                        view.onRequestFailed();
                    }

                    @Override
                    public void handleError(Response<String> response) {
                        view.onRequestFailed();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responses=response.body();
                        JsonObject jsonObject=new JsonParser().parse(responses).getAsJsonObject();
                        JsonElement data=jsonObject.get("data");
                        Gson gson=new Gson();
                        // A missing or null "data" gives showUniversityCompare null.
                        UniversityCompare universityCompare=gson.fromJson(data,UniversityCompare.class);
                        view.showUniversityCompare(universityCompare);
                    }
                });
    }
}
