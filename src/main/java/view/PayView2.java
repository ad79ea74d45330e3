/*
 * Delivers ScoreFee objects through two callbacks, plus a VipInfo, a message string and a
 * hide-loading signal.
 */
package view;

import com.talletia.bestwill.bean.ScoreFee;
import com.talletia.bestwill.bean.VipInfo;

public interface PayView2 {
    void showScoreFee(ScoreFee scoreFee);

    void showMessage(String msg);

    void hideLoading();

    void showScoreFeeDetail(ScoreFee scoreFee);

    void showVipInfo(VipInfo vipInfo);
}
