/*
 * Connects a NewsView to MessagePresenter, which is built with this presenter. queryNews asks the
 * model for the message of a subject, and showMessage and onLoadFailed each pass a result or state
 * to one view method.
 */
package presenter;

import com.talletia.bestwill.bean.NewsMessage;

import app.presenter.MessagePresenter;
import view.NewsView;

public class NewsPresenter {

    public NewsView view;
    public final MessagePresenter model;

    public NewsPresenter(NewsView view) {
        this.view = view;
        model = new MessagePresenter(this);
    }

    public void queryNews(String subject) {
        model.loadMessage(subject);
    }

    public void showMessage(NewsMessage message) {
        view.showNewsMessage(message);
    }

    public void onLoadFailed() {
        view.onComplete();
    }
}
