/*
 * Delivers an OssConfig, with parameterless show and hide loading callbacks.
 */
package view;

import com.talletia.bestwill.bean.OssConfig;

public interface OssConfigView {
    void showLoading();

    void hideLoading();

    void showOssConfig(OssConfig ossConfig);
}
