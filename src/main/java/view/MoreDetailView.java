/*
 * Policy news and the FAQ share the SpecialNews type but each has its own callback; schools come
 * as SpecialSchool items, and one callback without data reports a network failure.
 */
package view;

import com.talletia.bestwill.bean.SpecialNews;
import com.talletia.bestwill.bean.SpecialSchool;

import java.util.ArrayList;

/**
 * The detail page of one admission topic (MoreDetailActivity): policy news, FAQ and schools.
 */
public interface MoreDetailView {
    void showNetworkError();

    void showPolicyNews(ArrayList<SpecialNews> list);

    void showFaqNews(ArrayList<SpecialNews> list);

    void showSchoolList(ArrayList<SpecialSchool> list);
}
