/*
 * queryShares takes an id and a page, while loadShare takes only a page, and each passes its
 * arguments unchanged to the model. Detail lists and share info reach the view through separate
 * methods, showShareList and showInfo.
 */
package presenter;

import com.talletia.bestwill.bean.ShareDetail;
import com.talletia.bestwill.bean.ShareInfo;

import view.ShareView;

import java.util.ArrayList;

/**
 * Bridges ShareView to app.presenter.SharePresenter, which is built with this presenter and calls back with details,
 * info and loading state.
 */
public class SharePresenter {

    public ShareView view;
    /**
     * Final, and built in the constructor only after view has been set.
     */
    public final app.presenter.SharePresenter model;

    public SharePresenter(ShareView view) {
        this.view = view;
        model = new app.presenter.SharePresenter(this);
    }

    public void queryShares(int id, int page) {
        model.loadShareDetails(id, page);
    }

    public void loadShare(int page) {
        model.loadShareInfo(page);
    }

    public void onShareStart() {
        view.onLoadFailed();
    }

    public void showShareDetails(ArrayList<ShareDetail> list) {
        view.showShareList(list);
    }

    public void showShareInfo(ShareInfo info) {
        view.showInfo(info);
    }

    public void onShareDone() {
        view.onComplete();
    }
}
