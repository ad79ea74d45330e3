/*
 * Sends a category, keyword, phone and WeChat id from QuestionListView to QuestionPresenter3 and
 * forwards the model's question list, empty state and errors back to the view. Nothing is checked
 * or stored beyond the two fields set in the constructor.
 */
package presenter;

import com.talletia.bestwill.bean.QuestionInfo;

import app.presenter.QuestionPresenter3;
import view.QuestionListView;

import java.util.ArrayList;

public class QuestionPresenter4
{
    public QuestionListView questionListView;
    public final QuestionPresenter3 questionModel;

    public QuestionPresenter4(QuestionListView view)
    {
        this.questionListView = view;
        this.questionModel = new QuestionPresenter3(this);
    }

    public void showEmpty()
    {
        questionListView.showEmpty();
    }

    public void showQuestions(ArrayList<QuestionInfo> questionInfos)
    {
        questionListView.showQuestions(questionInfos);
    }

    public void onError()
    {
        questionListView.hideLoading();
    }

    public void submitAnswer(int category, String keyword, String phone, String wechat)
    {
        questionModel.loadQuestions(category, keyword, phone, wechat);
    }
}
