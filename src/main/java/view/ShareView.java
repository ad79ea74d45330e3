/*
 * The totals arrive as a ShareInfo and the details page by page as ShareDetail lists; onLoadFailed
 * and onComplete carry no data.
 */
package view;

import com.talletia.bestwill.bean.ShareDetail;
import com.talletia.bestwill.bean.ShareInfo;

import java.util.ArrayList;

/**
 * The my-share screen: the share totals and each page of share details.
 */
public interface ShareView {
    void showShareList(ArrayList<ShareDetail> list);

    void onLoadFailed();

    void onComplete();

    void showInfo(ShareInfo info);
}
