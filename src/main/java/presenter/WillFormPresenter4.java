/*
 * Sits between a WillFormView2 screen and a WillFormPresenter model, which is built with the
 * activity and this presenter, and implements WillFormView itself. Request methods forward their
 * arguments to model calls whose names can differ from their own. Result methods pass data or a
 * signal to a single view call. The config-form and base-list results carry their pmc value, so
 * the view gets pmc together with the list it belongs to.
 */
package presenter;

import android.app.Activity;

import app.presenter.WillFormPresenter;
import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.ConfigWillForm;
import com.talletia.bestwill.bean.WillFormBase;
import com.talletia.bestwill.requestbody.ChongWenBaoDetailsRequest;
import com.talletia.bestwill.requestbody.WillFormAddRequest;
import com.talletia.bestwill.requestbody.WillFormSaveRequest;
import view.WillFormView;
import view.WillFormView2;

import java.util.ArrayList;
import java.util.List;

public class WillFormPresenter4 implements WillFormView {
    public WillFormView2 view;
 public final WillFormPresenter model;

    public WillFormPresenter4(Activity activity, WillFormView2 view) {
        this.view = view;
        model = new WillFormPresenter(activity,this);

    }
    public void showWillForm(String formMessage){
        view.showMessage(formMessage);
    }
    public void loadWillFormDetails(ChongWenBaoDetailsRequest request){
        model.loadChongWenBao(request);
    }
    public void showChongWenBaoList(List<ChongWenBao> list) {

        view.showChongWenBao(list);

    }
    /**
     * Sends the department, level and pmc to the model's loadConfigWillForms. Draft saving goes
     * through saveWillFormDraft.
     */
    public void saveWillForm(String department,int level,int pmc){
        model.loadConfigWillForms(department,level,pmc);
    }
    public void hideWillFormLoading(){
        view.hideLoading();
    }
    public void showSaveSuccess(){
        view.showSaveSuccess();
    }

    public void showWillFormLoading(){
        view.showEditDialog();
    }

    public void showSubmitSuccess(){
        view.showSubmitSuccess();
    }

    public void loadWillFormBases(int id,int pmc, ArrayList<ConfigWillForm> list){
        model.loadWillFormBases(id,pmc,list);
    }
    /**
     * pmc and configForms reach the view in the same call as the bases.
     */
    public void showWillFormBases(ArrayList<WillFormBase> list,int pmc,ArrayList<ConfigWillForm> configForms){
        view.showWillFormList(list,pmc,configForms);
    }
    public void showFormError(){
        view.showCancel();
    }
    /**
     * Hands the request to the model's checkChongWenBao. loadWillFormDetails uses loadChongWenBao
     * for the same request type.
     */
    public void submitWillForm(ChongWenBaoDetailsRequest request){
        model.checkChongWenBao(request);
    }
    public void showConfigForms(ArrayList<ConfigWillForm> list,int pmc){
        view.showConfigWillForms(list,pmc);
    }

    public void addWillForm(WillFormAddRequest request){
        model.addWillForm(request);
    }
    public void saveWillFormDraft(WillFormSaveRequest request){
        model.saveWillForm(request);
    }
    /**
     * Passes both the list and the flag to showChongWenBaoWithFlag, whereas showChongWenBaoList
     * sends only the list.
     */
    public void showChongWenBaoResult(List<ChongWenBao> bao,boolean valid){
        view.showChongWenBaoWithFlag(bao,valid);
    }
    public void showSubmitFailure(){
        view.showEmpty();
    }
}
