/*
 * Delivers a list of Majors objects and a parameterless hide-loading callback.
 */
package view;

import com.talletia.bestwill.bean.Majors;

import java.util.ArrayList;

public interface MajorsView {
    void showMajors(ArrayList<Majors> majorsList);

    void hideLoading();
}
