/*
 * Callback contract with one method per outcome, so an implementer handles each result separately
 * instead of reading a status code.
 */
package presenter;

import com.talletia.bestwill.bean.UniversityCompare;

/** What app.presenter.NewsPresenter2 reports: the comparison, an order confirmed, a locked (403) answer, or a failure. */
public interface UniversityCompareView {
    void onRequestFailed();

    void onOrderConfirmed();

    void onForbidden();

    void showUniversityCompare(UniversityCompare universityCompare);
}
