/*
 * Sends major comparison, sharing and choice requests to app.presenter.MajorComparePresenter and
 * relays the comparison result and three view states to the MajorCompareView.
 */
package presenter;

import com.talletia.bestwill.bean.MajorCompare;
import com.talletia.bestwill.requestbody.NewsShareRequest;

import view.MajorCompareView;

public class MajorComparePresenter {
    public MajorCompareView view;
    public final app.presenter.MajorComparePresenter helper;

    public MajorComparePresenter(MajorCompareView view) {
        this.view = view;
        helper = new app.presenter.MajorComparePresenter(this);
    }

    public void loadCompare(String part1,String part2, int year,String province) {
        helper.compareMajors(part1,part2,year,province);
    }

    /**
     * The progress methods map across: showProgress calls view.showEmpty, hideProgress calls
     * view.showLoading, and showEmpty calls view.hideLoading.
     */
    public void showProgress() {
        view.showEmpty();
    }

    public void showCompare(MajorCompare compare) {
        view.showCompare(compare);
    }

    public void hideProgress() {
        view.showLoading();
    }

    /**
     * Despite the show prefix, this method and showSubmitCompare send requests through the helper
     * rather than update the view.
     */
    public void showShareCompare(NewsShareRequest news) {
        helper.shareNews(news);
    }

    public void showSubmitCompare(int type, String code) {
        helper.submitMajorChoice(type,code);
    }

    public void showEmpty() {
        view.hideLoading();
    }
}
