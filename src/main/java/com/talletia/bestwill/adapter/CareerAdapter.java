/*
 * Maps each profession result to one centred TextView cell, reusing a recycled TextView when one
 * is given.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.ProfessionTestRet;

import java.util.List;

/**
 * The grid of professions suggested by the profession test: one name per cell.
 */
public class CareerAdapter extends BaseAdapter {
    private final List<ProfessionTestRet> careers;
    private final Context context;

    public CareerAdapter(List<ProfessionTestRet> careers, Context context) {
        this.careers = careers;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return careers == null ? 0 : careers.size();
    }

    @Override
    public Object getItem(int position) {
        return careers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any view that is not a TextView is replaced, so a cell is only reused when it is a
        // TextView.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp: 8 left and right, 16 top and bottom.
        text.setPadding(8, 16, 8, 16);
        text.setText(careers.get(position).getName());
        return text;
    }
}
