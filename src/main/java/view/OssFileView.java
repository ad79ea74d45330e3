/*
 * Upload start and end signals plus OssConfig delivery, the same members as OssView.
 */
package view;

import com.talletia.bestwill.bean.OssConfig;

public interface OssFileView {
    void onUploadStart();

    void onUploadEnd();

    void showOssConfig(OssConfig ossConfig);
}
