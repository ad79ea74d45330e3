/*
 * Single callback delivering a list of ExpertModuleState objects to an implementer.
 */
package view;

import com.talletia.bestwill.bean.ExpertModuleState;

import java.util.ArrayList;

public interface ExpertModuleView {
    void showModules(ArrayList<ExpertModuleState> expertModuleStateArrayList);
}
