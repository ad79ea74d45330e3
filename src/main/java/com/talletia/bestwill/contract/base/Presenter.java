package com.talletia.bestwill.contract.base;

import com.talletia.bestwill.e.BasePresenter;

/**
 * A presenter of the older chat screens: the common start/stop of BasePresenter.
 */
public interface Presenter extends BasePresenter {
}
