/*
 * Sends module modify and open requests through app.presenter.ModulePresenter and relays the
 * resulting module state, or the empty state, to the PageLoadView.
 */
package presenter;

import android.app.Activity;

import com.talletia.bestwill.requestbody.ModuleModifyRequest;
import com.talletia.bestwill.requestbody.ModuleOpenRequest;

import view.PageLoadView;

public class ModulePresenter {

    public PageLoadView view;
    /**
     * This field is not final, unlike the helper in most sibling presenters, so it can be replaced
     * after construction.
     */
    public app.presenter.ModulePresenter helper;

    public ModulePresenter(Activity activity, PageLoadView view) {
        this.view = view;
        helper = new app.presenter.ModulePresenter(this,activity);
    }

    public void modifyModule(ModuleModifyRequest request) {
        helper.modifyModule(request);
    }

    public void openModule(ModuleOpenRequest request) {
        helper.openModule(request);
    }

    public void refreshModules() {
        view.showEmpty();
    }

    public void showModuleState(String type, int state, int count) {
        view.showPage(type,state,count);
    }


}
