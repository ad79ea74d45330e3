/*
 * Sends a string map to the submitFeedback method of a FeedbackPresenter2 model, built with this
 * presenter and the activity. The outcome goes to a PageStatusView: a save calls onPageEnd and an
 * error calls onPageStart.
 */
package presenter;

import android.app.Activity;

import app.presenter.FeedbackPresenter2;
import view.PageStatusView;

import java.util.HashMap;

public class SettingsPresenter {
    public PageStatusView view;
    public final FeedbackPresenter2 model;

    public SettingsPresenter(Activity activity, PageStatusView view) {
        this.view = view;
        model = new FeedbackPresenter2(this,activity);

    }
    public void saveSettings(HashMap<String,String> map){
        model.submitFeedback(map);
    }

    public void showSettingsSaved(){
        view.onPageEnd();
    }
    public void showSettingsError(){
        view.onPageStart();
    }
}
