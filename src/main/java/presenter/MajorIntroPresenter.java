/*
 * Requests a major's introduction for a province and a major code from
 * app.presenter.MajorIntroPresenter and passes it on to a MajorIntroView.
 */
package presenter;

import com.talletia.bestwill.bean.MajorIntro;
import view.MajorIntroView;

public class MajorIntroPresenter {
    public final app.presenter.MajorIntroPresenter model;
    public MajorIntroView view;

    public MajorIntroPresenter(MajorIntroView view) {
        this.view = view;
        this.model = new app.presenter.MajorIntroPresenter(this);
    }

    /**
     * Shows the view's empty state. The view's hideLoading is not called.
     */
    public void hideLoading() {
        view.showEmpty();
    }

    public void showIntro(MajorIntro majorIntro) {
        view.showMajorIntro(majorIntro);
    }

    public void fetchIntro(String province, String majorCode) {
        model.loadMajorIntro(province, majorCode);
    }
}
