/*
 * Sends comments on a university, with or without attached image keys, and fetches an OssConfig,
 * reporting each outcome to the CommentView held from construction. Every method builds a Retrofit
 * service from the shared ApiClient instance and enqueues one call. It then reacts only in the
 * anonymous ResponseHandler callbacks once that call completes, so no result is ever returned to
 * the caller. Both posting paths use the same pair of view callbacks: showCommentError for error
 * and failure, and showCommentSuccess for success.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.CommentRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import view.CommentView;

public class CommentPresenter {

    public CommentView view;

    public CommentPresenter(CommentView commentView) {
        this.view = commentView;
    }

    public void postComment(int userId, String universityName, String comment) {
        CommentRequest request = new CommentRequest();
        request.setContent(comment);
        // The type is fixed at 1 for every comment sent from here, and the images variant uses the
        // same value, so the two posts differ only in the image list.
        request.setType(1);
        request.setUniversityName(universityName);
        request.setUserId(userId);
        ApiClient.getInstance().createService(BestWillApi.class)
                .postUniversityQuestion(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showCommentError();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showCommentError();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showCommentSuccess();
                    }

                });
    }

    /**
     * Builds the same request as postComment and adds the keys list as the image links. Nothing
     * here checks whether keys is empty, so an empty list still goes through this path rather than
     * postComment.
     */
    public void postCommentWithImages(int userId, String universityName, String comment, ArrayList<String> keys) {
        CommentRequest request = new CommentRequest();
        request.setContent(comment);
        request.setType(1);
        request.setUniversityName(universityName);
        request.setUserId(userId);
        request.setImgLink(keys);
        ApiClient.getInstance().createService(BestWillApi.class)
                .postUniversityQuestion(request)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {
                        view.showCommentError();
                    }

                    @Override
                    public void handleFailure(String msg) {
                        view.showCommentError();
                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        view.showCommentSuccess();
                    }

                });
    }

    /**
     * Both unsuccessful callbacks are empty, so after an error or network failure the view gets no
     * call and must not wait for showOssConfig.
     */
    public void loadOssConfig(int userId){
        ApiClient.getInstance().createService(BestWillApi.class)
                .getOssConfig(userId)
                .enqueue(new ResponseHandler<String>() {
                    @Override
                    public void handleError(Response<String> errorResponse) {

                    }

                    @Override
                    public void handleFailure(String msg) {

                    }

                    @Override
                    public void handleSuccess(Response<String> response) {
                        String responseBody = response.body();
                        JsonParser parser = new JsonParser();
                        // Only the data member of the top-level JSON object is kept, and
                        // getAsJsonObject throws if the body is not an object. If data is absent,
                        // element is null and Gson.fromJson returns null, so the view receives a
                        // null config.
                        JsonElement element = parser.parse(responseBody).getAsJsonObject().get("data");
                        Gson gson = new Gson();
                        OssConfig config = gson.fromJson(element, OssConfig.class);
                        view.showOssConfig(config);
                    }

                });
    }


}
