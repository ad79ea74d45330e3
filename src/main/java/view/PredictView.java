/*
 * Delivers PredictData and a YearRanking through separate callbacks, plus a parameterless empty
 * signal.
 */
package view;

import com.talletia.bestwill.bean.PredictData;
import com.talletia.bestwill.bean.YearRanking;

public interface PredictView {
    void showPredictData(PredictData predictData);

    void showEmpty();

    void showYearRanking(YearRanking yearRanking);
}
