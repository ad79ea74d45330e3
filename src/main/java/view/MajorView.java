/*
 * One callback receives each page as a MajorList, and there is no separate error callback.
 */
package view;

import com.talletia.bestwill.bean.MajorList;

/**
 * A page of majors (favourites or a search), as presenter.MajorPresenter reports it to the
 * intended-major picker.
 */
public interface MajorView {
    void showMajorList(MajorList majorList);
}
