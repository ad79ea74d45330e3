/*
 * Builds a vertical list in code from the service list set beforehand and the "nickName" argument.
 * getTotalAmount sums the prices, and the view also uses it for its last line.
 */
package com.talletia.bestwill.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.res.ServiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The services of an order being placed (TeacherServiceOrderActivity): the expert's name (argument
 * "nickName"), one line a service with its price, and the total.
 */
public class ServiceItemFragment extends Fragment {

    private List<ServiceItem> serviceList = new ArrayList<ServiceItem>();

    /**
     * Must be called before the view is created: the lines are made once in onCreateView and are
     * not rebuilt if the list changes later.
     */
    public void setServiceList(List<ServiceItem> serviceList) {
        this.serviceList = serviceList;
    }

    /** The sum of the services' prices. */
    public int getTotalAmount() {
        // Adds the prices as ints: services priced 100 and 50 give 150, and an empty list gives 0.
        int total = 0;
        for (ServiceItem item : serviceList) {
            total += item.getPrice();
        }
        return total;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(getActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        // 12 dp converted to pixels and truncated: at density 2.0 this is 24 px on every side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        TextView expert = new TextView(getActivity());
        // With no arguments, or no "nickName" among them, the name line is empty.
        expert.setText(getArguments() == null ? "" : getArguments().getString("nickName", ""));
        view.addView(expert);
        for (ServiceItem item : serviceList) {
            TextView line = new TextView(getActivity());
            line.setText(item.getName() + "  ￥" + item.getPrice());
            view.addView(line);
        }
        TextView sum = new TextView(getActivity());
        sum.setText("合计：￥" + getTotalAmount());
        view.addView(sum);
        return view;
    }
}
