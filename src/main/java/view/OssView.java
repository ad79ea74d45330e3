/*
 * Declares the same three callbacks as OssFileView under a separate interface type.
 */
package view;

import com.talletia.bestwill.bean.OssConfig;

public interface OssView {
    void onUploadStart();

    void onUploadEnd();

    void showOssConfig(OssConfig ossConfig);
}
