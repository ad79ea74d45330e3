/*
 * Pairs a MajorsView with the app-level MajorsPresenter, which receives this presenter.
 * requestMajors passes the request body to loadMajors, and the other two methods relay the model's
 * outcomes to the view.
 */
package presenter;

import com.talletia.bestwill.bean.Majors;
import com.talletia.bestwill.requestbody.MajorsRequest;

import java.util.ArrayList;

import view.MajorsView;

public class MajorsPresenter {
    public MajorsView view;
    /**
     * app.presenter.MajorsPresenter is written in full because it shares this class's simple name.
     */
    public final app.presenter.MajorsPresenter model;

    public MajorsPresenter(MajorsView view) {
        this.view = view;
        this.model = new app.presenter.MajorsPresenter(this);
    }

    public void requestMajors(MajorsRequest majorsRequest) {
        model.loadMajors(majorsRequest);
    }

    public void hideMajors() {
        // hideMajors makes no request and only calls hideLoading on the view.
        view.hideLoading();
    }

    public void showMajors(ArrayList<Majors> majors) {
        view.showMajors(majors);
    }
}
