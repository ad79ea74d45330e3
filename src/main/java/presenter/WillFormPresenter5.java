/*
 * Links a RecommendView to a RecommendPresenter model, built with the Activity and then this
 * presenter, for will-form detail, save and university-recommendation requests. Request methods
 * forward to differently named model methods. The model reports back through the show callbacks,
 * which pass values to the view with no logic of their own.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.RecommendUniversity;
import com.talletia.bestwill.bean.WillFormDetails;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;

import java.util.List;

import app.presenter.RecommendPresenter;
import view.RecommendView;

public class WillFormPresenter5 {

    public RecommendView view;
    public final RecommendPresenter model;

    public WillFormPresenter5(Activity context, RecommendView view) {
        this.view = view;
        model = new RecommendPresenter(context, this);
    }

    /**
     * loadChongWenBaoDetails (a first page, shown in place of the list) and updateChongWenBao (a
     * further page, appended) take the same arguments but reach different model methods.
     */
    public void loadChongWenBaoDetails(ChongWenBaoDetailsRequest detailsRequest, int willFormId) {
        model.loadSafeUniversities(detailsRequest, willFormId);

    }

    /**
     * cwbUuid and the WillFormDetails go to recommendUniversities unchanged.
     */
    public void saveWillFormDetails(String cwbUuid, WillFormDetails saveWillForm) {
        model.recommendUniversities(cwbUuid, saveWillForm);
    }

    public void updateChongWenBao(ChongWenBaoDetailsRequest detailsRequest, int willFormId) {
        model.loadChongWenBao(detailsRequest, willFormId);

    }

    /**
     * deleteWillForm forwards only the cwbUuid, to the model's searchLocalUniversities.
     */
    public void deleteWillForm(String cwbUuid) {
        model.searchLocalUniversities(cwbUuid);

    }

    /**
     * Both ChongWenBao callbacks pass the list together with its page number, so the view receives
     * the page each list belongs to.
     */
    public void showChongWenBaoList(List<ChongWenBao> chongWenBaoList, int page) {
        view.showChongWenBaoList(chongWenBaoList, page);
    }

    public void showChongWenBaoPage(List<ChongWenBao> chongWenBaoList, int page) {
        view.showChongWenBaoPage(chongWenBaoList, page);
    }

    /**
     * requestId is passed to the view alongside the list, unchanged.
     */
    public void showRecommendUniversities(List<RecommendUniversity> universityList, String requestId) {
        view.showRecommendUniversities(universityList, requestId);
    }

    /**
     * showTags calls the view's showKeywords.
     */
    public void showTags(List<String> tags) {
        view.showKeywords(tags);
    }

    public void onError() {
        view.hideLoading();
    }
}
