/*
 * Delivers ChongWenBao lists, each with an int currentChoose, keyword strings, RecommendUniversity
 * lists with a String tag, and a hide-loading signal.
 */
package view;

import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.RecommendUniversity;

import java.util.List;

public interface RecommendView {
    void showChongWenBaoPage(List<ChongWenBao> chongWenBaoList, int currentChoose);

    void showChongWenBaoList(List<ChongWenBao> chongWenBaoList, int currentChoose);

    void hideLoading();

    void showKeywords(List<String> keywords);

    void showRecommendUniversities(List<RecommendUniversity> recommendUniversityList, String tag);
}
