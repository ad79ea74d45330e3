/*
 * A single callback to reread the stored conditions and redraw them.
 */
package com.talletia.bestwill.observer;

/**
 * A screen that redraws the stored recommendation conditions when they change elsewhere.
 */
public interface ConfigRefreshListener {
    void refreshFromPrefs();
}
