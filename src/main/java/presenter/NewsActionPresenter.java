/*
 * Forwards collect and share requests to app.presenter.NewsActionPresenter, built with this
 * presenter. It has no view callbacks of its own, though it keeps the NewsActionView in a public
 * field.
 */
package presenter;

import com.talletia.bestwill.requestbody.NewsCollectRequest;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import view.NewsActionView;

public class NewsActionPresenter {
    public NewsActionView view;
    public final app.presenter.NewsActionPresenter helper;

    public NewsActionPresenter(NewsActionView view){
        this.view = view;
        helper = new app.presenter.NewsActionPresenter(this);
    }

    public void collectNews(NewsCollectRequest news){
        helper.collectNews(news);
    }

    public void shareNews(NewsShareRequest news){
        helper.shareNews(news);
    }
}
