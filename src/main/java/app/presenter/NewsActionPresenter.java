/*
 * Fires collect and share requests for news items without reading any response. No handler in
 * either method touches the view; the only effect beyond the requests themselves is logging the
 * failure message when sharing fails.
 */
package app.presenter;

import com.talletia.bestwill.requestbody.NewsCollectRequest;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import app.api.BestWillApi;
import retrofit2.Response;
import network.ApiClient;
import network.ResponseHandler;
import util.LogUtils;

public class NewsActionPresenter {
    public presenter.NewsActionPresenter view;

    public NewsActionPresenter(presenter.NewsActionPresenter view) {
        this.view = view;
    }

    /**
     * Nothing is reported back whatever the outcome, so a caller cannot learn from this method
     * whether collecting succeeded.
     */
    public void collectNews(NewsCollectRequest newsCollectRequest) {
        ApiClient.getInstance().createService(BestWillApi.class).collectNews(newsCollectRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String error) {

            }

            @Override
            public void handleSuccess(Response<String> response) {

            }
        });

    }

    public void shareNews(NewsShareRequest newsShareRequest) {
        ApiClient.getInstance().createService(BestWillApi.class).shareNews(newsShareRequest).enqueue(new ResponseHandler<String>() {
            @Override
            public void handleError(Response<String> response) {

            }

            @Override
            public void handleFailure(String error) {
                // Only shareNews logs; collectNews failures and server errors for either call pass
                // silently.
                LogUtils.logError(error);
            }

            @Override
            public void handleSuccess(Response<String> response) {

            }
        });
    }
}
