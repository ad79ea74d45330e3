/*
 * Sits between ExpertTrendView and the model: request methods pass ids, pages and limits down, and
 * display methods hand lists back up unchanged. The model receives the activity along with this
 * presenter, so it holds both for as long as this presenter exists. No argument is checked or
 * altered here.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.Expert;
import com.talletia.bestwill.bean.ExpertTrend;
import com.talletia.bestwill.bean.ServerService;

import app.presenter.ExpertPresenter4;
import view.ExpertTrendView;

import java.util.ArrayList;
import java.util.List;


/**
 * Wraps app.presenter.ExpertPresenter4, built with the activity and this presenter, and relays experts,
 * trends and services to ExpertTrendView.
 */
public class ExpertTrendPresenter
{
    /**
     * Set in the constructor; every display method writes to it.
     */
    public ExpertTrendView expertTrendView;
    public final ExpertPresenter4 expertModel;

    public ExpertTrendPresenter(Activity activity, ExpertTrendView view)
    {
        this.expertTrendView = view;
        this.expertModel = new ExpertPresenter4(activity, this);
    }

    public void loadExperts(int major, String school)
    {
        expertModel.loadExperts(major, school);
    }

    public void showExperts(List<Expert> result)
    {
        expertTrendView.showExperts(result);
    }

    public void showTrendEmpty()
    {
        expertTrendView.showEmpty();
    }

    public void bookExpert(int id, int page, String limit)
    {
        // Forwards id, page and limit to loadTrends in that order.
        expertModel.loadTrends(id, page, limit);
    }

    public void appendTrends(ArrayList<ExpertTrend> trends)
    {
        expertTrendView.appendTrends(trends);
    }

    public void loadTrend(int page)
    {
        expertModel.loadServices(page);
    }

    public void showServices(ArrayList<ServerService> serverServices)
    {
        expertTrendView.showServices(serverServices);
    }

    public void submitReview(int id, int page, String limit)
    {
        // Same argument shape as bookExpert but routed to loadTrendHistory instead.
        expertModel.loadTrendHistory(id, page, limit);
    }

    public void showRecentTrends(ArrayList<ExpertTrend> trends)
    {
        // The list goes to the view's showTrends, separate from the appendTrends path above.
        expertTrendView.showTrends(trends);
    }

    public void hideLoading()
    {
        expertTrendView.hideLoading();
    }
}
