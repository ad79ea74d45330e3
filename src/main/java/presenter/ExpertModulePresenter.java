/*
 * Loads an expert's module states through app.presenter.ExpertModulePresenter, which takes this
 * presenter first and the activity second, and passes the resulting list to the view's
 * showModules.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.ExpertModuleState;

import java.util.ArrayList;

import view.ExpertModuleView;

public class ExpertModulePresenter {
    public ExpertModuleView view;

    public final app.presenter.ExpertModulePresenter helper;

    public ExpertModulePresenter(Activity activity, ExpertModuleView view) {
        this.view = view;
        helper = new app.presenter.ExpertModulePresenter(this,activity);
    }

    public void loadState(int uid) {
        helper.loadExpertModules(uid);
    }

    public void showAll(ArrayList<ExpertModuleState> moduleStates) {
        view.showModules(moduleStates);
    }
}
