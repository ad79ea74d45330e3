/*
 * Single callback delivering a list of UniversityDepartment objects to an implementer.
 */
package view;

import com.talletia.bestwill.bean.UniversityDepartment;

import java.util.ArrayList;

public interface DepartmentView {
    void showDepartments(ArrayList<UniversityDepartment> universityDepartments);
}
