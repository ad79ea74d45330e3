/*
 * Having a single method, it can be implemented by a lambda or method reference.
 */
package com.talletia.bestwill.listener;

import androidx.recyclerview.widget.RecyclerView;

/** A tap on a row of a RecyclerView list, with the row's holder and position. */
public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
