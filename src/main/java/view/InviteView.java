/*
 * Both invite callbacks receive an InviteInfo; a third callback hides loading.
 */
package view;

import com.talletia.bestwill.bean.InviteInfo;

public interface InviteView {
    void hideLoading();

    void showInvite(InviteInfo inviteInfo);

    void showInviteResult(InviteInfo inviteInfo);
}
