/*
 * Both invite callbacks receive a SavingInvite; a third callback hides loading.
 */
package view;

import com.talletia.bestwill.bean.SavingInvite;

public interface SavingInviteView {
    void hideLoading();

    void showInvite(SavingInvite savingInvite);

    void showInviteResult(SavingInvite savingInvite);
}
