/*
 * Delivers a MajorIntro object and a parameterless empty signal to an implementer.
 */
package view;

import com.talletia.bestwill.bean.MajorIntro;

public interface MajorIntroView {
    void showEmpty();

    void showMajorIntro(MajorIntro majorIntro);
}
