/*
 * Relays expert lookups and orders from ExpertSelectView to app.presenter.ExpertPresenter and
 * forwards that model's results and messages back to the view. The model is built with this
 * presenter, so the two hold references to each other for the presenter's lifetime. Each method is
 * a single delegation; none keeps extra state or checks its arguments.
 */
package presenter;

import com.talletia.bestwill.bean.Expert;

import app.presenter.ExpertPresenter;
import view.ExpertSelectView;

import java.util.List;

public class ExpertPresenter4
{
    public ExpertSelectView expertSelectView;
    /**
     * Created in the constructor with this presenter and not reassigned afterwards, since the
     * field is final.
     */
    public final ExpertPresenter expertModel;

    public ExpertPresenter4(ExpertSelectView view)
    {
        this.expertSelectView = view;
        this.expertModel = new ExpertPresenter(this);
    }

    public void loadExperts(String category, String keyword)
    {
        expertModel.loadExperts(category, keyword);
    }

    public void showExperts(List<Expert> result)
    {
        expertSelectView.showExperts(result);
    }

    public void showNoExperts()
    {
        expertSelectView.showEmpty();
    }

    /**
     * bookExpert, cancelBooking and loadExpertDetail pass their arguments to the model unchanged
     * and in the same order.
     */
    public void bookExpert(String name, String phone, int type, String result)
    {
        expertModel.submitOrderResult(name, phone, type, result);
    }

    public void cancelBooking(String name, String phone, int type, String result)
    {
        expertModel.submitOrderReview(name, phone, type, result);
    }

    public void loadExpertDetail(String name, int type, String result)
    {
        expertModel.submitOrderContent(name, type, result);
    }

    public void hideLoading()
    {
        expertSelectView.hideLoading();
    }

    public void showTitle(String title)
    {
        expertSelectView.showTip(title);
    }

    public void showMessage(String message)
    {
        expertSelectView.showName(message);
    }

    public void showDetail(String url)
    {
        expertSelectView.showError(url);
    }

    /**
     * The three booking display methods hand title, message and url unchanged to the view's save
     * methods.
     */
    public void showBookingSuccess(String title, String message, String url)
    {
        expertSelectView.saveScore(title, message, url);
    }

    public void showBookingFailure(String title, String message, String url)
    {
        expertSelectView.saveSelection(title, message, url);
    }

    public void showBookingResult(String title, String message, String url)
    {
        expertSelectView.saveResult(title, message, url);
    }
}
