/*
 * Delivers Universitys and Major lists and a ScoreFee through separate callbacks, plus a
 * hide-loading signal; showScoreFee matches PayView2's signature.
 */
package view;

import com.talletia.bestwill.bean.Major;
import com.talletia.bestwill.bean.ScoreFee;
import com.talletia.bestwill.bean.Universitys;

import java.util.ArrayList;

public interface UniversityListView {

    void hideLoading();

    void showUniversities(ArrayList<Universitys> universitys);

    void showScoreFee(ScoreFee scoreFee);

    void showMajors(ArrayList<Major> majors);
}
