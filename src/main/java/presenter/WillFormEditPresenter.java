/*
 * Pairs an AcceptView with a WillFormDetailModel created around this presenter. loadSection passes
 * id and userId to loadExpertInfo, and loadItem passes willId to loadWillFormDetails. The save
 * methods and close only call view methods and store nothing.
 */
package presenter;

import com.talletia.bestwill.bean.ExpertEditInfo;
import com.talletia.bestwill.bean.WillFormDetails;

import view.AcceptView;

public class WillFormEditPresenter {
    public AcceptView view;
    public WillFormDetailModel helper;

    public WillFormEditPresenter(AcceptView view) {
        this.view = view;
        helper = new WillFormDetailModel(this);
    }

    public void loadSection(int id, int userId) {
        helper.loadExpertInfo(id, userId);
    }

    public void loadItem(int willId) {
        helper.loadWillFormDetails(willId);
    }

    public void close() {
        view.showEmptyView();
    }

    public void saveExpertInfo(ExpertEditInfo info) {
        view.showExpertEditInfo(info);
    }

    public void saveWillForm(WillFormDetails formDetails) {
        view.showWillFormDetails(formDetails);
    }
}
