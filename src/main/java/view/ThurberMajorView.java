/*
 * Delivers a StirngList and a UniversityThurberMajorList through two separate callbacks to an
 * implementer.
 */
package view;

import com.talletia.bestwill.bean.StirngList;
import com.talletia.bestwill.bean.UniversityThurberMajorList;

public interface ThurberMajorView {
    void showStringList(StirngList stirngList);

    void showThurberMajors(UniversityThurberMajorList universityThurberMajorList);
}
