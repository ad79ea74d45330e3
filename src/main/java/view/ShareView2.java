/*
 * Delivers share data, a NewEnrollList and achievement data through separate callbacks, plus a
 * parameterless share-success signal.
 */
package view;

import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.NewEnrollList;
import com.talletia.bestwill.bean.ShareDataBean;

public interface ShareView2 {
    void showShareData(ShareDataBean shareDataBean);

    void showEnrollList(NewEnrollList newEnrollList);

    void onShareSuccess();

    void showAchievementData(DefaultAchievementData defaultAchievementData);
}
