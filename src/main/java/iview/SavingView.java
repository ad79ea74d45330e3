/*
 * Callbacks of the points screen: the totals, each history page, an empty page that ends paging,
 * and any other failure.
 */
package iview;

import com.talletia.bestwill.bean.SavingDetail;
import com.talletia.bestwill.bean.WithdrawScore;

/**
 * The points screen: the totals, each page of the points history, and failures.
 */
public interface SavingView {
    void onWithdrawScoreLoaded(WithdrawScore withdrawScore);

    void onScoreDetailLoaded(SavingDetail savingDetail);

    /** A page without rows: paging ends. */
    void onScoreDetailFailed(SavingDetail savingDetail);

    /**
     * General failure, separate from the empty-page case of onScoreDetailFailed.
     */
    void onLoadFailed();
}
