/*
 * Both page callbacks pass an int besides the list: showChongWenBao passes totalUniversities and
 * showChongWenBaoPage an int named chongwenbao. showRecommend also passes planCompressedData as an
 * opaque string.
 */
package view;

import com.talletia.bestwill.bean.ChongWenBao;
import com.talletia.bestwill.bean.RecommendUniversity;

import java.util.List;

/**
 * What app.presenter.ChongWenBaoPresenter reports (to presenter.ChongWenBaoPresenter): matching
 * university names, recommended universities, and pages of 冲稳保 universities.
 */
public interface ChongWenBaoView {
    void showTags(List<String> tags);

    void showRecommend(List<RecommendUniversity> universityList, String planCompressedData);

    void showChongWenBao(List<ChongWenBao> list, int totalUniversities);

    void showChongWenBaoPage(List<ChongWenBao> chongWenBaoList, int chongwenbao);

    void hideLoading();
}
