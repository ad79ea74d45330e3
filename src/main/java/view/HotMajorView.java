/*
 * Two callbacks that take one list each: hot majors as HotMajor items and universities as
 * Universitys items.
 */
package view;

import com.talletia.bestwill.bean.HotMajor;
import com.talletia.bestwill.bean.Universitys;

import java.util.ArrayList;

/**
 * The hot lists of the search screen (HotFragment): hot majors and universities.
 */
public interface HotMajorView {
    void showMajors(ArrayList<HotMajor> items);

    void showUniversities(ArrayList<Universitys> items);
}
