/*
 * Delivers banner ad data and a UniversitysList to an implementer, plus a parameterless
 * hide-loading callback.
 */
package view;

import com.talletia.bestwill.bean.BannerAdData;
import com.talletia.bestwill.bean.UniversitysList;

public interface HomeAdView {
    void hideLoading();

    void setBannerAdData(BannerAdData ad);

    void setUniversitysList(UniversitysList topUniversitys);
}
