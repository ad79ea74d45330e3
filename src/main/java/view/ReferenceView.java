/*
 * The three sections arrive through three callbacks of the same SpecialNews list type, one per
 * section, and a network failure is one callback without data.
 */
package view;

import com.talletia.bestwill.bean.SpecialNews;

import java.util.ArrayList;

/**
 * The reference articles page (MoreReferenceActivity): up to three labelled sections.
 */
public interface ReferenceView {
    void showFirstList(ArrayList<SpecialNews> list);

    void showSecondList(ArrayList<SpecialNews> list);

    void showThirdList(ArrayList<SpecialNews> list);

    void showNetworkError();
}
