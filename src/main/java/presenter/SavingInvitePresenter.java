/*
 * Saves or cancels an invite through SavingInviteHelper using the same four values, type, code,
 * subject code and batch code, and relays the SavingInvite result and the loading state to the
 * SavingInviteView.
 */
package presenter;

import com.talletia.bestwill.bean.SavingInvite;

import app.presenter.SavingInviteHelper;
import view.SavingInviteView;

public class SavingInvitePresenter {
    public SavingInviteView view;
    public final SavingInviteHelper helper;


    public SavingInvitePresenter(SavingInviteView view) {
        this.view = view;
        helper = new SavingInviteHelper(this);
    }

    public void saveInvite(int type, String code, int subjectCode, int batchCode) {
       helper.saveInvite(type,code,subjectCode,batchCode);
    }

    public void cancelInvite(int type, String code, int subjectCode, int batchCode){
        helper.cancelInvite(type,code,subjectCode,batchCode);
    }

    /**
     * The two show methods map across: showInvite calls view.showInviteResult, and
     * showInviteResult calls view.showInvite.
     */
    public void showInvite(SavingInvite invite) {
        view.showInviteResult(invite);
    }

    public void showInviteResult(SavingInvite invite) {
        view.showInvite(invite);
    }

    public void showProgress() {
        view.hideLoading();
    }
}
