package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.PushRequest;
import view.PushView;

/**
 * Sends push requests to app.presenter.PushPresenter and maps the outcome to PushView success or failure.
 */
public class PushPresenter {
    public PushView view;
    public final app.presenter.PushPresenter model;

    public PushPresenter(Activity activity, PushView view) {
        this.view = view;
        // The model is fully qualified because it shares this class's simple name.
        model = new app.presenter.PushPresenter(this,activity);

    }
    public void sendPush(PushRequest request){
        model.pushMessage(request);
    }

    public void showPushSuccess(){
        view.onPushSuccess();
    }
    public void showPushFailure(){
        view.onPushFailure();
    }
}
