/*
 * Single callback delivering a whole SearchInfo result to an implementer.
 */
package view;

import com.talletia.bestwill.bean.SearchInfo;

public interface SearchView {
    void showSearchResult(SearchInfo searchInfo);
}
