package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.NewsHot;
import com.talletia.bestwill.requestbody.BindRequest;

import app.presenter.NewsPresenter3;
import view.HotNewsDetailView;

/**
 * Binds an expert through NewsPresenter3. loadHotNews and sendBind also go to that helper, and
 * the splash ad reaches the view through showHotNews.
 */
public class BindPresenter2 {
    public HotNewsDetailView view;

    public final NewsPresenter3 helper;

    public BindPresenter2(Activity activity, HotNewsDetailView view) {
        this.view = view;
        helper = new NewsPresenter3(activity,this);
    }

    public void bindAccount(BindRequest request) {
        helper.bindAccount(request);
    }

    public void showProgress() {
        view.showEmpty();
    }

    public void hideProgress() {
        view.showLoading();
    }

    public void showHotNews(NewsHot newsHot) {
        view.showHotNews(newsHot);
    }

    /**
     * num and uid are passed unchanged to sendTrackingEvent.
     */
    public void loadHotNews(String num, int uid) {
        helper.sendTrackingEvent(num,uid);
    }

    public void showError() {
        view.hideLoading();
    }

    public void sendBind(String num) {
        helper.loadNewsHot(num);
    }
}
