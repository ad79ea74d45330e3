/*
 * Asks QuestionInfoPresenter for a page of questions by type and page size, then relays the
 * resulting list, empty state and loading state to QuestionDetailView. The model is built with
 * this presenter.
 */
package presenter;

import com.talletia.bestwill.bean.QuestionInfo;

import app.presenter.QuestionInfoPresenter;
import view.QuestionDetailView;

import java.util.ArrayList;


public class QuestionListPresenter
{
    public QuestionDetailView questionDetailView;
    public final QuestionInfoPresenter questionInfoModel;

    public QuestionListPresenter(QuestionDetailView view)
    {
        this.questionDetailView = view;
        this.questionInfoModel = new QuestionInfoPresenter(this);
    }

    public void fetchQuestionPage(int page, String type, int pageSize)
    {
        // page, type and pageSize reach loadQuestionInfos unchanged and in the same order.
        questionInfoModel.loadQuestionInfos(page, type, pageSize);
    }

    public void hideLoading()
    {
        questionDetailView.showEmpty();
    }

    public void showQuestionList(ArrayList<QuestionInfo> questionInfos)
    {
        questionDetailView.showQuestions(questionInfos);
    }

    public void showEmpty()
    {
        questionDetailView.hideLoading();
    }
}
