/*
 * Both callbacks take the same SchoolUniversityMainData type, so only the method called tells the
 * implementation how the page was sorted.
 */
package view;

import com.talletia.bestwill.bean.SchoolUniversityMainData;

/**
 * A page of recommended groups, sorted by school (v2/school/university) or by major
 * (v2/school/major), as RecommendSchoolPresenter reports it.
 */
public interface RecommendSchoolView {
    void onSchoolSuccess(SchoolUniversityMainData data);

    void onMajorSuccess(SchoolUniversityMainData data);
}
