/*
 * Groups and matching subclasses come through separate callbacks and types, so the method called
 * tells the implementation whether to show the full tree or only the matches.
 */
package view;

import com.talletia.bestwill.bean.ProfessionalGroup;
import com.talletia.bestwill.bean.ProfessionalSubclass;

import java.util.ArrayList;

/**
 * The first-level major filter (SearchMajorFirstActivity) as MajorConfigPresenter reports it:
 * all groups with their subclasses, or the subclasses that match a search.
 */
public interface MajorView2 {
    void showGroups(ArrayList<ProfessionalGroup> groups);

    void showSubclassList(ArrayList<ProfessionalSubclass> subclasses);
}
