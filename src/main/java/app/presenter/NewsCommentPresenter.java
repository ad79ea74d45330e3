/*
 * Sends comment, like, share and delete calls for a news item through the BestWillApi service and
 * reports each outcome to the object held in the view field. Every method builds the service from
 * the ApiClient singleton, enqueues one call and returns at once. The result arrives later in one
 * of three ResponseHandler overrides: one for a transport failure, one for an error response and
 * one for a success. Only loadNewsReplies reads the response body. The rest map each outcome
 * straight to a view callback or, in shareNews, to a log line.
 */
package app.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.bestwill.bean.ExpertNewsReply;
import com.talletia.bestwill.requestbody.NewsCommentRequest;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import java.util.ArrayList;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.LogUtils;

public class NewsCommentPresenter {
    /**
     * Receives every outcome. It is set once in the constructor and must be non-null before any
     * request completes, because the handlers call it without a check.
     */
    public presenter.NewsCommentPresenter view;

    public NewsCommentPresenter(presenter.NewsCommentPresenter view) {
        this.view = view;
    }

    public void loadNewsReplies(int newsId, int userId, int page) {
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // The page number is passed through unchanged, so each call gives the view a fresh list
        // holding only that page's replies.
        api.getNewsComments(newsId, userId, page).enqueue(new ResponseHandler<String>() {
            // Failure and error responses share one view callback, so the view cannot tell a
            // dropped connection from a rejected request.
            @Override
            public void handleFailure(String errorMsg) {
                view.showCommentSuccess();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showCommentSuccess();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                ArrayList<ExpertNewsReply> replyList = new ArrayList<>();
                Gson gson = new Gson();
                String body = response.body();
                // The body must be a JSON object with a data array. Each element is mapped on its
                // own with Gson in server order, so a data array of three objects yields a
                // three-item list and an empty array yields an empty list.
                JsonObject jsonResult = new JsonParser().parse(body).getAsJsonObject();
                JsonArray dataArray = jsonResult.getAsJsonArray("data");
                for (int i = 0; i < dataArray.size(); i++){
                    ExpertNewsReply news = gson.fromJson(dataArray.get(i), ExpertNewsReply.class);
                    replyList.add(news);
                }
                view.showNewsReplies(replyList);
            }
        });
    }

    public void commentNews(NewsCommentRequest request) {
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // Only the outcome reaches the view; the success response body is never read.
        api.postNewsComment(request).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.showLikeFailure();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showLikeFailure();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.showLikeSuccess();
            }
        });
    }

    public void followExpert(int newsId, int userId) {
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // The service call takes the user id before the news id, the reverse of this method's
        // parameter order.
        api.deleteExpertNews(userId, newsId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.showEmptyView();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showEmptyView();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.showShareFailure();
            }
        });
    }

    public void likeComment(int commentId, int userId, int newsId) {
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // Ids are passed in the same order this method receives them: comment, user, news.
        api.likeExpertNews(commentId, userId, newsId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.showCommentLoading();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showCommentLoading();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.showCommentEmpty();
            }
        });
    }

    public void shareNews(NewsShareRequest newsShareRequest) {
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // Only a transport failure is logged. An error response and a success are both ignored, so
        // the view is never told the result.
        api.shareNews(newsShareRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String msg) {
                LogUtils.logError(msg);
            }

            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleSuccess(Response<String> response) {

            }
        });
    }

    public void updateNewsLike(int newsId, int userId, int commentId, int type) {
        BestWillApi api = ApiClient.getInstance().createService(BestWillApi.class);
        // type is not sent with the request; it is only handed back to view.showCommentCount on
        // success. The call takes the user id, then the comment id, then the news id.
        api.deleteNewsComment(userId, commentId, newsId).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleFailure(String errorMsg) {
                view.showNoData();
            }

            @Override
            public void handleError(Response<String> response) {
                view.showNoData();
            }

            @Override
            public void handleSuccess(Response<String> response) {
                view.showCommentCount(type);
            }
        });
    }
}
