/*
 * Stands between a RecommendResultView and app.presenter.ChongWenBaoPresenter, which it builds
 * with the Activity and with itself as the ChongWenBaoView. The load methods pass requests
 * straight to the model. The show and hide methods pass results to the view unchanged. The inner
 * model has the same simple name as this class, so it is always referred to by its fully qualified
 * name.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.RecommendUniversity;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;
import view.ChongWenBaoView;
import view.RecommendResultView;

import java.util.List;

public class ChongWenBaoPresenter implements ChongWenBaoView {
    public final app.presenter.ChongWenBaoPresenter model;
    public RecommendResultView view;

    /**
     * The view is assigned before the model is created, so it is set if the model calls back while
     * it is being constructed.
     */
    public ChongWenBaoPresenter(RecommendResultView view, Activity context) {
        this.view = view;
        this.model = new app.presenter.ChongWenBaoPresenter(context, this);
    }

    public void showChongWenBao(List<ChongWenBao> list, int totalUniversities) {
        view.showChongWenBaoList(list, totalUniversities);
    }

    public void showTags(List<String> tags) {
        view.showKeywords(tags);
    }

    public void hideLoading() {
        view.hideLoading();
    }

    public void showChongWenBaoPage(List<ChongWenBao> chongWenBaoList, int chongwenbao) {
        view.showChongWenBaoPage(chongWenBaoList, chongwenbao);
    }

    public void loadChongWenBao(ChongWenBaoDetailsRequest chongWenBaoDetailsRequest, int totalUniversities) {
        model.loadChongWenBaoDetails(chongWenBaoDetailsRequest, totalUniversities);
    }

    public void showRecommend(List<RecommendUniversity> universityList, String planCompressedData) {
        view.showRecommendUniversities(universityList, planCompressedData);
    }

    /**
     * The recommendation request is a plain String here and goes unchanged to
     * loadRecommendUniversities.
     */
    public void loadUniversity(String recommendUniversityRequest) {
        model.loadRecommendUniversities(recommendUniversityRequest);
    }

    public void loadChongWenBaoPage(ChongWenBaoDetailsRequest chongWenBaoDetailsRequest, int page) {
        model.loadChongWenBaoByType(chongWenBaoDetailsRequest, page);
    }

    /**
     * The flag goes to model.searchUniversities. Recommended universities come back to the view
     * through showRecommend.
     */
    public void loadRecommend(String flag) {
        model.searchUniversities(flag);
    }
}
