/*
 * Loads pages of a special news topic through SpecialNewsPresenter2 and relays lists and loading
 * states to the SpecialNewsView. loadSpecialNews goes to the helper's loadSpecialNews and
 * loadSpecialPage goes to its loadMoreSpecialNews, both with the same page, id and sinceId/maxId
 * values.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.SpecialNews;

import java.util.ArrayList;

import app.presenter.SpecialNewsPresenter2;
import view.SpecialNewsView;

public class SpecialNewsPresenter {
    public SpecialNewsView view;
    public final SpecialNewsPresenter2 helper;

    public SpecialNewsPresenter(SpecialNewsView view, Activity activity) {
        this.view = view;
        helper = new SpecialNewsPresenter2(this,activity);
    }

    public void loadSpecialNews(int page,String specialid,String sinceId,String maxId) {
        helper.loadSpecialNews(page,specialid,sinceId,maxId);
    }

    /**
     * showProgress calls view.showEmpty, and onError calls view.hideLoading.
     */
    public void showProgress() {
        view.showEmpty();
    }

    /**
     * showNews goes to appendSpecialNews and showMoreNews goes to showSpecialNews. The helper
     * chooses which one to call for each load.
     */
    public void showNews(ArrayList<SpecialNews> list) {
        view.appendSpecialNews(list);
    }

    public void onError() {
        view.hideLoading();
    }

    public void showMoreNews(ArrayList<SpecialNews> list) {
        view.showSpecialNews(list);
    }

    /**
     * Takes the same arguments as loadSpecialNews; only the helper method differs.
     */
    public void loadSpecialPage(int page,String specialid,String sinceId,String maxId) {
        helper.loadMoreSpecialNews(page,specialid,sinceId,maxId);
    }
}
