/*
 * Connects a PlanListView to a plan model: three request methods pass keywords, pages or
 * HistoryRequest objects down, and the display methods forward lists and flags up to the view. The
 * model is created with this presenter in the constructor and kept in a final field.
 */
package presenter;

import com.talletia.bestwill.bean.Plan;
import com.talletia.bestwill.requestbody.HistoryRequest;

import view.PlanListView;

import java.util.ArrayList;
import java.util.List;


/**
 * Relays plan requests to app.presenter.PlanPresenter, whose simple name matches this class, so it is
 * written in qualified form.
 */
public class PlanPresenter
{
    public PlanListView planListView;
    public final app.presenter.PlanPresenter planModel;

    public PlanPresenter(PlanListView view)
    {
        this.planListView = view;
        this.planModel = new app.presenter.PlanPresenter(this);
    }

    public void loadHistory(String keyword, int page)
    {
        planModel.loadEnrollType(keyword, page);
    }

    public void showPlanNames(List<String> result)
    {
        planListView.showKeywords(result);
    }

    public void dismissDialog()
    {
        planListView.hideLoading();
    }

    public void clearPlans()
    {
        planListView.showEmpty();
    }

    public void fetchHistory(HistoryRequest historyRequest)
    {
        // fetchHistory and saveHistory take the same HistoryRequest but reach different model
        // methods, loadPlans and loadPlanHistory.
        planModel.loadPlans(historyRequest);
    }

    public void saveHistory(HistoryRequest historyRequest)
    {
        planModel.loadPlanHistory(historyRequest);
    }

    public void showPlans(ArrayList<Plan> appIconInfos, boolean mPullHasMore)
    {
        // The list and the boolean flag reach the view exactly as the caller passed them.
        planListView.appendPlans(appIconInfos, mPullHasMore);
    }

    public void appendPlans(ArrayList<Plan> appIconInfos, boolean mPullHasMore)
    {
        planListView.showPlans(appIconInfos, mPullHasMore);
    }
}
