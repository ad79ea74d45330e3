/*
 * Declares the same five callbacks as RecommendView under a separate type: ChongWenBao page and
 * list delivery with an int currentChoose, keywords, tagged university lists and hide-loading.
 */
package view;

import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.RecommendUniversity;

import java.util.List;

public interface RecommendResultView {
    void showChongWenBaoPage(List<ChongWenBao> chongWenBaoList, int currentChoose);

    void showChongWenBaoList(List<ChongWenBao> chongWenBaoList, int currentChoose);

    void hideLoading();

    void showKeywords(List<String> keywords);

    void showRecommendUniversities(List<RecommendUniversity> recommendUniversityList, String tag);
}
