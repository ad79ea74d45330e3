/*
 * One callback takes both lists at once, so an implementation must check which argument is
 * non-null before it reads it.
 */
package view;

import com.talletia.bestwill.bean.SearchInfo;

import java.util.ArrayList;

/**
 * The search results (SearchResultActivity) as presenter.SearchResultPresenter sees it: one page of
 * universities or of majors; the other list is null.
 */
public interface SearchResultView {
    void showResults(ArrayList<SearchInfo.UniversityBean> universityBeans, ArrayList<SearchInfo.MajorBean> majorBeans);
}
