package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.NameCodeEntity;

import java.util.List;

/**
 * Province cells of CityListActivity: one centred name per NameCodeEntity.
 */
public class CityAdapter extends BaseAdapter {
    private final List<NameCodeEntity> items;
    private final Context context;

    public CityAdapter(List<NameCodeEntity> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        name.setPadding(pad, pad, pad, pad);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(15);
        name.setText(items.get(position).getName());
        return name;
    }
}
