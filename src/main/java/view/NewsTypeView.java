/*
 * Delivers a NewsTypeList and banner ad data through two independent callbacks.
 */
package view;

import com.talletia.bestwill.bean.BannerAdData;
import com.talletia.bestwill.bean.NewsTypeList;

public interface NewsTypeView {
    void showNewsTypes(NewsTypeList newsTypeList);

    void setBannerAdData(BannerAdData ad);
}
