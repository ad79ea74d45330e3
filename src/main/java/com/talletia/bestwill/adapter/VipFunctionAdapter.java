/*
 * Feeds a RecyclerView with rows inflated from item_vip_function, each a marker view and a line of
 * text from the caller's list. One flag, markerVisible, applies to all rows; setMarkerVisible
 * stores it and redraws so bound rows pick it up.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;

import java.util.List;

/**
 * One line of text a row (a VIP privilege or a note), each behind a marker that
 * setMarkerVisible(false) hides. The list is the caller's; it calls notifyDataSetChanged after
 * filling it.
 */
public class VipFunctionAdapter extends RecyclerView.Adapter<VipFunctionAdapter.ViewHolder> {

    private final Context context;
    private final List<String> items;
    /**
     * Shared by every row; true until setMarkerVisible(false) is called.
     */
    private boolean markerVisible = true;

    public VipFunctionAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public void setMarkerVisible(boolean visible) {
        markerVisible = visible;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_function, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        // GONE rather than INVISIBLE, so a hidden marker leaves no gap before the text.
        holder.marker.setVisibility(markerVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View marker;
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            marker = itemView.findViewById(R.id.iv_vip_marker);
            text = (TextView) itemView.findViewById(R.id.tv_vip_function);
        }
    }
}
