package presenter;

import com.talletia.bestwill.bean.UniversityDepartment;
import view.DepartmentView;

import java.util.ArrayList;

/**
 * Wraps the app-level DepartmentPresenter of the same simple name. subcode goes to
 * loadDepartments, and the results come back through showDepartments.
 */
public class DepartmentPresenter {
    public final com.talletia.bestwill.app.presenter.DepartmentPresenter model;
    public DepartmentView view;

    public DepartmentPresenter(DepartmentView view) {
        this.view = view;
        this.model = new com.talletia.bestwill.app.presenter.DepartmentPresenter(this);
    }

    public void showDepartments(ArrayList<UniversityDepartment> universityDepartments) {
        view.showDepartments(universityDepartments);
    }

    public void loadDepartment(String subcode) {
        model.loadDepartments(subcode);

    }
}
