/*
 * onDataLoaded hands over the list reference as it is, so an implementation must handle null;
 * showVip and hideVip carry no data and toggle the banner.
 */
package view;

import com.talletia.bestwill.bean.RecommendUniversitysList;

/**
 * Searched probability results (SearchProbabilityTestActivity) as presenter.RecommendPresenter
 * reports them: a page of universities (null when the call failed), or the VIP banner when the
 * feature is locked.
 */
public interface UniversityView {
    void onDataLoaded(RecommendUniversitysList recommendList);

    void showVip();

    void hideVip();
}
