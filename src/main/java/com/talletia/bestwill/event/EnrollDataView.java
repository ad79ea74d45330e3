/*
 * A single no-argument callback, so the view must look up the current state itself.
 */
package com.talletia.bestwill.event;

/**
 * A screen whose admission data shows in full for VIP and expert users and as an example for
 * others; it redraws when the user's state changes (registered with EventNotifier).
 */
public interface EnrollDataView {
    void updateVipVisibility();
}
