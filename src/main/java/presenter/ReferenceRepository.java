/*
 * The helper is built with this object, not the view, so its answers come back through the public
 * callbacks below, which only forward to ReferenceView. Every failure ends in the single
 * showNetworkError.
 */
package presenter;

import com.talletia.bestwill.bean.SpecialNews;

import java.util.ArrayList;

import app.presenter.SpecialNewsPresenter;
import view.ReferenceView;

/**
 * The three sections of the reference page, each loaded through app.presenter.SpecialNewsPresenter
 * (module = reference type, className = the section's label) and handed to its own view method.
 */
public class ReferenceRepository {
    public ReferenceView view;
    public final SpecialNewsPresenter newsHelper;

    public ReferenceRepository(ReferenceView view) {
        this.view = view;
        this.newsHelper = new SpecialNewsPresenter(this);
    }

    public void loadFirstList(String province, String module, String className) {
        newsHelper.loadSpecialNews(province, module, className);
    }

    public void loadSecondList(String province, String module, String className) {
        newsHelper.loadSpecialNewsItems(province, module, className);
    }

    public void loadThirdList(String province, String module, String className) {
        newsHelper.loadSpecialNewsList(province, module, className);
    }

    /**
     * Forwards to the first list. Each callback must stay paired with the helper method behind its
     * load call, or the sections would swap.
     */
    public void showSpecialNews(ArrayList<SpecialNews> news) {
        view.showFirstList(news);
    }

    public void setItems(ArrayList<SpecialNews> news) {
        view.showSecondList(news);
    }

    public void showSpecialNewsList(ArrayList<SpecialNews> news) {
        view.showThirdList(news);
    }

    public void onLoadFailed() {
        view.showNetworkError();
    }
}
