/*
 * Implements CommentView for a CommentPresenter built with this presenter and turns those
 * callbacks into OssFileView calls. A comment error becomes upload start on the file view, and a
 * comment success becomes upload end. The request methods pass their arguments unchanged to the
 * comment model.
 */
package presenter;

import app.presenter.CommentPresenter;
import com.talletia.bestwill.bean.OssConfig;
import view.CommentView;
import view.OssFileView;

import java.util.ArrayList;

public class OssUploadPresenter implements CommentView {
    public final CommentPresenter model;
    public OssFileView fileView;

    public OssUploadPresenter(OssFileView fileView) {
        this.fileView = fileView;
        this.model = new CommentPresenter(this);
    }

    public void showCommentError() {
        fileView.onUploadStart();
    }

    public void showCommentSuccess() {
        fileView.onUploadEnd();
    }

    public void loadOss(int type, String vscookies, String phone) {
        model.postComment(type, vscookies, phone);
    }

    public void showOssConfig(OssConfig ossConfig) {
        fileView.showOssConfig(ossConfig);
    }

    /**
     * The position goes to loadOssConfig; nothing is removed here.
     */
    public void deleteFile(int position) {
        model.loadOssConfig(position);
    }

    public void uploadFiles(int position, String vscookies, String phone, ArrayList<String> uuids) {
        model.postCommentWithImages(position, vscookies, phone, uuids);
    }
}
