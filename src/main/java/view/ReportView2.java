/*
 * Delivers a single UniversityReportBean and a parameterless hide-loading signal.
 */
package view;

import com.talletia.bestwill.bean.UniversityReportBean;

public interface ReportView2 {

    void hideLoading();

    void showReport(UniversityReportBean universityReportBeans);
}
