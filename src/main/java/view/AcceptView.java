/*
 * Three callbacks, with no order set by the interface itself: the form, an empty state when the
 * form fails to load, and the experts' edit info.
 */
package view;

import com.talletia.bestwill.bean.ExpertEditInfo;
import com.talletia.bestwill.bean.WillFormDetails;

/**
 * A submitted will form and its reviewing experts (WillFormAcceptActivity) as
 * WillFormEditPresenter reports them.
 */
public interface AcceptView {
    void showWillFormDetails(WillFormDetails willFormDetails);

    /** The form could not load. */
    void showEmptyView();

    void showExpertEditInfo(ExpertEditInfo result);
}
