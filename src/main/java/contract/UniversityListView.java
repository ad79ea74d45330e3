/*
 * Callbacks a subject-combination university list implements. Showing and hiding the VIP bar are
 * separate calls from the one that delivers the list.
 */
package contract;

import com.talletia.bestwill.bean.UniversityCategoryList;

/**
 * A screen that lists the universities of a subject combination (科目选校): it shows a page of
 * them (null after a failed request), or the VIP bar when the list is locked.
 */
public interface UniversityListView {
    void showUniversities(UniversityCategoryList universities);

    void showVip();

    void hideVip();
}
