/*
 * Declares two empty marker interfaces: neither the view nor the presenter has any method.
 */
package com.talletia.bestwill.contract;

/**
 * The older will-form screen (WillFormActivity) and its presenter. The screen has no calls of its
 * own yet; the adapter keeps the presenter for its rows.
 */
public interface UniversityContract {
    interface UniversityView {
    }

    interface UniversityPresenter {
    }
}
