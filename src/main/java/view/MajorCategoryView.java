/*
 * The list arrives as one MajorCategoryList; the two permission callbacks carry no data and switch
 * between the locked and unlocked states.
 */
package view;

import com.talletia.bestwill.bean.MajorCategoryList;

/**
 * The 学科选专业 list: one page of majors for a subject combination, or the locked state when the
 * feature is not paid for.
 */
public interface MajorCategoryView {
    void showMajorCategoryList(MajorCategoryList data);

    /** The server refused the list (403): show the "开通会员" bar. */
    void onNoPermission();

    void onHasPermission();
}
