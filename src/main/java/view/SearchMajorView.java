/*
 * Delivers a list of SearchInfo.MajorBean entries and a hide-loading signal.
 */
package view;

import com.talletia.bestwill.bean.SearchInfo;

import java.util.ArrayList;

public interface SearchMajorView {
    void hideLoading();

    void showMajorBeans(ArrayList<SearchInfo.MajorBean> majorBeanArrayList);
}
