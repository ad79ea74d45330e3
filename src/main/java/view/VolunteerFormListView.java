/*
 * Forms arrive as a list of VolunteerWillFormListData, a created form as a WillFormNewInitList and
 * the default achievement as its own bean; the finished and deleted callbacks carry no data.
 */
package view;

import com.talletia.bestwill.bean.DefaultAchievementData;
import com.talletia.bestwill.bean.VolunteerWillFormListData;
import com.talletia.bestwill.bean.WillFormNewInitList;

import java.util.ArrayList;

/**
 * The will-form list (VolunteerFormListFragment, VolunteerFormListActivity) as WillFormPresenter2
 * sees it.
 */
public interface VolunteerFormListView {
    void onRequestFinished();

    void showWillForms(ArrayList<VolunteerWillFormListData> arrayList);

    void onWillFormCreated(WillFormNewInitList data);

    void showDefaultAchievement(DefaultAchievementData achievementData);

    void onWillFormsDeleted();

    /**
     * Takes a position in the list, not a form id.
     */
    void updateChosenForm(int position);
}
