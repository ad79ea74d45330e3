/*
 * Shows each CityItem as a new CheckBox bound to its checked state; toggling it updates the item
 * and sends an empty message 0, leaving any reaction to the handler.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.talletia.bestwill.model.CityItem;

import java.util.List;

/**
 * The cities of one province with a check box each (ServiceDistrictActivity). A change is written
 * to the item and reported to the screen's handler as message 0.
 */
public class ServiceDistrictAdapter extends BaseAdapter {
    private final List<CityItem> items;
    private final Context context;
    private final Handler handler;

    public ServiceDistrictAdapter(List<CityItem> items, Context context, Handler handler) {
        this.items = items;
        this.context = context;
        this.handler = handler;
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
        // A new CheckBox per call means a listener is never carried over to another item through
        // recycling.
        CheckBox box = new CheckBox(context);
        final CityItem item = items.get(position);
        box.setText(item.getName());
        // setChecked runs before the listener is attached, so loading the initial state sends no
        // message.
        box.setChecked(item.isChecked());
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item is updated before the message is sent, so the handler already sees the
                // new state.
                item.setChecked(isChecked);
                handler.sendEmptyMessage(0);
            }
        });
        return box;
    }
}
