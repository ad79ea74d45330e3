/*
 * Forwards invite loading and sending from InviteView to InviteModel and passes the model's
 * results and loading state back to the view. The model's constructor receives this presenter
 * first and the activity second.
 */
package presenter;

import android.app.Activity;

import app.presenter.InviteModel;
import com.talletia.bestwill.bean.InviteInfo;
import view.InviteView;

public class InvitePresenter
{
    public InviteView inviteView;
    public final InviteModel inviteModel;

    public InvitePresenter(Activity activity, InviteView inviteView)
    {
        this.inviteView = inviteView;
        this.inviteModel = new InviteModel(this, activity);
    }

    public void loadInvites(int page, int year)
    {
        inviteModel.loadInvites(page, year);
    }

    public void sendInvite(int postId, int parentReplyId)
    {
        // postId and parentReplyId go to the model unchanged.
        inviteModel.sendInvite(postId, parentReplyId);
    }

    public void finishLoading()
    {
        inviteView.hideLoading();
    }

    public void showInviteResult(InviteInfo inviteInfo)
    {
        inviteView.showInviteResult(inviteInfo);
    }

    public void showInviteDetail(InviteInfo inviteInfo)
    {
        inviteView.showInvite(inviteInfo);
    }
}
