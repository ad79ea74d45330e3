/*
 * Delivers an Expert list, ExpertTrend lists and ServerService lists, plus parameterless empty and
 * hide-loading signals.
 */
package view;

import com.talletia.bestwill.bean.Expert;
import com.talletia.bestwill.bean.ExpertTrend;
import com.talletia.bestwill.bean.ServerService;

import java.util.ArrayList;
import java.util.List;

public interface ExpertTrendView {
    void showExperts(List<Expert> experts);

    /**
     * showTrends and appendTrends share one parameter type, so only the method chosen separates
     * the two calls.
     */
    void showTrends(ArrayList<ExpertTrend> expertTrendArrayList);

    void showServices(ArrayList<ServerService> serverServices);

    void appendTrends(ArrayList<ExpertTrend> expertTrendArrayList);

    void showEmpty();

    void hideLoading();
}
