/*
 * Two callbacks take the same SpecialNews list type, one for the first page and one for further
 * pages; schools come as SpecialSchool items, and onError carries no data.
 */
package view;

import com.talletia.bestwill.bean.SpecialNews;
import com.talletia.bestwill.bean.SpecialSchool;

import java.util.ArrayList;

/** What SpecialPresenter reports: the special-topic news (first page, further pages), its schools, or an error. */
public interface SpecialView {
    void onError();

    void showSpecialNews(ArrayList<SpecialNews> specialNews);

    void showSpecialNewsPage(ArrayList<SpecialNews> specialNews);

    void showSpecialSchools(ArrayList<SpecialSchool> schools);
}
