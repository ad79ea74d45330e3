/*
 * Delivers notes, majors with a name, features, questions and departments through separate
 * callbacks, along with loading toggles, an empty signal, and int page and total values.
 */
package view;

import com.talletia.bestwill.bean.UniversityDepartmentList;
import com.talletia.bestwill.bean.UniversityFeature;
import com.talletia.bestwill.bean.UniversityNoteList;
import com.talletia.bestwill.bean.UniversityQuestion;
import com.talletia.bestwill.bean.UniversityThurberMajorList;

import java.util.ArrayList;

public interface UniversityDetailView {
    void showLoading();

    void showNoteList(UniversityNoteList universityNoteList);

    void showThurberMajors(UniversityThurberMajorList universityThurberMajorList, String name);

    /**
     * setTotal and setPage both take a bare int; the interface places no range or ordering between
     * them.
     */
    void setTotal(int total);

    void showFeatures(ArrayList<UniversityFeature> universityFeatures);

    void showQuestions(ArrayList<UniversityQuestion> universityQuestions);

    void hideLoading();

    void showDepartments(UniversityDepartmentList universityDepartmentList);

    void showEmpty();

    void setPage(int page);
}
