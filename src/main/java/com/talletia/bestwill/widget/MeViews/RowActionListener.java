/*
 * Single-method callback that receives the RowActionEnum value of the tapped row.
 */
package com.talletia.bestwill.widget.MeViews;

import com.talletia.bestwill.data.bean.RowActionEnum;

/** Hears a tap on a row of the "me" page list. */
public interface RowActionListener {
    void onRowAction(RowActionEnum action);
}
