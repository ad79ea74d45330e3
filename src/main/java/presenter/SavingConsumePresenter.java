/*
 * Requests saving consumption data by type, subject category, plan year and university name
 * through app.presenter.SavingConsumePresenter, built with this presenter, and relays the
 * SavingConsume result or the empty state to the view.
 */
package presenter;

import com.talletia.bestwill.bean.SavingConsume;

import view.SavingConsumeView;

public class SavingConsumePresenter {
    public SavingConsumeView view;
    public final app.presenter.SavingConsumePresenter helper;

    public SavingConsumePresenter(SavingConsumeView view) {
        this.view = view;
        helper = new app.presenter.SavingConsumePresenter(this);
    }

    public void loadConsume(int type,int subject_category,int plan_year,String university_name) {
        helper.submitSavingConsume(type,subject_category,plan_year,university_name);
    }

    public void showProgress() {
        view.showEmpty();
    }

    public void showConsume(SavingConsume consume) {
        view.showConsume(consume);
    }

}
