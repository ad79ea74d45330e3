/*
 * Two no-argument lifecycle hooks; implementations keep whatever state they need between the two
 * calls.
 */
package com.talletia.bestwill.e;

/**
 * A presenter of the older screens (BaseViewActivity): started when its screen is created and
 * stopped when it is destroyed.
 */
public interface BasePresenter {

    void start();

    void stop();
}
