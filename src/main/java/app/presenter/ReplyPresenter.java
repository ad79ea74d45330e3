/*
 * Posts an expert's answer and fetches an OssConfig for an id, reporting each result to a
 * presenter.ReplyPresenter view. sendReply acts on the outcome only. loadOssConfig parses the
 * response body and passes its "data" member, deserialized with Gson, to showOssConfig.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.ReplyRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;

/**
 * Sends expert replies and fetches upload configuration, reporting results to a presenter.ReplyPresenter.
 */
public class ReplyPresenter {

    public presenter.ReplyPresenter view;

    public ReplyPresenter(presenter.ReplyPresenter view, Activity activity) {
        this.view = view;
    }

   /**
    * The ReplyRequest is sent as-is through postExpertAnswer, and success calls
    * showUploadProgress.
    */
   public void sendReply(ReplyRequest replyRequest){
       ApiClient.getInstance().createService(BestWillApi.class)
               .postExpertAnswer(replyRequest).enqueue(new ResponseHandler<String>() {
           @Override
           public void handleFailure(String error) {
               view.showSubmitSuccess();
           }

           @Override
           public void handleError(Response<String> response) {
               view.showSubmitSuccess();

           }

           @Override
           public void handleSuccess(Response<String> response) {
               view.showUploadProgress();
           }
       });
   }

    /**
     * Both failure callbacks are empty, so a failed config request makes no view call and
     * showOssConfig is never reached.
     */
    public void loadOssConfig(int id){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getOssConfig(id).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String error) {

            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleSuccess(Response<String> response) {
                String responses=response.body();
                JsonObject jsonObject= new JsonParser().parse(responses).getAsJsonObject();
                Gson gson=new Gson();
                // Only the "data" member is converted to OssConfig. A missing or null data passes
                // null to showOssConfig.
                JsonElement data=jsonObject.get("data");
                OssConfig ossConfig=gson.fromJson(data,OssConfig.class);
                view.showOssConfig(ossConfig);
            }
        });
    }
}
