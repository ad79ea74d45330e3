/*
 * Delivers select data and a UniversityData through separate callbacks, plus a hide-loading
 * signal; MajorEnrollView also declares showSelectData.
 */
package view;

import com.talletia.bestwill.bean.UniversityData;
import com.talletia.bestwill.bean.UniversitySelectDataBean;

public interface UniversitySelectView {
    void hideLoading();

    void showSelectData(UniversitySelectDataBean selectData);

    void showUniversity(UniversityData universityData);
}
