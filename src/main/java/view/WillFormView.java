package view;

import com.talletia.bestwill.bean.ResponseData;
import com.talletia.bestwill.bean.WillFormNewInitList;

/**
 * A will form as its presenters report it. Three pairs share this name, each with its own
 * callbacks, so every method has an empty default and each screen overrides its own:
 * WillFormModel -> VolunteerFormActivity (the will form editor).
 */
public interface WillFormView {

    // ---- WillFormModel -> VolunteerFormActivity

    /** The loaded, generated or recommended form. */
    default void showWillForm(WillFormNewInitList value) {
    }

    /** willForm/save or willForm/edit succeeded; data is null after an edit. */
    default void onWillFormSaved(ResponseData data) {
    }

    /** willForm/download/url answered 403: the user is not VIP. */
    default void showVipRequired() {
    }
}
