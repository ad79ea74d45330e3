package presenter;

import android.app.Activity;

import com.talletia.bestwill.bean.OssConfig;
import com.talletia.bestwill.requestbody.ReplyRequest;
import view.OssConfigView;


/**
 * app.presenter.ReplyPresenter shares this class's simple name, so the field uses the qualified name. The
 * model receives this presenter and the activity.
 */
public class ReplyPresenter
{
    public OssConfigView ossConfigView;
    public app.presenter.ReplyPresenter mPresenter;

    public ReplyPresenter(OssConfigView ossConfigView, Activity activity)
    {
        this.ossConfigView = ossConfigView;
        this.mPresenter = new app.presenter.ReplyPresenter(this, activity);
    }

    public void submitReply(ReplyRequest replyRequest)
    {
        mPresenter.sendReply(replyRequest);
    }

    public void loadReplies(int postId)
    {
        mPresenter.loadOssConfig(postId);
    }

    public void showOssConfig(OssConfig ossConfig)
    {
        ossConfigView.showOssConfig(ossConfig);
    }

    public void showSubmitSuccess()
    {
        ossConfigView.showLoading();
    }

    public void showUploadProgress()
    {
        ossConfigView.hideLoading();
    }
}
