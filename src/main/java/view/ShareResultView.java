/*
 * Single callback delivering a ShareDataBean; ShareView2 declares the same signature.
 */
package view;

import com.talletia.bestwill.bean.ShareDataBean;

public interface ShareResultView {
    void showShareData(ShareDataBean shareDataBean);
}
