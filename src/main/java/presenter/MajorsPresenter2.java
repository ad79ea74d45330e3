/*
 * Passes a MajorsRequest from MajorsView to MajorPresenter2 and forwards the resulting tab list
 * and loading state back to the view; the model is built with this presenter.
 */
package presenter;

import com.talletia.bestwill.bean.Majors;
import com.talletia.bestwill.requestbody.MajorsRequest;

import app.presenter.MajorPresenter2;
import view.MajorsView;

import java.util.ArrayList;


public class MajorsPresenter2
{
    public MajorsView majorsView;
    public final MajorPresenter2 majorModel;

    public MajorsPresenter2(MajorsView view)
    {
        this.majorsView = view;
        this.majorModel = new MajorPresenter2(this);
    }

    public void fetchMajors(MajorsRequest majorsRequest)
    {
        majorModel.loadMajors(majorsRequest);
    }

    public void showMajors(ArrayList<Majors> tabs)
    {
        majorsView.showMajors(tabs);
    }

    public void hideLoading()
    {
        majorsView.hideLoading();
    }
}
