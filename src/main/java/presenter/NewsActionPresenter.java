package presenter;

import com.talletia.bestwill.requestbody.NewsCollectRequest;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import app.presenter.NewsActionPresenter2;
import view.NewsActionView;

/**
 * Sends collect and share requests to a helper that is given this presenter when it is built.
 */
public class NewsActionPresenter {
    public NewsActionView view;
    public final NewsActionPresenter2 helper;

    public NewsActionPresenter(NewsActionView view){
        this.view = view;
        helper = new NewsActionPresenter2(this);
    }

    public void collectNews(NewsCollectRequest news){
        helper.collectNews(news);
    }

    public void shareNews(NewsShareRequest news){
        helper.shareNews(news);
    }
}
