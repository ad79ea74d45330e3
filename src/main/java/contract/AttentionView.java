/*
 * Defines the calls that a major's page receives: the university list and follow state to display,
 * and two callbacks after the favorite state changed, each telling the screen to reload it.
 */
package contract;

import com.talletia.bestwill.bean.AttentionData;
import com.talletia.bestwill.bean.MajorUniversityMoreList;

/**
 * A screen that shows the universities of one major and whether the user follows that major.
 */
public interface AttentionView {
    void showMajorUniversities(MajorUniversityMoreList resp);

    void showAttention(AttentionData resp);

    /** The major was removed from the favorites: reload the favorite state. */
    void refreshAttention();

    /** The major was added to the favorites: reload the favorite state. */
    void retryLoad();
}
