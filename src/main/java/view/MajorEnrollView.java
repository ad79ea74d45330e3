/*
 * Delivers a MajorEnroll and university select data through separate callbacks, plus a tip string
 * and a hide-loading signal.
 */
package view;

import com.talletia.bestwill.bean.MajorEnroll;
import com.talletia.bestwill.bean.UniversitySelectDataBean;

public interface MajorEnrollView {
    void showMajorEnroll(MajorEnroll majorEnroll);

    void hideLoading();

    void showTip(String noPermissionTip);

    void showSelectData(UniversitySelectDataBean selectDataBean);
}
