package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.NewsHot;
import com.talletia.bestwill.requestbody.BindRequest;

import app.presenter.NewsPresenter3;
import view.HotNewsDetailView;

/**
 * Binds a phone number through NewsPresenter3. loadSms and loadBind also go to that helper, and
 * news reaches the view through showSms.
 */
public class BindPresenter2 {
    public HotNewsDetailView view;

    public final NewsPresenter3 helper;

    public BindPresenter2(Activity activity, HotNewsDetailView view) {
        this.view = view;
        helper = new NewsPresenter3(activity,this);
    }

    public void bindPhone(BindRequest request) {
        helper.bindAccount(request);
    }

    public void showProgress() {
        view.showEmpty();
    }

    public void hideProgress() {
        view.showLoading();
    }

    public void showSms(NewsHot newsHot) {
        view.showHotNews(newsHot);
    }

    /**
     * num and uid are passed unchanged to sendTrackingEvent.
     */
    public void loadSms(String num, int uid) {
        helper.sendTrackingEvent(num,uid);
    }

    public void showError() {
        view.hideLoading();
    }

    public void loadBind(String num) {
        helper.loadNewsHot(num);
    }
}
