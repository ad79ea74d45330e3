/*
 * Declares three void callbacks: two outcomes that carry no data, and one that carries an
 * OssConfig for the upload.
 */
package view;

import com.talletia.bestwill.bean.OssConfig;

/**
 * What CommentPresenter reports to while a university comment is posted: the upload credentials,
 * and whether posting failed or succeeded.
 */
public interface CommentView {
    void showCommentError();

    void showCommentSuccess();

    void showOssConfig(OssConfig ossConfig);
}
