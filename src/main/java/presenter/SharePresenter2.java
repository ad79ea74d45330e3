/*
 * Fetches share configuration for a text through the shared ApiClient and shows it on a
 * ShareResultView. The response's "data" member is mapped onto ShareDataBean, and the view is
 * called only when that mapping produced a bean. Failure and error handlers do nothing.
 */
package presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.api.BestWillApi;
import com.talletia.bestwill.bean.ShareDataBean;
import network.ApiClient;
import network.ResponseHandler;
import view.ShareResultView;
import retrofit2.Response;

public class SharePresenter2 {
    public ShareResultView view;

    public SharePresenter2(ShareResultView view) {
        this.view = view;
    }


    public void loadShare(String text) {
        ApiClient apiClient = ApiClient.getInstance();
        BestWillApi api = apiClient.createService(BestWillApi.class);
        api.getShareConfig(text).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleError(Response<String> httpResponse) {
            }

            @Override
            public void handleSuccess(Response<String> httpResponse) {
                String json = httpResponse.body();
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(json).getAsJsonObject();
                JsonElement uuidName = jsonObject.get("data");
                ShareDataBean data = new Gson().fromJson(uuidName,ShareDataBean.class);
                // Gson returns null when "data" is absent or JSON null. In that case this check
                // keeps null away from the view.
                if(data != null){
                    view.showShareData(data);
                }
            }
        });
    }
}
