package presenter;

import com.talletia.bestwill.bean.ShareDetail;
import com.talletia.bestwill.bean.ShareInfo;

import model.ShareModel;
import view.ShareView;

import java.util.ArrayList;

/**
 * Bridges ShareView to ShareModel, which is built with this presenter and calls back with details,
 * info and loading state.
 */
public class SharePresenter {

    public ShareView view;
    public final ShareModel model;

    public SharePresenter(ShareView view) {
        this.view = view;
        model = new ShareModel(this);
    }

    /**
     * id and page go unchanged to loadShareDetails.
     */
    public void queryShares(int id, int page) {
        model.loadShareDetails(id, page);
    }

    public void loadShare(int page) {
        model.loadShareInfo(page);
    }

    public void onShareStart() {
        view.showLoading();
    }

    public void showShareDetails(ArrayList<ShareDetail> list) {
        view.displayShareDetails(list);
    }

    public void showShareInfo(ShareInfo info) {
        view.displayShareInfo(info);
    }

    public void onShareDone() {
        view.hideLoading();
    }
}
