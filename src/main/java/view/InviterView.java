/*
 * Delivers an OssConfig and an Inviter to an implementer, with show and hide loading callbacks.
 */
package view;

import com.talletia.bestwill.bean.Inviter;
import com.talletia.bestwill.bean.OssConfig;

public interface InviterView {
    void hideLoading();

    void showOssConfig(OssConfig ossConfig);

    void showInviter(Inviter inviter);

    void showLoading();
}
