/*
 * A single callback; the whole list arrives as one MajorList object.
 */
package view;

import com.talletia.bestwill.bean.MajorList;

/** Receives the hot majors MajorListPresenter loads. */
public interface MajorListView {
    void setMajorList(MajorList majorList);
}
