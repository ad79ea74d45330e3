/*
 * Forwards expert list requests to an ExpertInfoPresenter built with this presenter and passes its
 * results on to an ExpertInfoView.
 */
package presenter;

import app.presenter.ExpertInfoPresenter;
import com.talletia.bestwill.bean.ExpertInfo;
import view.ExpertInfoView;

import java.util.ArrayList;

public class ExpertListPresenter {
    public final ExpertInfoPresenter model;
    public ExpertInfoView view;

    public ExpertListPresenter(ExpertInfoView view) {
        this.view = view;
        this.model = new ExpertInfoPresenter(this);
    }

    public void showExperts(ArrayList<ExpertInfo> experts) {
        view.showExpertInfos(experts);
    }

    /**
     * dismissLoading hides the view's loading state. hideLoading below shows the empty state
     * instead.
     */
    public void dismissLoading() {
        view.hideLoading();
    }

    public void hideLoading() {
        view.showEmpty();
    }

    public void loadExperts(int pageType, String token, String userId) {
        model.loadExpertInfo(pageType, token, userId);
    }
}
