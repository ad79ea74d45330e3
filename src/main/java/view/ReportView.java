/*
 * showUniversityReport carries the report bean and showNoPermission the locked state; reload takes
 * no arguments and asks the screen to load again.
 */
package view;

import com.talletia.bestwill.bean.UniversityReportBean;

/**
 * A university analysis report screen: it shows the report page, or the VIP/purchase layer when
 * the report is locked, and can load it again.
 */
public interface ReportView {
    void showUniversityReport(UniversityReportBean universityReportBean);

    void showNoPermission();

    void reload();
}
