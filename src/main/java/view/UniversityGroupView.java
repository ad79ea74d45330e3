/*
 * Single callback delivering a UniversityGroupList to an implementer.
 */
package view;

import com.talletia.bestwill.bean.UniversityGroupList;

public interface UniversityGroupView {
    void showGroups(UniversityGroupList universityGroupList);
}
