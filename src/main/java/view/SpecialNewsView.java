/*
 * Delivers SpecialNews lists through show and append callbacks sharing one parameter type, plus
 * empty and hide-loading signals.
 */
package view;

import com.talletia.bestwill.bean.SpecialNews;

import java.util.ArrayList;

public interface SpecialNewsView {
    void showEmpty();

    void showSpecialNews(ArrayList<SpecialNews> specialNewsArrayList);

    void hideLoading();

    void appendSpecialNews(ArrayList<SpecialNews> specialNewsArrayList);

}
