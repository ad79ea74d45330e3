/*
 * A single no-argument callback; the view reads the new status itself.
 */
package com.talletia.bestwill.event;

/**
 * A screen that redraws when the VIP status changes (registered with EventDispatcher).
 */
public interface HistoryListView {
    void onVipStatusChanged();
}
