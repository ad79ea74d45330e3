/*
 * Relays test-report requests from TestResultView to ReportPresenter by id and forwards results,
 * messages and loading state back to the view. The model is built with this presenter; each method
 * is a single call that passes its arguments unchanged.
 */
package presenter;

import com.talletia.bestwill.bean.HasTestResult;

import app.presenter.ReportPresenter;
import view.TestResultView;


public class TestResultPresenter
{
    public TestResultView testResultView;
    public ReportPresenter reportModel;

    public TestResultPresenter(TestResultView testResultView)
    {
        this.testResultView = testResultView;
        this.reportModel = new ReportPresenter(this);
    }

    public void loadResult(int id)
    {
        reportModel.loadTestPlan(id);
    }

    public void loadDetail(int id)
    {
        reportModel.loadStatistics(id);
    }

    public void saveResult(int id, String result)
    {
        // saveResult is the only request that sends data besides the id, passing the result string
        // along.
        reportModel.submitTestResult(id, result);
    }

    public void deleteResult(int id)
    {
        reportModel.loadHistory(id);
    }

    public void showTestResult(HasTestResult hasTestResult, String fileName)
    {
        // The report and its file name reach the view together in one call.
        testResultView.showTestResult(hasTestResult, fileName);
    }

    public void showTip(String url)
    {
        testResultView.showPhone(url);
    }

    public void showPrompt(String fileName)
    {
        testResultView.showPrompt(fileName);
    }

    public void showNotice(String url)
    {
        testResultView.showNotice(url);
    }

    public void showName(String url)
    {
        testResultView.showName(url);
    }

    public void showError(String msg)
    {
        testResultView.showError(msg);
    }

    public void showMessage(String message)
    {
        testResultView.showTip(message);
    }

    public void hideProgress()
    {
        testResultView.hideLoading();
    }
}
