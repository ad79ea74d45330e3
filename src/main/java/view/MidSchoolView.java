/*
 * Declares callbacks for loading toggles, OssConfig delivery, an empty state, save success and
 * failure, a MidSchool object, and school names.
 */
package view;

import com.talletia.bestwill.bean.MidSchool;
import com.talletia.bestwill.bean.OssConfig;

import java.util.ArrayList;

public interface MidSchoolView {
    void showLoading();

    void hideLoading();

    void showOssConfig(OssConfig ossConfig);

    void showEmpty();

    void onSaveSuccess();

    void onSaveFailed();

    void showMidSchool(MidSchool midSchool);

    /**
     * Pairs the school-name list with an int position; the interface places no range on that
     * position.
     */
    void showSchoolNames(ArrayList<String> schoolNames,int position);
}
