package presenter;

import com.talletia.bestwill.bean.UniversityDepartment;
import view.DepartmentView;

import java.util.ArrayList;

/**
 * Wraps app.presenter.DepartmentPresenter of the same simple name. subcode goes to
 * loadDepartments, and the results come back through showDepartments.
 */
public class DepartmentPresenter implements DepartmentView {
    public final app.presenter.DepartmentPresenter model;
    public DepartmentView view;

    public DepartmentPresenter(DepartmentView view) {
        this.view = view;
        this.model = new app.presenter.DepartmentPresenter(this);
    }

    public void showDepartments(ArrayList<UniversityDepartment> universityDepartments) {
        view.showDepartments(universityDepartments);
    }

    public void loadDepartment(String subcode) {
        model.loadDepartments(subcode);

    }
}
