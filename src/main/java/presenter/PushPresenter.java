package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.PushRequest;
import view.PushView;

/**
 * Sends push requests to model.PushPresenter and maps the outcome to PushView success or failure.
 */
public class PushPresenter {
    public PushView view;
    public final model.PushPresenter model;

    public PushPresenter(Activity activity, PushView view) {
        this.view = view;
        // The model is fully qualified because it shares this class's simple name.
        model = new model.PushPresenter(this,activity);

    }
    public void sendPush(PushRequest request){
        model.pushMessage(request);
    }

    public void showPushSuccess(){
        view.showSuccess();
    }
    public void showPushFailure(){
        view.showFailure();
    }
}
